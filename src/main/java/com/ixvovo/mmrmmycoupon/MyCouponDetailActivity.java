/*
 * Shows one coupon the member owns and lets them use or transfer it. The page loads in stages: the
 * member-coupon detail request fills a fresh MyCouponData, then starts the coupon information load
 * and the available-store load, and the coupon information load may in turn start a brand load.
 * Each outstanding load puts a key in pendingRequests, and every completion path removes its key
 * and calls refreshIfReady, which builds all sections only once the list is empty and no error is
 * set. Redeeming goes one of three ways, depending on the coupon type and the
 * "coupon_redeem_source" meta value: a web page, the coupon code screen, or an in-app confirmation
 * or check-code dialog that posts a redeem request.
 */
package com.ixvovo.mmrmmycoupon;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.coupon.CouponInformationCache;
import com.ixvovo.mmrmbase.R;
import app.ui.util.ScreenUtils;
import app.ui.util.WebContentLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import ui.ViewHelper;
import couponapi.CouponApiClient;
import form.FormAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/mycoupon/MyCouponDetailActivity")
public class MyCouponDetailActivity extends MyCouponDetailBaseActivity {

    /**
     * Header image; its measured height sets the scroll distance over which the toolbar fades in.
     */
    private ImageView couponImage;
    private ConstraintLayout navBarLayout;
    private RelativeLayout titleLayout;
    private ConstraintLayout toolbarLayout;
    private ImageView backButton;
    /**
     * Holds the brand image and arrow; updateArrowVisibility hides it for funticket coupons and
     * for coupons that are not tied to exactly one brand.
     */
    private MaskableFrameLayout arrowContainer;
    private ImageView brandImage;
    private TextView useButton;
    private TextView transferButton;
    private View bottomSeparator;
    private LinearLayout bottomLayout;
    private TextView titleView;
    /**
     * Inflated inside titleLayout and filled with key/value rows by bindKeyValueSection.
     */
    private FormView couponDetailFormView;
    private FormView storeFormView;
    private FrameLayout htmlContainer;
    private WebView contentWebView;
    private ImageScrollView scrollView;
    private ContentView contentView;

    /**
     * Stays 0 when the intent carries no extras, and that 0 is still sent as my_coupon_id.
     */
    private int myCouponId;
    /**
     * Height of couponImage in pixels, read after layout; while it is 0 the scroll listener does
     * nothing, which avoids dividing by zero.
     */
    private int headerHeight;

    /**
     * Keys of loads still in flight: class names of the callback or provider, or the cache's
     * simple name. List.remove(Object) drops only one matching entry, so a key added twice needs
     * two removals before refreshIfReady binds.
     */
    private List pendingRequests = new ArrayList<>();

    /**
     * Handles the member-coupon detail response: it copies the status, amount, ids, number and
     * duration into the shared MyCouponData, then starts the two follow-up loads.
     */
    private RequestCallback couponDetailCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            MyCouponDetailResponse detailResponse = (MyCouponDetailResponse) response;

