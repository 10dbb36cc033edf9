/*
 * Shows a list of InformationModel entries as pages of side-by-side InformationItem cells, in a
 * height-wrapping ViewPager with a CircleIndicator beneath it, and can lay a login prompt over
 * them. Callers pass models with setData and styling through the setters, then call build, which
 * is the only place those settings are read. build creates one item per model, groups the items
 * into horizontal FormView rows of itemPerPage items, and hands the rows to the pager as pages.
 * mInformationItemList keeps the built items in model order, so setTitleSourceData and
 * getInformationItem can reach them afterwards. build and setLoginCoverVisibility both drive the
 * page indicator through mPagerIndicatorShouldHide.
 */
package com.ixvovo.mmrmbase.formitem;

import stream.ListStream;

import config.AppConfigManager;

import app.ui.form.BaseField;
import app.ui.form.DividerField;
import form.FormAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class InformationBar
    extends BaseField {

  /**
   * Set by build when there are fewer than two pages. setLoginCoverVisibility reads it so that
   * hiding the cover does not bring back dots for a single page.
   */
  private boolean mPagerIndicatorShouldHide;
  /**
   * Only ever appended to by setData, so calling setData twice makes build lay out the models of
   * both lists.
   */
  private List<InformationModel> mInformationModelList = new ArrayList();
  /**
   * Filled by build in the same order as mInformationModelList, so index n of each list refers to
   * the same entry.
   */
  private List<InformationItem> mInformationItemList = new ArrayList();
  /**
   * Items per page. build treats 0 or a negative value as 2.
   */
  private int mItemPerPage;
  private int mTopPrefixColor;
  private int mTopSuffixColor;
  private int mTopTitleColor;
  private int mBottomPrefixColor;
  private int mBottomSuffixColor;
  private int mBottomTitleColor;
  private OnInformationItemClickListener mItemClickListener;
  private boolean mItemTopIndicatorVisible;
  private boolean mItemBottomIndicatorVisible;
  private OnInformationLoginCoverClickListener mLoginCoverClickListener;
  private boolean mHideInformationItemDivider;
  private int mTopBottomMargin;
  /**
   * Bottom margin of the pager as laid out, kept so build can restore it after zeroing it for a
   * single page.
   */
  private int mPagerBottomMargin;

  protected RelativeLayout mRootLayout;
  protected WrapContentHeightViewPager mPager;
  protected CircleIndicator mIndicator;
  protected TextView mNeedLoginCover;
  private Context mContext;

  public InformationBar setPadding(int padding) {
    this.mRootLayout.setPadding(padding, padding, padding, padding);
    return this;
  }

  public InformationBar setPadding(int left, int top, int right, int bottom) {
    this.mRootLayout.setPadding(left, top, right, bottom);
    return this;
  }

  public InformationBar(Context context) {
    super(context);
    defineView();
    // Read after defineView has looked up mPager and before any build can change it.
    mPagerBottomMargin = ((RelativeLayout.LayoutParams) mPager.getLayoutParams()).bottomMargin;

    mContext = context;
    mItemPerPage = 2;

    // All six text colors start from the same configured color until the item color setters
    // replace them.
    mTopPrefixColor =
        ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
    mTopSuffixColor =
        ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
    mTopTitleColor =
        ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));

    mBottomPrefixColor =
        ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
    mBottomSuffixColor =
        ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));
    mBottomTitleColor =
        ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text"));

    // The listener is read at click time, so one set after construction still takes effect.
    mNeedLoginCover.setOnClickListener(view -> {
      if (mLoginCoverClickListener != null) {
        mLoginCoverClickListener.onClick();
      }
    });

    mNeedLoginCover.setText(AppConfigManager.getInstance().getString("g_info_b_login"));
    mNeedLoginCover.setTextColor(AppConfigManager.getInstance().getColor("foreground_text_main"));
    mNeedLoginCover.setBackgroundColor(AppConfigManager.getInstance().getColor("home_top_information_background"));
  }

  /**
   * True only when both rows have no title source and no title and the button id is 0. build uses
   * this to leave out the divider before such an item.
   */
  private boolean isModelEmpty(InformationModel model) {
    return TextUtils.isEmpty(model.getTop().getTitle_source()) &&
        TextUtils.isEmpty(model.getTop().getTitle(this.mContext)) &&
        TextUtils.isEmpty(model.getBottom().getTitle_source()) &&
        TextUtils.isEmpty(model.getBottom().getTitle(this.mContext)) &&
        model.getButton().getButton_id() == 0;
  }

  /**
   * Rebuilds the pages from the current models and settings. With itemPerPage 2 and five models,
   * items 0, 2 and 4 each start a new row, giving three pages: [item0, divider, item1], [item2,
   * divider, item3] and [item4]. With no models, no page is made and the indicator is hidden.
   */
  public void build() {
    // Items from an earlier build are dropped so the list matches this build only.
    if (!mInformationItemList.isEmpty()) {
      mInformationItemList.clear();
    }

    FormView informationItemContainer = null;

    // Replaced on the first pass, since i == 0 always starts a new row. So the else branch never
    // adds to this initial adapter.
    FormAdapter informationItemAdapter = new FormAdapter();
    List<View> containerList = new ArrayList();

    int itemPerPage = this.mItemPerPage;
    if (itemPerPage <= 0) {
      itemPerPage = 2;
    }

    for (int i = 0; i < mInformationModelList.size(); i++) {
      InformationModel model = this.mInformationModelList.get(i);

      InformationItem item = new InformationItem(this.mContext)
          .setTopPrefixText(model.getTop().getPrefix(this.mContext))
          .setTopPrefixTextColor(this.mTopPrefixColor)
          .setTopPrefixTextSize(DimenIds.itemTextSize)
          .setTopSuffixText(model.getTop().getSuffix(this.mContext))
          .setTopSuffixTextColor(this.mTopSuffixColor)
          .setTopSuffixTextSize(DimenIds.itemTextSize)
          .setBottomPrefixText(model.getBottom().getPrefix(this.mContext))
          .setBottomPrefixTextColor(this.mBottomPrefixColor)
          .setBottomPrefixTextSize(DimenIds.itemTextSize)
          .setBottomSuffixText(model.getBottom().getSuffix(this.mContext))
          .setBottomSuffixTextColor(this.mBottomSuffixColor)
          .setBottomSuffixTextSize(DimenIds.itemTextSize)
          .setTopTitleTextColor(this.mTopTitleColor)
          .setTopTitleTextSize(DimenIds.itemTextSize)
          .setBottomTitleTextSize(DimenIds.itemLargeTextSize)
          .setBottomTitleTextColor(this.mBottomTitleColor)
          .setTopBottomMargin(this.mTopBottomMargin)
          .setOnClickListener(view -> {
            // Reads the listener at click time and reports the model this item was built from.
            if (this.mItemClickListener != null) {
              this.mItemClickListener.onClick(model);
            }
          });

      // Empty titles are skipped so the item keeps the placeholder title its constructor sets.
      if (!TextUtils.isEmpty(model.getTop().getTitle(this.mContext))) {
        item.setTopTitleText(model.getTop().getTitle(this.mContext));
      }

      if (!TextUtils.isEmpty(model.getBottom().getTitle(this.mContext))) {
        item.setBottomTitleText(model.getBottom().getTitle(this.mContext));
      }

      // Each row's arrow image is set only when that row of the model asks for it.
      if (model.getTop().isIndicator_visible()) {
        item.setTopIndicatorImage(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));
      }

      if (model.getBottom().isIndicator_visible()) {
        item.setBottomIndicatorImage(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));
      }

      // Width 0 with weight 1 splits the row evenly among its items.
      item.getRootLayout().setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));

      // Each page starts a new horizontal row holding up to itemPerPage items
      if (i % itemPerPage == 0) {
        // Start of a page: a fresh full-width horizontal row with its own adapter, which the later
        // items of the same page reuse.
        informationItemContainer = new FormView(mContext);
        informationItemAdapter = new FormAdapter();

        informationItemContainer
            .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        informationItemContainer.setOrientation(LinearLayout.HORIZONTAL);

        informationItemAdapter.addField(item);

        informationItemContainer.setAdapter(informationItemAdapter);

        containerList.add(informationItemContainer);
      } else {
        // A divider goes before each item after the first in a row, unless the model is empty or
        // dividers are turned off.
        if (!isModelEmpty(model)) {
          if (!mHideInformationItemDivider) {
            int dividerMargin = mContext.getResources()
                .getDimensionPixelSize(DimenIds.dividerMargin);

            // Width 0 and weight 0.01 leave the divider a thin share beside items of weight 1.
            LinearLayout.LayoutParams dividerLayoutParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.01F);
            dividerLayoutParams.setMargins(0, dividerMargin, 0, dividerMargin);

            BaseField divider = new DividerField(mContext)
                .setLineColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance()
                    .getColorResId("common_list_separate_line")));

            divider.getView().setLayoutParams(dividerLayoutParams);
            informationItemAdapter.addField(divider);
          }
        } else {
          item.setTopTitleText("").setBottomTitleText("");
        }

        informationItemAdapter.addField(item);

        // The row's adapter was already attached when its first item was added, so it is told that
        // fields were appended.
        informationItemAdapter.notifyDataSetChanged();
      }

      this.mInformationItemList.add(item);
    }

    // Zero or one page needs no dots, so the pager loses its bottom margin and the indicator is
    // hidden.
    if (containerList.size() < 2) {
      ((RelativeLayout.LayoutParams) this.mPager.getLayoutParams())
          .bottomMargin = 0;
      this.mIndicator.setVisibility(View.GONE);
      this.mPagerIndicatorShouldHide = true;
    } else {
      ((RelativeLayout.LayoutParams) this.mPager.getLayoutParams())
          .bottomMargin = this.mPagerBottomMargin;
      this.mPagerIndicatorShouldHide = false;
      // The dots stay hidden while the login cover is showing. setLoginCoverVisibility shows them
      // once the cover goes.
      if (this.mNeedLoginCover.getVisibility() != View.VISIBLE) {
        this.mIndicator.setVisibility(View.VISIBLE);
      }
    }

    GeneralPagerAdapter informationPageAdapter = new GeneralPagerAdapter(containerList);
    this.mPager.setAdapter(informationPageAdapter);
    // Bound after setAdapter so the indicator sees the new page count.
    this.mIndicator.setViewPager(this.mPager);
  }

  protected void defineView() {
    this.mRootLayout = getView().findViewById(ViewIds.rootLayout);
    this.mPager = getView().findViewById(ViewIds.pager);
    this.mIndicator = getView().findViewById(ViewIds.indicator);
    this.mNeedLoginCover = getView().findViewById(ViewIds.needLoginCover);
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  /**
   * index must be below the number of items made by the last build, or the list throws
   * IndexOutOfBoundsException.
   */
  public InformationItem getInformationItem(int index) {
    return this.mInformationItemList.get(index);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.informationBar;
  }

  public InformationBar setBackgroundColor(int color) {
    this.mRootLayout.setBackgroundColor(color);
    return this;
  }

  /**
   * Appends rather than replaces, and the pages change only on the next build.
   */
  public InformationBar setData(List<InformationModel> list) {
    this.mInformationModelList.addAll(list);
    return this;
  }

  public InformationBar setHideInformationItemDivider(boolean hide) {
    this.mHideInformationItemDivider = hide;
    return this;
  }

  public InformationBar setItemBottomIndicatorVisibility(boolean visible) {
    this.mItemBottomIndicatorVisible = visible;
    return this;
  }

  public InformationBar setItemBottomPrefixColor(int color) {
    this.mBottomPrefixColor = color;
    return this;
  }

  public InformationBar setItemBottomSuffixColor(int color) {
    this.mBottomSuffixColor = color;
    return this;
  }

  public InformationBar setItemBottomTitleColor(int color) {
    this.mBottomTitleColor = color;
    return this;
  }

  public InformationBar setItemClickListener(OnInformationItemClickListener listener) {
    this.mItemClickListener = listener;
    return this;
  }

  /**
   * Read only by build, where 0 or less falls back to 2.
   */
  public InformationBar setItemPerPage(int itemPerPage) {
    this.mItemPerPage = itemPerPage;
    return this;
  }

  public InformationBar setItemTopIndicatorVisibility(boolean visible) {
    this.mItemTopIndicatorVisible = visible;
    return this;
  }

  public InformationBar setItemTopPrefixColor(int color) {
    this.mTopPrefixColor = color;
    return this;
  }

  public InformationBar setItemTopSuffixColor(int color) {
    this.mTopSuffixColor = color;
    return this;
  }

  public InformationBar setItemTopTitleColor(int color) {
    this.mTopTitleColor = color;
    return this;
  }

  public InformationBar setLoginCoverClickListener(OnInformationLoginCoverClickListener listener) {
    this.mLoginCoverClickListener = listener;
    return this;
  }

  /**
   * Showing the cover always hides the dots. Hiding it shows them again only if the last build
   * made two or more pages, or if build has not run yet.
   */
  public InformationBar setLoginCoverVisibility(boolean visible) {
    if (visible) {
      this.mNeedLoginCover.setVisibility(View.VISIBLE);
      this.mIndicator.setVisibility(View.GONE);
    } else {
      this.mNeedLoginCover.setVisibility(View.GONE);
      if (!this.mPagerIndicatorShouldHide) {
        this.mIndicator.setVisibility(View.VISIBLE);
      }
    }

    return this;
  }

  public InformationBar setNeedLoginTextColor(int color) {
    this.mNeedLoginCover.setTextColor(color);
    return this;
  }

  public InformationBar setNeedLoginTextSize(int dimenId) {
    if (dimenId != 0) {
      // The pixel size is applied unscaled. A dimenId of 0 is ignored.
      this.mNeedLoginCover.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          this.mContext.getResources().getDimensionPixelSize(dimenId)
      );
    }

    return this;
  }

  /**
   * Updates built items whose model uses source as a title source, pairing models and items by
   * index. A matching top or bottom title gets text; if text is null or empty, the top row's
   * title, prefix and suffix are set to empty strings instead. TextUtils.equals treats two nulls
   * as equal, so a null source matches models with no title source. Does nothing before build.
   */
  public InformationBar setTitleSourceData(String source, String text) {
    if ((!this.mInformationModelList.isEmpty()) && (!this.mInformationItemList.isEmpty())) {
      ListStream.of(this.mInformationModelList)
          .forEachIndexed((index, element) -> {
            InformationModel model = (InformationModel) element;
            // Models added by setData after the last build have no item yet, so they are skipped.
            if (index >= mInformationItemList.size()) {
              return;
            }
            InformationItem item = mInformationItemList.get(index);
            if (TextUtils.equals(
                model.getTop().getTitle_source(), source)) {
              if (!TextUtils.isEmpty(text)) {
                item.setTopTitleText(text);
              } else {
                item.setTopTitleText("");
                item.setTopSuffixText("");
                item.setTopPrefixText("");
              }
            }
            if (TextUtils.equals(
                model.getBottom().getTitle_source(), source)) {
              if (!TextUtils.isEmpty(text)) {
                item.setBottomTitleText(text);
              } else {
                item.setBottomTitleText("");
                item.setBottomSuffixText("");
                item.setBottomPrefixText("");
              }
            }
          }
      );
    }

    return this;
  }

  /**
   * Passed to each item as the bottom title's top margin on the next build.
   */
  public InformationBar setTopBottomMargin(int topBottomMargin) {
    this.mTopBottomMargin = topBottomMargin;
    return this;
  }

  public static abstract interface OnInformationItemClickListener {
    public abstract void onClick(InformationModel model);
  }

  public static abstract interface OnInformationLoginCoverClickListener {
    public abstract void onClick();
  }
}
