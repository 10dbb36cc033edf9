/*
 * Builds a home-screen ad carousel: each CMS item becomes a page in a ViewPager, shown with a dot
 * indicator or an "n / total" counter, plus an optional panel of information rows beside it.
 * Options and data are stored by the setters and read only when build() creates the pages, so they
 * must be set first. setBrandInfo must come after build(), because it finds pages by their
 * position in mCMSData. Auto-scroll is a Handler loop that reposts one delayed message. It shares
 * intervalInMillis, autoScroll and isPause with build, pauseAutoScroll and resumeAutoScroll.
 */
package com.ixvovo.mmrmcms.formitem;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.BaseField;

import app.cms.DimenIds;
import app.cms.IdIds;
import app.cms.LayoutIds;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeAd extends BaseField {

    private Context mContext;

    private RelativeLayout mRootView;
    private FrameLayout mPagerContainer;
    private ViewPager mViewPager;
    private CircleIndicator mIndicator;
    private TextView mTotalPageNumber;
    private TextView mPageNumber;
    private FormView mLeftInformation;
    private GeneralPagerAdapter mPagerAdapter;

    /**
     * These flags are copied into each page when build() runs; changing them later does not affect
     * pages already built. Description and date start false (hidden), while initView sets brand
     * image and label to true.
     */
    private boolean mAdDescriptionVisibility;
    private boolean mDateVisibility;
    private boolean mBrandImageVisibility;
    private boolean mBrandLabelVisibility;

    private HomeAdClickListener mHomeAdClickListener;
    private List<InformationItem> mInformationItemList = new ArrayList<>();
    private List<HomeAdPage> mHomeAdPageList = new ArrayList<>();
    private List<InformationModel> mInformationModelList = new ArrayList<>();

    private List<CMSSearchListItemBean> mCMSData = new ArrayList<>();

    private static final int MSG_AUTO_SCROLL = 0;

    /**
     * Used whenever intervalInMillis is 0, so an unset interval scrolls every 5000 ms.
     */
    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5 * 1000;
    private HomeAd.MyHandler handler;
    private int intervalInMillis;
    private boolean autoScroll;
    /**
     * Written by build, pauseAutoScroll and resumeAutoScroll, and read by startAutoScroll before
     * it posts a message.
     */
    private volatile boolean isPause;
    private String mAdImageDimenRatio = "";
    /**
     * Found only in the default pager layout, so it stays null for home style "2" and
     * setAdImageScale then only stores the ratio.
     */
    private View mInformationGuildView;

    /**
     * Static, and holds the host through a WeakReference, so queued messages do not keep the
     * HomeAd alive; once the host is collected, the message is dropped and the loop ends.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HomeAd> hostWeakReference;

        public MyHandler(HomeAd homeAdHelper) {
            this.hostWeakReference = new WeakReference<HomeAd>(homeAdHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeAd homeAdHelper = hostWeakReference.get();
            if (homeAdHelper != null) {
                switch (msg.what) {
                    case MSG_AUTO_SCROLL:
                        homeAdHelper.scroll();
                        // Each scroll posts the next one, so a single message keeps the loop alive
                        // until removeMessages cancels it. The interval is read fresh each time,
                        // so setInterval takes effect from the next post.
                        sendEmptyMessageDelayed(MSG_AUTO_SCROLL, homeAdHelper.intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : homeAdHelper.intervalInMillis);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }

    private void startAutoScroll() {
        int interval = intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis;
        startAutoScroll(interval);
    }

    private void startAutoScroll(int delayTimeInMills) {
        // Needs the adapter from build(). With 0 or 1 page nothing is scheduled and autoScroll
        // stays false, so resumeAutoScroll will not start it either.
        if (mPagerAdapter.getCount() > 1) {
            this.intervalInMillis = delayTimeInMills;
            // remembered so that resumeAutoScroll() restarts scrolling
            this.autoScroll = true;

            if (handler == null) {
                handler = new MyHandler(this);
            }

            // When paused, the interval and flag are still recorded but no message is posted;
            // resumeAutoScroll posts it later.
            if (!isPause) {
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, delayTimeInMills);
            }
        }
    }

    public HomeAd(Context context) {
        super(context);
        mContext = context;
        // defineView must run first: initView colors the counter views it finds, and initViewPager
        // inflates into mPagerContainer.
        defineView();
        initView();
        initViewPager();
    }

    private void initView() {
        mBrandImageVisibility = true;
        mBrandLabelVisibility = true;
        mTotalPageNumber.setTextColor(AppConfigManager.getInstance().getColorValue("background_text_second"));
        mPageNumber.setTextColor(AppConfigManager.getInstance().getColorValue("background_text_second"));
    }

    private void initViewPager() {
        String homeStyle = AppConfigManager.getInstance().getStyleSetting().getHomeStyle();
        View view;
        // Style "2" uses the side-info layout, which has no information guide view; every other
        // value, including "1" and "3", uses the default layout.
        switch (homeStyle) {
            case "2": {
                view = LayoutInflater.from(mContext).inflate(LayoutIds.home_ad_pager_side_info, mPagerContainer, false);
                mViewPager = (ViewPager) view.findViewById(IdIds.view_pager);
                mLeftInformation = view.findViewById(IdIds.left_information);
                mPagerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            }
            case "1":
            case "3":
            default: {
                view = LayoutInflater.from(mContext).inflate(LayoutIds.home_ad_pager, mPagerContainer, false);
                // Color 0 is fully transparent, which clears the pager background.
                view.findViewById(IdIds.pager_background).setBackgroundColor(0);
                mViewPager = (ViewPager) view.findViewById(IdIds.view_pager);
                mInformationGuildView = view.findViewById(IdIds.information_guide);
                mLeftInformation = view.findViewById(IdIds.left_information);
                mPagerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            }
        }
    }

    private void scroll() {
        // Wraps to the first page after the last. With 3 pages, index 2 gives (2 + 1) % 3 = 0, an
        // animated move back to page 0.
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPagerAdapter.getCount(), true);
    }


    public void build() {
        // Pages are appended to mHomeAdPageList, so calling clearData before rebuilding keeps page
        // indexes in line with mCMSData for setBrandInfo.
        List<View> pageFormViewList = new ArrayList<>();

        ListStream.of(mCMSData).forEach(v -> {
            CMSSearchListItemBean itemBean = (CMSSearchListItemBean) v;
            HomeAdPage HomeAdPage = new HomeAdPage(mContext)
                    .setImageDimenRatio(mAdImageDimenRatio)
                    .setAdImage(itemBean.getFeature_image())
                    .setTitleText(itemBean.getTitle())
                    .setDescriptionText(itemBean.getSub_title())
                    .setBrandImageVisibility(mBrandImageVisibility)
                    .setSubtitleVisibility(mBrandLabelVisibility)
                    .setAdDescriptionVisibility(mAdDescriptionVisibility)
                    .setDateVisibility(mDateVisibility)
                    .setOnClickListener(view -> {
                        if (mHomeAdClickListener != null) {
                            mHomeAdClickListener.onClick(itemBean);
                        }
                    });
            
            mHomeAdPageList.add(HomeAdPage);

            pageFormViewList.add(HomeAdPage.getRootLayout());

        });
        mPagerAdapter = new GeneralPagerAdapter(pageFormViewList);
        mViewPager.setAdapter(mPagerAdapter);

        mIndicator.setViewPager(mViewPager);

        // With 4 items the counter reads "/ 4" beside "1"; onPageSelected turns the zero-based
        // index into the one-based number shown.
        mTotalPageNumber.setText(String.format("/ %d", mCMSData.size()));
        mPageNumber.setText("1");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mPageNumber.setText(String.valueOf(i + 1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Covers 0 and 1 pages, where there is nothing to navigate; a later setPagerControlType
        // call that does not pass "number" makes the dots visible again.
        if (pageFormViewList.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }

        // Clears the pause and any pending scroll before restarting, so repeated builds never run
        // two scroll loops at once.
        isPause = false;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
        startAutoScroll();
    }

    /**
     * Clears only the stored data and page list; the adapter and pages already on screen stay
     * until the next build().
     */
    public HomeAd clearData() {
        if (!mCMSData.isEmpty())
            mCMSData.clear();

        if (!mHomeAdPageList.isEmpty())
            mHomeAdPageList.clear();

        return this;
    }

    protected void defineView() {
        mRootView = getView().findViewById(IdIds.root_view);
        mPagerContainer = (FrameLayout) getView().findViewById(IdIds.pager_container);
        mIndicator = (CircleIndicator) getView().findViewById(IdIds.indicator);
        mTotalPageNumber = (TextView) getView().findViewById(IdIds.total_page_number);
        mPageNumber = (TextView) getView().findViewById(IdIds.page_number);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.home_ad;
    }

    public List<InformationItem> getLeftInformationItemList() {
        return mInformationItemList;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Repeated calls do nothing. autoScroll is left set, so resumeAutoScroll can restart the loop.
     */
    public void pauseAutoScroll() {
        if (isPause) {
            return;
        }
        isPause = true;
        if (handler != null) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    /**
     * Acts only when paused, and restarts only if build() had actually started scrolling; the
     * first scroll then comes one full interval after resuming.
     */
    public void resumeAutoScroll() {
        if (!isPause) {
            return;
        }
        isPause = false;
        if (autoScroll) {
            int interval = intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis;
            startAutoScroll(interval);
        }
    }

    public HomeAd setAdClickListener(HomeAdClickListener HomeAdPageClickListener) {
        mHomeAdClickListener = HomeAdPageClickListener;
        return this;
    }

    public HomeAd setAdDescriptionHidden(boolean bool) {
        // The argument means "hidden", so it is stored inverted; the same holds for the other
        // set...Hidden methods.
        mAdDescriptionVisibility = !bool;
        return this;
    }

    /**
     * The string is used as a ConstraintLayout dimensionRatio such as "16:9" on the guide view. It
     * is also stored and passed to each page built later by build().
     */
    public HomeAd setAdImageScale(String scale) {
        mAdImageDimenRatio = scale;
        if (mInformationGuildView != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mInformationGuildView.getLayoutParams();
            layoutParams.dimensionRatio = mAdImageDimenRatio;
            mInformationGuildView.setLayoutParams(layoutParams);
        }
        return this;
    }

    public HomeAd setBrandImageHidden(boolean bool) {
        mBrandImageVisibility = !bool;
        return this;
    }

    /**
     * Every item with a matching brand id is updated, so one call can fill several pages. Position
     * i in mCMSData is used as the index into mHomeAdPageList, which holds only after build() has
     * run on the same data.
     */
    public HomeAd setBrandInfo(int brandID, BrandInformationBean brandInformation) {
        String brandTitle = brandInformation.getTitle();
        FeatureImage brandImage = brandInformation.getFeature_image_small();
        for (int i = 0; i < mCMSData.size(); i++) {
            if (mCMSData.get(i).getBrand_id() == brandID) {
                HomeAdPage HomeAdPage = mHomeAdPageList.get(i);
                if (mBrandImageVisibility) {
                    HomeAdPage.setBrandImage(brandImage);
                }
                if (mBrandLabelVisibility) {
                    // A visible label gets the brand-name icon and the brand title; a hidden label
                    // is left untouched.
                    HomeAdPage.setSubtitleDrawable(ContextCompat.getDrawable(mContext, AppConfigManager.getInstance().<Integer>getDrawableRes("img_home_brandname_n_n")));
                    HomeAdPage.setSubtitleText(brandTitle);
                }
            }
        }
        return this;
    }

    public HomeAd setBrandLabelHidden(boolean bool) {
        mBrandLabelVisibility = !bool;
        return this;
    }

    public HomeAd setCMSData(List<CMSSearchListItemBean> itemBeans) {
        // Appends rather than replaces, so calling this twice without clearData duplicates pages
        // on the next build().
        mCMSData.addAll(itemBeans);
        return this;
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item, true);
    }

    public HomeAd setDateHidden(boolean bool) {
        mDateVisibility = !bool;
        return this;
    }

    /**
     * 0 selects the 5000 ms default; an auto-scroll loop that is already running picks up the new
     * value on its next post.
     */
    public void setInterval(int milliseconds) {
        intervalInMillis = milliseconds;
    }

    public HomeAd setLeftInformationBarVisibility(boolean visible) {
        if (visible) {
            mLeftInformation.setVisibility(View.VISIBLE);
        } else {
            mLeftInformation.setVisibility(View.GONE);
        }

        return this;
    }

    public HomeAd setLeftInformationData(List<InformationModel> informationDataList) {
        // The model list is kept so that setTitleSourceData can pair each model with the item
        // built at the same index.
        mInformationModelList = informationDataList;
        mInformationItemList.clear();
        
        FormAdapter adapter = new FormAdapter();

        ListStream.of(mInformationModelList).forEach(v -> {
            InformationModel information = (InformationModel) v;


            InformationItem informationItem = new InformationItem(mContext)
                    .setTopPrefixText(information.getTop().getPrefix(mContext))
                    .setTopSuffixText(information.getTop().getSuffix(mContext))
                    .setBottomPrefixText(information.getBottom().getPrefix(mContext))
                    .setBottomSuffixText(information.getBottom().getSuffix(mContext))
                    .setTopTitleTextSize(DimenIds.top_title_text_size)
                    .setTopTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("fixed_white")))
                    .setTopPrefixTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("fixed_white")))
                    .setTopSuffixTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("fixed_white")))
                    .setBottomTitleTextSize(DimenIds.bottom_title_text_size)
                    .setBottomTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("fixed_white")))
                    .setBottomSuffixTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("fixed_white")))
                    .setBottomPrefixTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("fixed_white")))
                    .setBackgroundImage(AppConfigManager.getInstance().getDrawableRes("img_home_bg_memberinfo_n"));

            // Titles are set only when non-empty, so an empty one leaves the item's default title
            // in place.
            if (!TextUtils.isEmpty(information.getTop().getTitle(mContext))) {
                informationItem.setTopTitleText(information.getTop().getTitle(mContext));
            }

            if (!TextUtils.isEmpty(information.getBottom().getTitle(mContext))) {
                informationItem.setBottomTitleText(information.getBottom().getTitle(mContext));
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row gets a top margin and equal top and bottom padding, both taken from
            // dimension resources.
            int margin2 = mContext.getResources().getDimensionPixelSize(DimenIds.information_margin_top);
            layoutParams.setMargins(0, margin2, 0, 0);

            int padding = mContext.getResources().getDimensionPixelSize(DimenIds.information_padding_vertical);
            informationItem.getRootLayout().setPadding(0, padding, 0, padding);
            informationItem.getRootLayout().setLayoutParams(layoutParams);

            // The listener is read when a click happens, so setLeftInformationItemListener can be
            // called after this method.
            informationItem.setOnClickListener(tv -> {
                if (leftInformationItemListener != null)
                    leftInformationItemListener.onClick(information);
            });

            adapter.addItem(informationItem);
            mInformationItemList.add(informationItem);
        });

        // A new adapter replaces the panel's previous rows; mInformationItemList was cleared above
        // to match.
        mLeftInformation.setAdapter(adapter);
        return this;
    }

    private HomeAd.OnLeftInformationItemListener leftInformationItemListener;

    public HomeAd setLeftInformationItemListener(HomeAd.OnLeftInformationItemListener leftInformationItemListener) {
        this.leftInformationItemListener = leftInformationItemListener;
        return this;
    }

    public HomeAd setPagerControlType(String type) {
        // Only the exact value "number" shows the counter; any other value, null included, shows
        // the dots instead.
        if (TextUtils.equals(type, "number")) {
            mPageNumber.setVisibility(View.VISIBLE);
            mTotalPageNumber.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mPageNumber.setVisibility(View.GONE);
            mTotalPageNumber.setVisibility(View.GONE);
        }
        return this;
    }

    public HomeAd setTitleSourceData(String titleSource, String titleText) {
        // Does nothing until setLeftInformationData has filled both lists. Model i is paired with
        // item i, and top and bottom are checked separately against titleSource.
        if (!mInformationModelList.isEmpty() && !mInformationItemList.isEmpty()) {
            ListStream.of(mInformationModelList).forEachIndexed((i, v) -> {
                InformationModel model = (InformationModel) v;
                InformationItem item = mInformationItemList.get(i);
                if (TextUtils.equals(model.getTop().getTitle_source(), titleSource)) {
                    // An empty titleText clears that half's title, prefix and suffix together, so
                    // no prefix or suffix is left showing without a title.
                    if (!TextUtils.isEmpty(titleText)) {
                        item.setTopTitleText(titleText);
                    } else {
                        item.setTopTitleText("");
                        item.setTopSuffixText("");
                        item.setTopPrefixText("");
                    }
                }
                if (TextUtils.equals(model.getBottom().getTitle_source(), titleSource)) {
                    if (!TextUtils.isEmpty(titleText)) {
                        item.setBottomTitleText(titleText);
                    } else {
                        item.setBottomTitleText("");
                        item.setBottomSuffixText("");
                        item.setBottomPrefixText("");
                    }
                }
            });
        }
        return this;
    }

    public interface HomeAdClickListener {
        void onClick(CMSSearchListItemBean itemBean);
    }

    public interface OnLeftInformationItemListener {
        void onClick(InformationModel informationData);
    }
}
