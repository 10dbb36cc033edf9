/*
 * Builds a form row from a fixed layout with a left image slot, a content slot filled by the
 * subclass, and an indicator image. The constructor looks up the layout's views and then puts the
 * subclass's content view and left image view into their containers. That means getContentView and
 * getLeftImageView run during construction, before any subclass field initializers, and must not
 * rely on those fields. Setters return this so calls can be chained.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;

public abstract class ImageContentView
    extends BaseField {
  protected ConstraintLayout mRootLayout;

  protected FrameLayout mLeftImageContainer;

  protected ImageView mIndicator;

  protected FrameLayout mContentViewContainer;

  protected Context mContext;

  public ImageContentView(Context context) {
    super(context);
    mContext = context;

    // defineView must come first, because initView adds children to the containers it looks up.
    defineView();
    initView();
  }

  private void initView() {
    mContentViewContainer.addView(getContentView());

    if (getLeftImageView() != null) {
      mLeftImageContainer.addView(getLeftImageView());
    } else {
      // With no left image, an empty ImageView still fills the container.
      ImageView imageView = new ImageView(mContext);
      mLeftImageContainer.addView(imageView);
    }
  }

  protected void defineView() {
    mRootLayout = getView().findViewById(ViewIds.rootLayout);
    mLeftImageContainer = getView().findViewById(ViewIds.leftImageContainer);
    mIndicator = getView().findViewById(ViewIds.indicator);
    mContentViewContainer = getView().findViewById(ViewIds.contentViewContainer);
  }

  public abstract View getContentView();

  public FrameLayout getContentViewContainer() {
    return mContentViewContainer;
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.imageContentView;
  }

  public FrameLayout getLeftImageContainer() {
    return mLeftImageContainer;
  }

  public abstract View getLeftImageView();

  public ConstraintLayout getRootLayout() {
    return mRootLayout;
  }

  public abstract ImageContentView setImageBitmap(Bitmap bitmap);

  public abstract ImageContentView setImageResource(int resId);

  /**
   * A drawableId of 0 is ignored and leaves the indicator's image and visibility as they were. Any
   * other id also makes the indicator visible.
   */
  public ImageContentView setIndicatorImage(int drawableId) {
    if (drawableId != 0) {
      setIndicatorVisibility(true);
      mIndicator.setImageResource(drawableId);
    }

    return this;
  }

  public ImageContentView setIndicatorVisibility(boolean visible) {
    if (visible) {
      mIndicator.setVisibility(View.VISIBLE);
    } else {
      mIndicator.setVisibility(View.GONE);
    }

    return this;
  }

  public ImageContentView setItemClickListener(View.OnClickListener listener) {
    // A null listener is skipped, so this cannot clear a listener that is already set.
    if (listener != null) {
      mRootLayout.setOnClickListener(listener);
    }

    return this;
  }

  /**
   * The cast needs the container's parent to be a ConstraintLayout, and ratio takes its
   * dimensionRatio form, such as "16:9".
   */
  public ImageContentView setLeftImageRatio(String ratio) {
    (
        (ConstraintLayout.LayoutParams) mLeftImageContainer.getLayoutParams()
    ).dimensionRatio = ratio;

    return this;
  }
}
