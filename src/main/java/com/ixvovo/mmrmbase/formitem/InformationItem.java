/*
 * Renders one information cell with a top and a bottom row, each holding an icon, prefix, title,
 * suffix and indicator image, from a fixed layout. Every setter returns this for chaining. The
 * constructor looks up all views and puts a configured placeholder in both titles. The top and
 * bottom text setters behave differently: the top string setters apply any text, including empty
 * or null, while the bottom ones ignore empty text and make the view visible when they do set it.
 * The text-size setters turn a dimension resource into pixels through the stored context.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.ui.form.BaseField;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;

public class InformationItem
    extends BaseField {
  protected ConstraintLayout mRootLayout;

  protected ImageView mTopIcon;

  protected TextView mTopPrefix;

  protected TextView mTopTitle;

  protected TextView mTopSuffix;

  protected ImageView mTopIndicator;

  protected ImageView mBottomIcon;

  protected TextView mBottomPrefix;

  protected TextView mBottomTitle;

  protected TextView mBottomSuffix;

  protected ImageView mBottomIndicator;

  protected Barrier mTopBottomBarrier;

  private Context mContext;

  /**
   * Zero is ignored. Any other id sets the text and makes the bottom prefix visible.
   */
  public InformationItem setBottomPrefixText(int resId) {
    if (resId != 0) {
      mBottomPrefix.setText(resId);
      mBottomPrefix.setVisibility(View.VISIBLE);
    }

    return this;
  }

  public InformationItem setBottomSuffixText(int resId) {
    if (resId != 0) {
      mBottomSuffix.setText(resId);
      mBottomSuffix.setVisibility(View.VISIBLE);
    }

    return this;
  }

  public InformationItem setBottomTitleText(int resId) {
    if (resId != 0) {
      mBottomTitle.setText(resId);
      mBottomTitle.setVisibility(View.VISIBLE);
    }

    return this;
  }

  /**
   * Unlike the bottom setters, the top resource setters never change visibility. A resId of 0
   * leaves the current text.
   */
  public InformationItem setTopPrefixText(int resId) {
    if (resId != 0) {
      mTopPrefix.setText(resId);
    }

    return this;
  }

  public InformationItem setTopSuffixText(int resId) {
    if (resId != 0) {
      mTopSuffix.setText(resId);
    }

    return this;
  }

  public InformationItem setTopTitleText(int resId) {
    if (resId != 0) {
      mTopTitle.setText(resId);
    }

    return this;
  }

  /**
   * Sets the text as given, so an empty string clears the top prefix.
   */
  public InformationItem setTopPrefixText(String text) {
    mTopPrefix.setText(text);
    return this;
  }

  public InformationItem setTopSuffixText(String text) {
    mTopSuffix.setText(text);
    return this;
  }

  public InformationItem setTopTitleText(String text) {
    mTopTitle.setText(text);
    return this;
  }

  /**
   * Null or empty text is ignored and leaves the current text and visibility. Any other text also
   * makes the view visible.
   */
  public InformationItem setBottomPrefixText(String text) {
    if (!TextUtils.isEmpty(text)) {
      mBottomPrefix.setText(text);
      mBottomPrefix.setVisibility(View.VISIBLE);
    }

    return this;
  }

  public InformationItem setBottomSuffixText(String text) {
    if (!TextUtils.isEmpty(text)) {
      mBottomSuffix.setText(text);
      mBottomSuffix.setVisibility(View.VISIBLE);
    }

    return this;
  }

  public InformationItem setBottomTitleText(String text) {
    if (!TextUtils.isEmpty(text)) {
      mBottomTitle.setText(text);
      mBottomTitle.setVisibility(View.VISIBLE);
    }

    return this;
  }

  public InformationItem(Context context) {
    super(context);

    // The views must be found before the placeholders below are written into them.
    defineView();
    mContext = context;

    // Both titles show this placeholder until a caller sets a title.
    mTopTitle.setText(AppConfigManager.getInstance()
        .getString("g_info_titleplaceholder"));
    mBottomTitle.setText(AppConfigManager.getInstance()
        .getString("g_info_titleplaceholder"));
  }

  protected void defineView() {
    mRootLayout = getView().findViewById(ViewIds.rootLayout);
    mTopIcon = getView().findViewById(ViewIds.topIcon);
    mTopPrefix = getView().findViewById(ViewIds.topPrefix);
    mTopTitle = getView().findViewById(ViewIds.topTitle);
    mTopSuffix = getView().findViewById(ViewIds.topSuffix);
    mTopIndicator = getView().findViewById(ViewIds.topIndicator);
    mBottomIcon = getView().findViewById(ViewIds.bottomIcon);
    mBottomPrefix = getView().findViewById(ViewIds.bottomPrefix);
    mBottomTitle = getView().findViewById(ViewIds.bottomTitle);
    mBottomSuffix = getView().findViewById(ViewIds.bottomSuffix);
    mBottomIndicator = getView().findViewById(ViewIds.bottomIndicator);
    mTopBottomBarrier = getView().findViewById(ViewIds.topBottomBarrier);
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.informationItem;
  }

  public ConstraintLayout getRootLayout() {
    return mRootLayout;
  }

  public InformationItem setBackgroundColor(int color) {
    mRootLayout.setBackgroundColor(color);
    return this;
  }

  /**
   * Passing 0 removes the background, as setBackgroundResource does.
   */
  public InformationItem setBackgroundImage(int drawableId) {
    mRootLayout.setBackgroundResource(drawableId);
    return this;
  }

  /**
   * A drawableId of 0 leaves the current image in place.
   */
  public InformationItem setBottomIconImage(int drawableId) {
    if (drawableId != 0) {
      mBottomIcon.setImageResource(drawableId);
    }

    return this;
  }

  public InformationItem setBottomIndicatorImage(int drawableId) {
    if (drawableId != 0) {
      mBottomIndicator.setImageResource(drawableId);
    }

    return this;
  }

  public InformationItem setBottomPrefixTextColor(int color) {
    mBottomPrefix.setTextColor(color);
    return this;
  }

  /**
   * The dimension is resolved to whole pixels and applied in px, so it is not converted a second
   * time. A dimenId of 0 is ignored.
   */
  public InformationItem setBottomPrefixTextSize(int dimenId) {
    if (dimenId != 0) {
      mBottomPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources()
              .getDimensionPixelSize(dimenId));
    }

    return this;
  }

  public InformationItem setBottomSuffixTextColor(int color) {
    mBottomSuffix.setTextColor(color);
    return this;
  }

  public InformationItem setBottomSuffixTextSize(int dimenId) {
    if (dimenId != 0) {
      mBottomSuffix.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources()
              .getDimensionPixelSize(dimenId)
      );
    }

    return this;
  }

  public InformationItem setBottomTitleTextColor(int color) {
    mBottomTitle.setTextColor(color);
    return this;
  }

  public InformationItem setBottomTitleTextSize(int dimenId) {
    if (dimenId != 0) {
      mBottomTitle.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources()
              .getDimensionPixelSize(dimenId)
      );
    }

    return this;
  }

  /**
   * Listens on the whole cell, not on one row.
   */
  public InformationItem setOnClickListener(View.OnClickListener listener) {
    mRootLayout.setOnClickListener(listener);
    return this;
  }

  /**
   * Sets the gap between the rows as the bottom title's top margin. The cast needs a
   * ConstraintLayout parent, and requestLayout is needed because editing the params in place does
   * not lay the view out again.
   */
  public InformationItem setTopBottomMargin(int topMargin) {
    ((ConstraintLayout.LayoutParams) mBottomTitle.getLayoutParams()).topMargin =
        topMargin;
    mBottomTitle.requestLayout();
    return this;
  }

  public InformationItem setTopIconImage(int drawableId) {
    if (drawableId != 0) {
      mTopIcon.setImageResource(drawableId);
    }

    return this;
  }

  public InformationItem setTopIndicatorImage(int drawableId) {
    if (drawableId != 0) {
      mTopIndicator.setImageResource(drawableId);
    }

    return this;
  }

  public InformationItem setTopPrefixTextColor(int color) {
    mTopPrefix.setTextColor(color);
    return this;
  }

  public InformationItem setTopPrefixTextSize(int dimenId) {
    if (dimenId != 0) {
      mTopPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources()
              .getDimensionPixelSize(dimenId));
    }

    return this;
  }

  public InformationItem setTopSuffixTextColor(int color) {
    mTopSuffix.setTextColor(color);
    return this;
  }

  public InformationItem setTopSuffixTextSize(int dimenId) {
    if (dimenId != 0) {
      mTopSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources()
              .getDimensionPixelSize(dimenId));
    }

    return this;
  }

  public InformationItem setTopTitleTextColor(int color) {
    mTopTitle.setTextColor(color);
    return this;
  }

  public InformationItem setTopTitleTextSize(int dimenId) {
    if (dimenId != 0) {
      mTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources()
              .getDimensionPixelSize(dimenId));
    }

    return this;
  }
}