            MyCouponDetailBean detailBean = detailResponse.getData();
            getCouponData().setCouponStatus(detailBean.getStatus());
            getCouponData().setCouponAmount(detailBean.getAmount());
            getCouponData().setCouponId(detailBean.getCoupon_id());
            getCouponData().setCouponNo(detailBean.getCoupon_no());
            getCouponData().setMyCouponId(detailBean.getMy_coupon_id());
            getCouponData().setDuration(detailBean.getDuration());
            // The coupon number is also stored as the coupon code, which openCouponCodeScreen
            // later passes on inside the serialized data.
            getCouponData().setCouponCode(detailBean.getCoupon_no());
            // Type 2 marks a funticket, which is redeemed through redeem_url. Every other coupon
            // is type 1. bindKeyValueSection, updateArrowVisibility, bindStoreSection and
            // onRedeemClick all branch on this value.
            if (detailBean.isFunticket()) {
                getCouponData().setCouponType(2);
                getCouponData().setFunticketUrl(detailBean.getRedeem_url());
            }
            else {
                getCouponData().setCouponType(1);
            }
            // Starting both loads here adds their keys to pendingRequests, so refreshIfReady keeps
            // waiting for them rather than binding half-filled data.
            loadCouponInfo(getCouponData().getCouponId());
            loadAvailableStores(getCouponData().getCouponId());
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removes the key that ApiSubscriber reports for this request. refreshIfReady binds
            // only if that key matches the one added in loadMyCouponDetail.
            pendingRequests.remove(apiName);
            refreshIfReady();
        }


        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            // The error flag makes refreshIfReady skip binding. It is cleared only by
            // onErrorRetryClick.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        }
    };

    /**
     * Result of a redeem call. The success dialog shows the server's message, and its button ends
     * the screen with the status "invalid".
     */
    private RequestCallback redeemCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            EmptyResultResponse redeemResponse = (EmptyResultResponse) response;

            Utility.showCommonDialog(mContext, redeemResponse.getRm(), MyCouponDetailActivity.this::onInvalidClick);
        }

        @Override
        public void onRequestDone(String apiName) {
            // Runs whether the call succeeded or failed, so the progress dialog shown by
            // redeemCoupon is always closed.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_mycoupon_detail;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        if (AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        }
        else {
            super.initStaturBarAndNavigationBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initViews uses them, and myCouponId must
        // be read before loadMyCouponDetail sends it.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        initViews();
        loadMyCouponDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.ga_screen_mycoupon_detail));
    }

    /**
     * Bundle.getInt returns 0 for a missing key. A new MyCouponData is always set, so the
     * callbacks below never find it null.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            myCouponId = getIntent().getExtras().getInt("my_coupon_detail_coupon_id");
        }

        setCouponData(new MyCouponData());
    }

    protected void bindViews() {
        couponImage = findViewById(R.id.couponImage);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backButton);
        arrowContainer = findViewById(R.id.arrowContainer);
        brandImage = findViewById(R.id.brandImage);
        bottomLayout = findViewById(R.id.bottomLayout);
        useButton = findViewById(R.id.useButton);
        transferButton = findViewById(R.id.transferButton);
        bottomSeparator = findViewById(R.id.bottomSeparator);
        scrollView = findViewById(R.id.scrollView);
        contentView = findViewById(R.id.contentView);
    }

    /**
     * Sets up the static look of the page and the scroll-driven toolbar fade, and inflates the
     * section views that setupContentViews later places in contentView.
     */
    private void initViews() {
        setTransparentNavigationAndStatusTextColor(navBarLayout, toolbarLayout);
        setOnErrorViewClickListener(this::onErrorRetryClick);

        //couponImage
        ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams couponImageParams = (ConstraintLayout.LayoutParams) couponImage.getLayoutParams();
        // The configured ratio string replaces the layout's dimensionRatio only when it is
        // non-empty. Otherwise the layout value stays.
        if (!TextUtils.isEmpty(imagesHelper.geyMyCouponDetail().getSize_ratio().getDimenRatio())) {
            couponImageParams.dimensionRatio = imagesHelper.geyMyCouponDetail().getSize_ratio().getDimenRatio();
        }

        backButton.setImageResource(AppConfigManager.getInstance().getDrawableRes("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(this::onBackClick);

        brandImage.setBackgroundColor(AppConfigManager.getInstance().getColorValue("image_placeholder"));
        transferButton.setText(AppConfigManager.getInstance().getText("mycoupondetail_b_transfer"));
        transferButton.setOnClickListener(this::onTransferClick);

        bottomSeparator.setBackgroundColor(AppConfigManager.getInstance().getColorValue("common_btn_background_bottom_main_separate_line"));
        useButton.setText(AppConfigManager.getInstance().getText("mycoupondetail_b_use"));
        useButton.setOnClickListener(this::onUseClick);
        ViewHelper.applyStyle(bottomLayout);
        ViewHelper.applyStyle(transferButton);
        ViewHelper.applyStyle(useButton);

        // Posting defers the read until after layout; calling getHeight directly here would return
        // 0.
        couponImage.post(this::captureHeaderHeight);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int newX, int newY, int oldX, int oldY) {
                if (headerHeight == 0) {
                    return;
                }

                // Past the header the fade stops updating, so the toolbar keeps its last alpha.
                if (newY > headerHeight) {
                    return;
                }

                // Example: with headerHeight 600 and newY 150, ratio is 0.25, so the toolbar and
                // the nav bar background are a quarter opaque. At newY 600 both are fully opaque.
                float ratio = (float) newY / headerHeight;
                toolbarLayout.setAlpha(ratio);

                int navBarColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_navigation_bar_background"));
                navBarLayout.setBackgroundColor(Utility.adjustAlpha(navBarColor, ratio));

                // The status bar color is tinted only when the parallax padding setting is off,
                // matching the case where initStaturBarAndNavigationBar ran the base setup.
                if (!AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
                    getWindow().setStatusBarColor(Utility.adjustAlpha(navBarColor, ratio));
                }
            }
        });

        // These are inflated with attachToRoot false. They appear only once setupContentViews
        // passes them to contentView.
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.form_couponinfo_title, contentView, false);
        titleView = titleLayout.findViewById(R.id.title);
        couponDetailFormView = titleLayout.findViewById(R.id.couponDetail);
        storeFormView = (FormView) LayoutInflater.from(mContext).inflate(R.layout.form_couponinfo_store, contentView, false);
        htmlContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.form_couponinfo_html, contentView, false);
        contentWebView = htmlContainer.findViewById(R.id.contentWebView);

        //color
        titleView.setTextColor(AppConfigManager.getInstance().getColorValue("common_detail_content_foreground_main_text"));
        htmlContainer.setBackgroundColor(AppConfigManager.getInstance().getColorValue("html_background"));

        //shadow
        if (TextUtils.equals(AppConfigManager.getInstance().getSettings().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        }
        else {
            setShadowImageVisibility(true, true);
        }
    }

    private void captureHeaderHeight() {
        headerHeight = couponImage.getHeight();
    }

    private void onUseClick(View v) {
        onRedeemClick();
    }

    private void onTransferClick(View v) {
        onTransferClicked();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Clears the error flag first; otherwise refreshIfReady would skip binding again after the
     * reload.
     */
    private void onErrorRetryClick(View view) {
        setErrorStatus(false);
        loadMyCouponDetail();
    }

    /**
     * Stores the coupon information. When brands exist, it starts the brand load for the first
     * brand id before removing its own key, so pendingRequests never empties between the two
     * loads.
     */
    private void onCouponInfoLoaded(CouponInformationBean response) {
        if (!response.getBrand_ids().isEmpty()) {
            // True only for exactly one brand. For example, ids [7] give true and [7, 9] give
            // false, but brand 7 is still loaded in both cases.
            getCouponData().setSingleBrand(response.getBrand_ids().size() == 1);

            loadBrandInfo(response.getBrand_ids().get(0));
        }

        getCouponData().setCanTransfer(response.isCan_transfer());
        getCouponData().setCouponTotal(response.getTotal());
        getCouponData().setTitle(response.getTitle());
        getCouponData().setCouponContent(response.getContent());
        getCouponData().setCouponImageUrl(response.getFeature_image().getUrl());
        getCouponData().setCouponExternalMeta(response.getExternal_meta());

        // Uses the same simple-name key that loadCouponInfo added.
        pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());
        refreshIfReady();
    }

    /**
     * Failure of the coupon information load. It sets the error flag and still removes its key, so
     * refreshIfReady can close the progress dialog without binding.
     */
    private void onCouponDetailFailure(boolean isNetworkError, String code, String message) {
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());
        refreshIfReady();
    }

    private void onStoresLoaded(SearchCouponAvailableStoreResponse.Results results) {
        getCouponData().setAll_brands_avaliable(results.isAll_brands_avaliable());
        // The count of store ids is kept as text; for example, 3 ids give "3", shown in the store
        // section with the unit suffix.
        getCouponData().setUsableStoreAmount(String.valueOf(results.getStore_ids().size()));

        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfReady();
    }

    /**
     * Same key handling as success: the key is removed, so the list can empty and the dialog can
     * close even though binding is skipped.
     */
    private void onStoresFailure(boolean isNetworkError, String code, String message) {
        setErrorStatus(true);
        Utility.showRequestFailureDialog(mContext, isNetworkError, message);

        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfReady();
    }

    /**
     * The information bar has two items; only the one whose top title equals the store label opens
     * the applicable-store screen. The amount item does nothing.
     */
    private void onStoreItemClick(InformationModel item) {
        String title = item.getTop().getTitle(mContext);
        if (TextUtils.equals(title, getString(AppConfigManager.getInstance().getText("mycoupondetail_infostore"))) && getCouponData() != null) {
            MyCouponModuleEventHelper.getInstance().myCouponClickAvailableStore(getCouponData());
            ARouter.getInstance()
                   .build(getString(R.string.route_coupon_applicable_store))
                   .withInt("coupon_applicable_store_coupon_id", getCouponData().getCouponId())
                   .navigation(mContext);
        }
    }

    private void loadCouponInfo(int couponId) {
        showProgressDialog();

        // The key is added before the request starts, so a callback that runs at once still finds
        // something to remove.
        pendingRequests.add(CouponInformationCache.getInstance().getClass().getSimpleName());

        CouponInformationCache.getInstance().getCacheInformation(
                mContext,
                couponId,
                true,
                data -> onCouponInfoLoaded((CouponInformationBean) data),
                this::onCouponDetailFailure
        );
    }

    private void loadBrandInfo(int brandId) {
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(brandId);
        // With no brand provider, no key is added and no brand data is set, and refreshIfReady
        // proceeds without it.
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(
                    brandIds,
                    map -> onBrandLoaded(brandId, map)
            );
        }
    }

    /**
     * If the map has no entry for brandId, the name and image stay unset, but the key is still
     * removed so the page can finish loading.
     */
    private void onBrandLoaded(int brandId, Map<Integer, BrandInformationBean> brandInfoMap) {
        BrandInformationBean brandInfo = brandInfoMap.get(brandId);
        if (brandInfo != null) {
            getCouponData().setBrandName(brandInfo.getTitle());
            getCouponData().setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
        }

        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        refreshIfReady();
    }

    /**
     * Fills the title, header images and bottom buttons. Transfer and its separator start hidden
     * and are shown only in the cases below.
     */
    private void bindCouponInfo() {
        setNavTitleText(getCouponData().getTitle());
        bottomLayout.setVisibility(View.VISIBLE);
        titleView.setText(getCouponData().getTitle());

        bottomSeparator.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);

        // Status "available": the use button stays, and transfer is added if allowed. Any other
        // status with transfer allowed: only transfer is shown. Otherwise the use button is
        // disabled and its label names the status; an unknown status keeps the default label.
        if (TextUtils.equals(getCouponData().getCouponStatus(), "available")) {
            if (canTransfer()) {
                bottomSeparator.setVisibility(View.VISIBLE);
                transferButton.setVisibility(View.VISIBLE);
            }
        }
        else if (canTransfer()) {
            useButton.setVisibility(View.GONE);
            transferButton.setVisibility(View.VISIBLE);
        }
        else {
            useButton.setEnabled(false);
            bottomLayout.setEnabled(false);
            switch (getCouponData().getCouponStatus()) {
                case "redeemed":
                    useButton.setText(AppConfigManager.getInstance().getText("mycoupondetail_b_used"));
                    break;
                case "obsolete":
                    useButton.setText(AppConfigManager.getInstance().getText("mycoupondetail_b_invalid"));
                    break;
                case "expired":
                    useButton.setText(AppConfigManager.getInstance().getText("mycoupondetail_b_expired"));
                    break;
                case "notyet":
                    useButton.setText(AppConfigManager.getInstance().getText("mycoupondetail_b_unopened"));
                    break;
                default:
                    break;
            }
        }

        // Empty content hides the whole HTML section rather than showing a blank web view.
        if (!TextUtils.isEmpty(getCouponData().getCouponContent())) {
            WebContentLoader.loadHtml(mContext, contentWebView, getCouponData().getCouponContent());
        } else {
            htmlContainer.setVisibility(View.GONE);
        }

        ImageHelper.loadImage(mContext, couponImage, getCouponData().getCouponImageUrl());

        // The brand image is loaded only in multi-brand app settings for a coupon tied to one
        // brand, the same case in which updateArrowVisibility keeps the arrow container visible.
        if (!AppConfigManager.getInstance().getSettings().isSingleBrand() && getCouponData().isSingleBrand()) {
            ImageHelper.loadRoundImage(mContext, brandImage, getCouponData().getBrandImageUrl(), true);
        }
    }

    /**
     * Builds the coupon detail rows in a fixed order: coupon number (if enabled), usable duration,
     * brand name (for a non-funticket single-brand coupon in a multi-brand setup), then
     * transferability (unless hidden).
     */
    private void bindKeyValueSection() {
        List<KeyValueBean> data = new ArrayList<>();

        if (AppConfigManager.getInstance().getSettings().getMyCouponNumber()) {
            KeyValueBean couponNoItem = new KeyValueBean();
            couponNoItem.setKey(getString(AppConfigManager.getInstance().getText("mycoupondetail_couponno")));
            couponNoItem.setValue(getCouponData().getCouponNo());
            data.add(couponNoItem);
        }

        KeyValueBean systemDateItem = new KeyValueBean();
        systemDateItem.setKey(getString(AppConfigManager.getInstance().getText("mycoupondetail_usableduration")));
        systemDateItem.setValue(getCouponData().getDuration());
        data.add(systemDateItem);

        //品牌
        if (getCouponData().getCouponType() != 2) {
            if (!AppConfigManager.getInstance().getSettings().isSingleBrand()) {
                if (getCouponData().isSingleBrand()) {
                    KeyValueBean brandNameItem = new KeyValueBean();
                    brandNameItem.setKey(getString(AppConfigManager.getInstance().getText("mycoupondetail_brands")));
                    brandNameItem.setValue(getCouponData().getBrandName());
                    data.add(brandNameItem);
                }
            }
        }

        //可否轉贈
        if (!AppConfigManager.getInstance().getSettings().getMyCouponTransferHidden()) {
            KeyValueBean transferItem = new KeyValueBean();
            transferItem.setKey(getString(AppConfigManager.getInstance().getText("mycoupondetail_transfer")));
            if (getCouponData().isCanTransfer()) {
                transferItem.setValue(getString(AppConfigManager.getInstance().getText("mycoupondetail_transferable")));
            }
            else {
                transferItem.setValue(getString(AppConfigManager.getInstance().getText("mycoupondetail_nontransferable")));
            }
            data.add(transferItem);
        }

        // All rows share one KeyValueView, with the configured colon text between key and value.
        KeyValueView couponDetailKeyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(R.dimen.detail_text_normal)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_detail_content_foreground_second_text")))
                .setSeparator(AppConfigManager.getInstance().getText("g_colon"))
                .addKeyValueDataList(data)
                .build();
        FormAdapter couponDetailAdapter = new FormAdapter();
        couponDetailAdapter.addItem(couponDetailKeyValueView);

        couponDetailFormView.setAdapter(couponDetailAdapter);
    }

    /**
     * Runs after setupContentViews, when the title view is already in contentView.
     */
    private void updateArrowVisibility() {
        //funticket 模式不顯示此區塊
        if (getCouponData().getCouponType() == 2) {
            arrowContainer.setVisibility(View.GONE);
            return;
        }

        if (AppConfigManager.getInstance().getSettings().isSingleBrand() || !getCouponData().isSingleBrand()) {
            arrowContainer.setVisibility(View.GONE);
            return;
        }

        //區塊顯示時，動態調整couponTitle的寬度
        titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                - mContext.getResources().getDimensionPixelSize(R.dimen.main_lr_margin)
                - ((ViewGroup.MarginLayoutParams) arrowContainer.getLayoutParams()).rightMargin;
    }

    /**
     * Only type 1 coupons get this section. The bar has two items: usable stores (either the
     * all-brands text, or the count with a unit) and the amount, with the total passed into the
     * unit format string.
     */
    private void bindStoreSection() {
        if (getCouponData().getCouponType() != 1) {
            storeFormView.setVisibility(View.GONE);
            return;
        }

        InformationElement storeTitleElement = new InformationElement();
        storeTitleElement.setTitle(getString(AppConfigManager.getInstance().getText("mycoupondetail_infostore")));
        storeTitleElement.setIndicator_visible(true);

        InformationElement storeValueElement = new InformationElement();
        if (getCouponData().isAll_brands_avaliable()) {
            storeValueElement.setTitle(getString(AppConfigManager.getInstance().getText("mycoupondetail_infostoreallbrands")));
        }
        else {
            storeValueElement.setTitle(getCouponData().getUsableStoreAmount());
            storeValueElement.setSuffix(getString(AppConfigManager.getInstance().getText("mycoupondetail_infostoreunit")));
        }

        InformationModel storeTitleInfo = new InformationModel();
        storeTitleInfo.setTop(storeTitleElement);
        storeTitleInfo.setBottom(storeValueElement);

        InformationElement amountTitleElement = new InformationElement();
        amountTitleElement.setTitle(getString(AppConfigManager.getInstance().getText("mycoupondetail_infoamount")));

        InformationElement amountValueElement = new InformationElement();
        amountValueElement.setTitle(getCouponData().getCouponAmount());
        amountValueElement.setSuffix(getString(AppConfigManager.getInstance().getText("mycoupondetail_amountunit"), getCouponData().getCouponTotal()));

        InformationModel amountTitleInfo = new InformationModel();
        amountTitleInfo.setTop(amountTitleElement);
        amountTitleInfo.setBottom(amountValueElement);

        List<InformationModel> data = new ArrayList<>();
        data.add(storeTitleInfo);
        data.add(amountTitleInfo);

        InformationBar informationBar = new InformationBar(mContext)
                .setItemClickListener(this::onStoreItemClick)
                .setItemTopTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_detail_content_background_second_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_detail_content_background_emphasize_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_detail_content_background_second_text")))
                .setData(data);
        informationBar.build();

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(informationBar);
        storeFormView.setAdapter(adapter);
    }

    /**
     * Places the three inflated sections in contentView in this order: title with details, stores,
     * HTML content.
     */
    private void setupContentViews() {
        List<ContentViewBean> items = new ArrayList<>();
        items.add(new ContentViewBean(titleLayout, 102));
        items.add(new ContentViewBean(storeFormView, 101));
        items.add(new ContentViewBean(htmlContainer, 102));

        contentView.setContentViewList(items);
        contentView.build();
    }

    /**
     * Called at the end of every load path. It acts only when nothing is pending. It binds all
     * sections and sends the open event only if there is no error, and it closes the progress
     * dialog in both cases.
     */
    private void refreshIfReady() {
        if (pendingRequests.isEmpty()) {
            if (getCouponData() != null && !isErrorStatus()) {
                bindCouponInfo();
                bindKeyValueSection();
                bindStoreSection();
                setupContentViews();
                MyCouponModuleEventHelper.getInstance().openMyCouponDetail(getCouponData());

                updateArrowVisibility();
            }
            dismissProgressDialog();
        }
    }

    /**
     * Closes the page and reports the status "invalid" after a redeem response has been shown.
     */
    private void onInvalidClick(View view) {
        finishWithCouponStatus("invalid");
    }

    private void onRetypeCheckCodeClick(String checkCode, View view) {
        showRedeemCheckDialog(checkCode);
    }

    private void onRedeemConfirmClick(String brandCode, String storeCode, View view) {
        redeemCoupon(brandCode, storeCode);
    }

    /**
     * Sends a single-quantity redeem for the current coupon number at the given brand and store.
     * The result is handled by redeemCallback, which also closes the progress dialog.
     */
    private void redeemCoupon(String brandCode, String storeCode) {
        showProgressDialog();

        CouponRedeemBody.Params params = new CouponRedeemBody.Params();
        params.setCoupon_no(getCouponData().getCouponNo());
        params.setBrand_code(brandCode);
        params.setStore_code(storeCode);
        params.setSource_uuid("app");
        params.setTransaction_type("normal");
        params.setQuantity(1);

        CouponRedeemBody body = new CouponRedeemBody(params, MemberHelper.getMemberAccessToken(mContext));

        CouponApiClient.getInstance().redeem(body, new ApiSubscriber(mContext, redeemCallback));
    }

    /**
     * Like loadBrandInfo, this is skipped entirely when there is no provider, so no key is left
     * waiting.
     */
    private void loadAvailableStores(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(
                    couponId,
                    this::onStoresLoaded,
                    this::onStoresFailure
            );
        }
    }

    /**
     * An error makes the toolbar and status bar fully opaque so the error view has a normal
     * header. Clearing it restores the transparent state that matches scroll position zero.
     */
    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);

        if (isError) {
            int color = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_navigation_bar_background"));
            getWindow().setStatusBarColor(color);

            toolbarLayout.setAlpha(1.0f);
        }
        else {
            int color = ContextCompat.getColor(mContext, R.color.main11);
            getWindow().setStatusBarColor(color);

            toolbarLayout.setAlpha(0f);
        }
    }

    /**
     * Used both on create and on retry. Each call adds the detail callback's key again, and
     * onRequestDone removes one entry.
     */
    protected void loadMyCouponDetail() {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(myCouponId);

        MyCouponDetailBody myCouponDetailBody = new MyCouponDetailBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        pendingRequests.add(couponDetailCallback.getClass().getName());
        CouponApiClient.getInstance().getMyCouponDetail(myCouponDetailBody, new ApiSubscriber(mContext, couponDetailCallback));
    }

    /**
     * Reads the brand and store codes from the external meta again, and shows the redeem failure
     * dialog if either is empty.
     */
    protected void redeemFromMetaData() {
        String brandCode = getCouponData().getCouponExternalMetaValue("coupon_redeem_brand_code");
        String storeCode = getCouponData().getCouponExternalMetaValue("coupon_redeem_store_code");

        if (TextUtils.isEmpty(brandCode) || TextUtils.isEmpty(storeCode)) {
            Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getText("mycoupondetail_e_redeemfailure")), null);
            return;
        }

        redeemCoupon(brandCode, storeCode);
    }

    /**
     * The positive button compares the typed text with checkCode exactly. A match redeems from the
     * meta data; a mismatch opens the fail dialog, whose retype button reopens this dialog.
     */
    protected void showRedeemCheckDialog(String checkCode) {
        Utility.showEditTextCommonDialog(mContext,
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemcheckcode_title")),
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemcheckcode_msg")),
                1,
                new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        if (TextUtils.equals(checkCode, content)) {
                            redeemFromMetaData();
                        }
                        else {
                            showRedeemCheckFailDialog(checkCode);
                        }
                    }

                    @Override
                    public void onNegativeCLick() {

                    }
                });
    }

    protected void showRedeemCheckFailDialog(String checkCode) {
        Utility.showTwoButtonCommonDialog(mContext,
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemcheckcodefail_msg")),
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemcheckcodefail_retype")),
                v -> onRetypeCheckCodeClick(checkCode, v),
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemcheckcodefail_close")));
    }

    /**
     * Needs both brand and store codes. If a check code is present, that code must be typed before
     * redeeming; otherwise a plain OK/cancel confirmation leads to redeemCoupon.
     */
    protected void startRedeemFlow() {
        String checkCode = getCouponData().getCouponExternalMetaValue("coupon_redeem_check_code");
        String brandCode = getCouponData().getCouponExternalMetaValue("coupon_redeem_brand_code");
        String storeCode = getCouponData().getCouponExternalMetaValue("coupon_redeem_store_code");
        if (TextUtils.isEmpty(brandCode) || TextUtils.isEmpty(storeCode)) {
            Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getText("mycoupondetail_e_redeemfailure")), null);
            return;
        }

        if (!TextUtils.isEmpty(checkCode)) {
            showRedeemCheckDialog(checkCode);
            return;
        }

        Utility.showTwoButtonCommonDialog(mContext,
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemtitle")),
                getString(AppConfigManager.getInstance().getText("mycoupondetail_a_redeemmsg")),
                getString(AppConfigManager.getInstance().getText("g_ok")), v -> onRedeemConfirmClick(brandCode, storeCode, v),
                getString(AppConfigManager.getInstance().getText("g_cancel")), null);
    }

    /**
     * Funticket coupons open their redeem URL. Otherwise the meta value "App" starts the in-app
     * flow, and "POS" or any other value opens the coupon code screen.
     */
    protected void onRedeemClick() {
        MyCouponModuleEventHelper.getInstance().myCouponClickRedeem(getCouponData());

        // funticket
        if (getCouponData().getCouponType() == 2) {
            openWebPage(getCouponData().getFunticketUrl());
            return;
        }

        switch (getCouponData().getCouponExternalMetaValue("coupon_redeem_source")) {
            case "App":
                startRedeemFlow();
                return;
            case "POS":
            default:
                openCouponCodeScreen();
                return;
        }
    }

    /**
     * Passes the whole coupon data to the code screen as one JSON string made by Gson.
     */
    protected void openCouponCodeScreen() {
        ARouter.getInstance()
                .build(getString(R.string.route_coupon_code))
                .withString("coupon_code_coupon_info", new Gson().toJson(getCouponData()))
                .navigation(mContext);
    }
}
