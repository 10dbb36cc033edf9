/*
 * Shows one coupon's details: a cover image that fades the header and navigation bar in as it
 * scrolls away, then a title block, a store and amount bar, and HTML content. onCreate reads the
 * coupon id and starts two requests: coupon information through CouponInformationCallback, and an
 * available-store search. Each request adds a key to pendingRequests before it starts and removes
 * it when it finishes. Every removal calls checkLoadingComplete, which fills the views from
 * couponDetail only once the list is empty and no error is set. The callback writes into the
 * package-private couponId, couponDetail and pendingRequests fields.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponDetailData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import form.FormAdapter;
import app.ui.util.ScreenUtils;
import app.ui.util.WebContentLoader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/couponactivity/CouponDetailActivity")
public class CouponDetailActivity extends BaseActivity {
    private ImageView couponImage;
    private RelativeLayout navigationBarLayout;
    private ImageView backButton;
    private MaskableFrameLayout funTicketMask;
    private ImageView brandImage;
    private ConstraintLayout headerLayout;
    private ImageScrollView scrollView;
    private ContentView contentContainer;
    /**
     * Created empty in readArguments before any request starts; the callbacks fill it in piece by
     * piece before checkLoadingComplete reads it.
     */
    CouponDetailData couponDetail;
    int couponId;
    /**
     * Height of the cover image after its first layout; it stays 0 until then, and the scroll
     * listener ignores scrolling while it is 0.
     */
    private int imageHeight;

    // Header
    private RelativeLayout titleLayout;

    // Title
    private TextView titleText;
    private FormView infoForm;
    /**
     * Keys of requests still running: the coupon callback's class name, the store provider's class
     * name and the brand provider's class name. Content is built only when the list is empty.
     */
    List pendingRequests = new ArrayList();

    // Store info
    private FormView storeInfoForm;

    // HTML
    private FrameLayout htmlContainer;
    private WebView contentWebView;
    private RequestCallback informationCallback = new CouponInformationCallback(this);

    /**
     * Fun tickets and all other cases hide the brand image mask. It stays visible only when the
     * app is multi-brand and the coupon has exactly one brand. In that case, after the title's
     * first layout, the title width becomes the screen width minus the large spacing and both
     * paddings. For example, 1080 - 48 - 16 - 16 = 1000 px.
     */
    private void adjustTitleWidthForBrand() {
        if (couponDetail.getOriginalData().isFunTicket()) {
            funTicketMask.setVisibility(View.GONE);
        } else if (!AppConfigManager.getInstance().getAppSettings().isSingleBrand() && couponDetail.isSingleBrand()) {
            titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first call so the width is set only once and later layout
                    // passes don't run it again.
                    titleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    titleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                            - mContext.getResources().getDimensionPixelSize(DimenResourceIds.spacingLarge)
                            - titleText.getPaddingLeft() - titleText.getPaddingRight();
                }
            });
        } else {
            funTicketMask.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the three inflated sections to the container in display order: title block, store info,
     * HTML. They must already be inflated by setupViews, and the store form must already be
     * filled.
     */
    private void buildContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();
        contentViewBeanList.add(new ContentViewBean(titleLayout, 102));
        contentViewBeanList.add(new ContentViewBean(storeInfoForm, 101));
        contentViewBeanList.add(new ContentViewBean(htmlContainer, 102));
        contentContainer.setContentViewList(contentViewBeanList);
        contentContainer.build();
    }

    private void bindHeader() {
        setNavTitleText(couponDetail.getTitle());
        titleText.setText(couponDetail.getTitle());
        // With empty content the WebView is hidden rather than given an empty page.
        if (!TextUtils.isEmpty(couponDetail.getCouponContent())) {
            WebContentLoader.loadHtml(mContext, contentWebView, couponDetail.getCouponContent());
        } else {
            contentWebView.setVisibility(View.GONE);
        }
        ImageHelper.loadImage(mContext, couponImage, couponDetail.getCouponImageUrl());
        ImageHelper.loadRoundImage(mContext, brandImage, couponDetail.getBrandImageUrl(), true);
    }

    /**
     * Fun tickets get no store bar at all. Otherwise two items are built, each with a top label
     * and a bottom value. The first is the available stores, either the "all brands" text or the
     * store count plus a unit. The second is the coupon total plus a unit.
     */
    private void buildStoreInfoBar() {
        if (couponDetail.getOriginalData().isFunTicket()) {
            storeInfoForm.setVisibility(View.GONE);
            return;
        }
        InformationElement availableStoreTop = new InformationElement();
        availableStoreTop.setTitle(getString(AppConfigManager.getInstance().getStringResId("coupondetail_infostore")));
        // The indicator appears only on the store item; it is also the only item
        // onStoreInfoClicked acts on.
        availableStoreTop.setIndicator_visible(true);
        InformationElement availableStoreBottom = new InformationElement();
        if (couponDetail.isAll_brands_avaliable()) {
            availableStoreBottom.setTitle(getString(AppConfigManager.getInstance().getStringResId("coupondetail_infostoreallbrands")));
        } else {
            availableStoreBottom.setTitle(couponDetail.getUsableStoreAmount());
            availableStoreBottom.setSuffix(getString(AppConfigManager.getInstance().getStringResId("coupondetail_infostoreunit")));
        }
        InformationModel availableStoreInfo = new InformationModel();
        availableStoreInfo.setTop(availableStoreTop);
        availableStoreInfo.setBottom(availableStoreBottom);
        InformationElement amountTop = new InformationElement();
        amountTop.setTitle(getString(AppConfigManager.getInstance().getStringResId("coupondetail_infoamount")));
        InformationElement amountBottom = new InformationElement();
        amountBottom.setTitle(couponDetail.getCouponTotal());
        amountBottom.setSuffix(getString(AppConfigManager.getInstance().getStringResId("coupondetail_amountunit")));
        InformationModel amountInfo = new InformationModel();
        amountInfo.setTop(amountTop);
        amountInfo.setBottom(amountBottom);
        List<InformationModel> informationModelList = new ArrayList<>();
        informationModelList.add(availableStoreInfo);
        informationModelList.add(amountInfo);
        InformationBar storeInformationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_background")))
                .setItemClickListener(storeInfoModel -> onStoreInfoClicked(storeInfoModel))
                .setItemTopTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_emphasize_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                .setData(informationModelList);
        storeInformationBar.build();
        FormAdapter storeInfoAdapter = new FormAdapter();
        storeInfoAdapter.addItem(storeInformationBar);
        storeInfoForm.setAdapter(storeInfoAdapter);
    }

    /**
     * Rows appear in this order: duration, brand name, transferability, then the coupon's own meta
     * pairs. The brand row uses the same condition that keeps the brand mask visible in
     * adjustTitleWidthForBrand, and the transfer row is left out when app settings hide it.
     */
    private void buildKeyValueList() {
        List<KeyValueBean> keyValues = new ArrayList<>();

        // Duration
        KeyValueBean durationKeyValue = new KeyValueBean();
        durationKeyValue.setKey(getString(AppConfigManager.getInstance().getStringResId("coupondetail_duration")));
        durationKeyValue.setValue(couponDetail.getDuration());
        keyValues.add(durationKeyValue);

        // Brand name
        if (!couponDetail.getOriginalData().isFunTicket() && !AppConfigManager.getInstance().getAppSettings().isSingleBrand() && couponDetail.isSingleBrand()) {
            KeyValueBean keyValue = new KeyValueBean();
            keyValue.setKey(getString(AppConfigManager.getInstance().getStringResId("coupondetail_brands")));
            keyValue.setValue(couponDetail.getBrandName());
            keyValues.add(keyValue);
        }

        // Transferable
        if (!AppConfigManager.getInstance().getAppSettings().getMyCouponTransferHidden()) {
            KeyValueBean transferKeyValue = new KeyValueBean();
            transferKeyValue.setKey(getString(AppConfigManager.getInstance().getStringResId("coupondetail_transfer")));
            if (couponDetail.isCanTransfer()) {
                transferKeyValue.setValue(getString(AppConfigManager.getInstance().getStringResId("coupondetail_transferable")));
            } else {
                transferKeyValue.setValue(getString(AppConfigManager.getInstance().getStringResId("coupondetail_nontransferable")));
            }
            keyValues.add(transferKeyValue);
        }

        // Meta
        keyValues.addAll(couponDetail.getMeta());

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenResourceIds.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
                .setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
                .addKeyValueDataList(keyValues).build();
        FormAdapter keyValueAdapter = new FormAdapter();
        keyValueAdapter.addItem(keyValueView);
        infoForm.setAdapter(keyValueAdapter);
    }

    /**
     * Called after every request key is removed. It does nothing while other requests are pending.
     * The progress dialog is dismissed once all requests are done, even when an error kept the
     * views from being filled. The build steps need both the coupon data and the store counts,
     * which is why they wait for every request.
     */
    final void checkLoadingComplete() {
        if (pendingRequests.isEmpty()) {
            if (couponDetail != null && !isErrorStatus()) {
                CouponActivityModuleEventHelper.getInstance().openCouponDetail(couponDetail.getOriginalData());
                bindHeader();
                buildKeyValueList();
                buildStoreInfoBar();
                buildContentViews();
                // Runs last because it hides or keeps the mask and sizes the title after
                // bindHeader has set the title text.
                adjustTitleWidthForBrand();
            }
            dismissProgressDialog();
        }
    }

    protected void bindViews() {
        couponImage = (ImageView) findViewById(ViewResourceIds.couponImage);
        navigationBarLayout = (RelativeLayout) findViewById(ViewResourceIds.navigationBar);
        backButton = (ImageView) findViewById(ViewResourceIds.backButton);
        funTicketMask = (MaskableFrameLayout) findViewById(ViewResourceIds.brandImageMask);
        brandImage = (ImageView) findViewById(ViewResourceIds.brandImage);
        headerLayout = (ConstraintLayout) findViewById(ViewResourceIds.header);
        scrollView = (ImageScrollView) findViewById(ViewResourceIds.scrollView);
        contentContainer = (ContentView) findViewById(ViewResourceIds.contentView);
    }

    @Override
    protected int getContentView() {
        return LayoutResourceIds.activityCouponDetail;
    }

    /**
     * When status-bar padding is enabled for parallax detail screens, only API 35 and above change
     * the bars here. Lower versions keep the window defaults because the base setup is skipped.
     * Otherwise the base class setup is used.
     */
    @Override
    protected void initStaturBarAndNavigationBar() {
        if (AppConfigManager.getInstance().getAppSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= 35) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        } else {
            super.initStaturBarAndNavigationBar();
        }
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Starts both requests again. Each adds its key back to pendingRequests, so content is rebuilt
     * only after both finish again.
     */
    private void onRetryClicked(View view) {
        loadCouponInformation(couponId);
        searchAvailableStores(couponId);
    }

    /**
     * Items are told apart by comparing the top title with the store label string. Only the
     * available-store item opens the applicable-store screen for this coupon id, so the amount
     * item does nothing when tapped.
     */
    private void onStoreInfoClicked(InformationModel informationModel) {
        if (TextUtils.equals(informationModel.getTop().getTitle(mContext),
                getString(AppConfigManager.getInstance().getStringResId("coupondetail_infostore")))) {
            CouponActivityModuleEventHelper.getInstance().couponClickAvailableStore(couponDetail.getOriginalData());
            ARouter.getInstance().build(getString(StringResourceIds.applicableStoreRoutePath))
                    .withInt("coupon_applicable_store_coupon_id", couponId).navigation(mContext);
        }
    }

    /**
     * If there is no coupon info provider, nothing is added to pendingRequests and no dialog is
     * shown. The key is added before the request so the callback's completion can remove it.
     */
    private void loadCouponInformation(int couponId) {
        List<Integer> couponIdList = new ArrayList<>();
        couponIdList.add(couponId);
        if (getMyCouponInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(informationCallback.getClass().getName());
            getMyCouponInfoProvider().getCouponInformationWithoutDataCache(couponIdList, true, informationCallback);
        }
    }

    private void onStoreSearchSuccess(SearchCouponAvailableStoreResponse.Results results) {
        setErrorStatus(false);
        couponDetail.setAll_brands_avaliable(results.isAll_brands_avaliable());
        // The usable store count is the number of returned store ids as text. For example, three
        // ids give "3".
        int storeAmount = results.getStore_ids().size();
        couponDetail.setUsableStoreAmount(String.valueOf(storeAmount));
        // The key removed here must match the one searchAvailableStores added, which is the store
        // provider's class name.
        pendingRequests.remove(getStoreProvider().getClass().getName());
        checkLoadingComplete();
    }

    private void onStoreSearchFailure(boolean isApiError, String errorCode, String errorMsg) {
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, isApiError, errorMsg);
        pendingRequests.remove(getStoreProvider().getClass().getName());
        checkLoadingComplete();
    }

    private void searchAvailableStores(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, results -> onStoreSearchSuccess(results),
                    (isApiError, errorCode, errorMsg) -> onStoreSearchFailure(isApiError, errorCode, errorMsg));
        }
    }

    /**
     * Without extras couponId keeps its default of 0.
     */
    private void readArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            couponId = getIntent().getExtras().getInt("coupon_detail_coupon_id");
        }
        couponDetail = new CouponDetailData();
    }

    /**
     * Must run after bindViews, since it uses the bound views, and before any request returns. It
     * inflates the title, store and HTML sections that the build methods later fill.
     */
    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(navigationBarLayout, headerLayout);
        setOnErrorViewClickListener(view -> onRetryClicked(view));
        ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) couponImage.getLayoutParams();
        // The configured aspect ratio replaces the layout's ratio only when one is set; an empty
        // ratio keeps the layout's ratio.
        if (!TextUtils.isEmpty(imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio())) {
            imageLayoutParams.dimensionRatio = imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio();
        }
        backButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(view -> onBackClicked(view));
        brandImage.setBackgroundColor(AppConfigManager.getInstance().getColorValue("image_placeholder"));
        couponImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                couponImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageHeight = couponImage.getHeight();
            }
        });
        // Fade in the header and navigation bar while the cover image scrolls out of view
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The alpha is scroll offset divided by image height. For example, scrollY 150
                // with a 600 px image gives 0.25. At scrollY 600 it reaches 1. Beyond the image
                // height nothing changes, so the last value set stays.
                if (imageHeight != 0 && scrollY <= imageHeight) {
                    float alpha = (float) scrollY / imageHeight;
                    headerLayout.setAlpha(alpha);
                    int color = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
                    navigationBarLayout.setBackgroundColor(Utility.adjustAlpha(color, alpha));
                    // With status-bar padding enabled, the status bar color is left alone and only
                    // the navigation bar fades.
                    if (!AppConfigManager.getInstance().getAppSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                    }
                }
            }
        });
        // Inflated with the container as parent but not attached to it, so layout params resolve
        // correctly; buildContentViews adds them later.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponDetailTitle, contentContainer, false);
        titleText = (TextView) titleLayout.findViewById(ViewResourceIds.titleText);
        infoForm = (FormView) titleLayout.findViewById(ViewResourceIds.infoForm);
        titleText.setTextColor(AppConfigManager.getInstance().getColorValue("common_detail_content_foreground_main_text"));
        storeInfoForm = (FormView) LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponDetailStoreInfo, contentContainer, false);
        htmlContainer = (FrameLayout)
                LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponDetailHtml, contentContainer, false);
        htmlContainer.setBackgroundColor(AppConfigManager.getInstance().getColorValue("html_background"));
        contentWebView = (WebView) htmlContainer.findViewById(ViewResourceIds.webView);
        // The feature image shadow setting string "hide" turns the shadow images off; any other
        // value shows them.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppSettings().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    /**
     * The order matters: views are bound before setup uses them, and readArguments sets couponId
     * and creates couponDetail before both requests run. The two requests run at the same time and
     * meet in checkLoadingComplete.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindViews();
        readArguments();
        setupViews();
        loadCouponInformation(couponId);
        searchAvailableStores(couponId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringResourceIds.couponDetailScreenName));
    }

    /**
     * On error the header is fully opaque and the status bar uses the navigation bar color, so the
     * title stays readable over the error view. Without an error the header is reset to alpha 0
     * and the default status bar color, which is the starting state for the scroll fade.
     */
    @Override
    public void setErrorStatus(boolean errorStatus) {
        super.setErrorStatus(errorStatus);
        if (errorStatus) {
            int color = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(color);
            headerLayout.setAlpha(1.0f);
        } else {
            int color = ContextCompat.getColor(mContext, ColorResourceIds.statusBarDefault);
            getWindow().setStatusBarColor(color);
            headerLayout.setAlpha(0.0f);
        }
    }
}
