/*
 * Shows one coupon activity, whose id comes from an int intent extra, and lets the user redeem it.
 * onCreate binds views, sets up the redeem helper and the static sections, then requests the
 * activity; the listener's result fans out into brand, coupon, voucher, point and store lookups.
 * Each lookup adds a name to pendingRequests before it starts, and its callback removes one copy,
 * so checkAllLoaded fills the page only once the list drains and activityData is set. Loaded beans
 * collect in id-keyed maps, which the bind methods read with empty defaults for any missing entry.
 */
package com.ixvovo.mmrmcouponactivity;

import com.annimon.stream.Stream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import config.AppConfigManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailCouponBean;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailVoucherBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import form.FormAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import point.PointItemView;

import ui.ViewHelper;

import app.ui.util.ScreenUtils;
import app.ui.util.WebContentLoader;

@Route(path = "/couponactivity/CouponActivityDetailActivity")
public class CouponActivityDetailActivity extends BaseActivity
{
    private TextView redeemButton;
    /**
     * Set when redeem is tapped while logged out. onResume reads it on return from the login flow,
     * retries the redeem if the user is now logged in, and clears it either way.
     */
    private boolean pendingRedeemAfterLogin;
    private ImageView bannerImageView;
    private RelativeLayout navBarLayout;
    private MaskableFrameLayout brandImageContainer;
    private ImageView brandLogoView;
    private ConstraintLayout toolbarLayout;
    private ContentView contentView;
    private ImageScrollView scrollView;
    private ImageView backButton;
    private RelativeLayout infoSectionLayout;
    private TextView activityTitleView;
    private FormView metaListView;
    /**
     * Measured banner height in pixels. It stays zero until captureBannerHeight runs after layout,
     * and the scroll listener does nothing while it is zero.
     */
    private int bannerHeight;
    private RelativeLayout pointSectionLayout;
    private FormView pointListView;
    private RelativeLayout couponSectionLayout;
    private FormView couponListView;
    private FrameLayout htmlContainer;
    private WebView htmlWebView;
    /**
     * Package-visible so CouponActivityInfoListener can assign it. It is null until the activity
     * info arrives, and checkAllLoaded binds nothing while it stays null.
     */
    CouponActivityData activityData;
    private CouponActivityRedeemHelper redeemHelper;
    /**
     * Keyed by coupon id and filled from coupon info; store results later amend the matching bean.
     * Ids missing here get a bare bean from getCouponBeanOrDefault.
     */
    private Map couponMap = new HashMap();
    /**
     * Keyed by voucher id. Ids missing here get a bare bean from getVoucherBeanOrDefault.
     */
    private Map voucherMap = new HashMap();
    /**
     * Keyed by point id. bindPointLists passes this same map object to the redeem helper.
     */
    private Map pointInfoMap = new HashMap();
    /**
     * Keyed by point id for external points. Like pointInfoMap, this map object is handed to the
     * redeem helper.
     */
    private Map externalPointInfoMap = new HashMap();
    /**
     * Keyed by brand id and merged across every brand request: the activity's own brand, then the
     * brands of its coupons and vouchers.
     */
    private Map brandInfoMap = new HashMap();
    /**
     * Holds one name per request in flight. The same name can appear several times, for example
     * one store-provider entry per coupon, and each completion removes only one copy.
     */
    List pendingRequests = new ArrayList();
    /**
     * Handles the activity info response. Its class name is registered in pendingRequests when the
     * request is sent.
     */
    private RequestCallback activityInfoListener = new CouponActivityInfoListener(this);
    /**
     * Read from the intent in initRedeemHelper. It stays 0 when the intent has no extras.
     */
    int activityId;

    /**
     * Must run before initViews, which dereferences every view looked up here.
     */
    protected void bindViews()
    {
        this.redeemButton = (TextView) this.findViewById(ViewResourceIds.redeemButton);
        this.bannerImageView = (ImageView) this.findViewById(ViewResourceIds.bannerImageId);
        this.navBarLayout = (RelativeLayout) this.findViewById(ViewResourceIds.navBarLayout);
        this.brandImageContainer = (MaskableFrameLayout) this.findViewById(ViewResourceIds.brandImageContainer);
        this.brandLogoView = (ImageView) this.findViewById(ViewResourceIds.brandLogo);
        this.toolbarLayout = (ConstraintLayout) this.findViewById(ViewResourceIds.toolbarLayout);
        this.contentView = (ContentView) this.findViewById(ViewResourceIds.contentView);
        this.scrollView = (ImageScrollView) this.findViewById(ViewResourceIds.scrollView);
        this.backButton = (ImageView) this.findViewById(ViewResourceIds.backButton);
    }

    @Override
    protected int getContentView()
    {
        return LayoutResourceIds.activityCouponActivityDetail;
    }

    @Override
    protected void initStaturBarAndNavigationBar()
    {
        // With status-bar padding enabled, the bars are set only on API 35 and newer, and nothing
        // is set on older versions. Super is skipped in both of those cases.
        if (AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled())
        {
            if (Build.VERSION.SDK_INT >= 35)
            {
                this.setStatusBar(null);
                this.setNavigationBar(false);
            }
        }
        else
        {
            super.initStaturBarAndNavigationBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: views must be bound before initViews uses them, and initRedeemHelper
        // reads activityId from the intent before requestActivityInfo puts it into the request
        // body.
        super.onCreate(savedInstanceState);
        this.bindViews();
        this.initRedeemHelper();
        this.initViews();
        this.requestActivityInfo();
    }

    private void initRedeemHelper()
    {
        Intent intent = this.getIntent();
        if (intent != null && intent.getExtras() != null)
        {
            // The key must match the one used by whoever builds this activity's intent; a missing
            // key yields 0.
            this.activityId = intent.getExtras().getInt("coupon_activity_detail_activity_id");
        }
        this.redeemHelper = new CouponActivityRedeemHelper(this.mContext);
        this.redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener()
        {
            @Override
            public void onStartLoad()
            {
                CouponActivityDetailActivity.this.showProgressDialog();
            }

            @Override
            public void onFinishLoad()
            {
                CouponActivityDetailActivity.this.dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse response)
            {
                // The response data is serialized to JSON so the result page receives it as a
                // single string extra.
                String json = new Gson().toJson(response.getData());
                ARouter.getInstance().build(CouponActivityDetailActivity.this.getString(StringResourceIds.redeemResultRoute)).withString("coupon_activity_redeem_result_json", json).navigation(CouponActivityDetailActivity.this.mContext);
            }

            @Override
            public void onRedeemMultipleSuccess(boolean needLogin)
            {
                // When login is still required, the login check is given the my-coupon-list route.
                // Otherwise the activity list is flagged for refresh and this page closes.
                if (needLogin)
                {
                    LoginChecker.loginCheck(CouponActivityDetailActivity.this.mContext, CouponActivityDetailActivity.this.getString(StringResourceIds.myCouponListRoute));
                }
                else
                {
                    CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
                    CouponActivityDetailActivity.this.finish();
                }
            }
        });
    }

    private void initViews()
    {
        this.setTransparentNavigationAndStatusTextColor(this.navBarLayout, this.toolbarLayout);
        final CouponActivityDetailActivity activity = this;
        // Retry reissues the whole activity request, which restarts the fan-out of the dependent
        // lookups.
        this.setOnErrorViewClickListener(view -> activity.onErrorRetryClicked(view));
        ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.bannerImageView.getLayoutParams();
        String dimenRatio = imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio();
        // The configured ratio replaces the layout's dimension ratio only when it is non-empty;
        // otherwise the XML value stays.
        if (!TextUtils.isEmpty(dimenRatio))
        {
            params.dimensionRatio = dimenRatio;
        }

        this.backButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        this.backButton.setOnClickListener(view -> activity.onBackClicked(view));
        this.brandLogoView.setBackgroundColor(AppConfigManager.getInstance().getColorValue("image_placeholder").intValue());
        ViewHelper.setupButton(this.redeemButton);
        this.redeemButton.setOnClickListener(view -> activity.onRedeemClicked(view));
        // The height is read in a posted runnable because the banner has no measured size until
        // after the first layout pass.
        this.bannerImageView.post(() -> activity.captureBannerHeight());
        // Fades the toolbar and status bar in while the banner scrolls out of view.
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY)
            {
                // Example: with bannerHeight 600 and scrollY 300, the fraction is 0.5, so the
                // toolbar and bar color are half opaque. Beyond 600 nothing is updated, so the
                // last values set remain.
                if (CouponActivityDetailActivity.this.bannerHeight != 0 && scrollY <= CouponActivityDetailActivity.this.bannerHeight)
                {
                    float totalHeight = (float) scrollY / (float) CouponActivityDetailActivity.this.bannerHeight;
                    CouponActivityDetailActivity.this.toolbarLayout.setAlpha(totalHeight);
                    int navigationBackgroundColor = ContextCompat.getColor(CouponActivityDetailActivity.this.mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
                    CouponActivityDetailActivity.this.navBarLayout.setBackgroundColor(Utility.adjustAlpha(navigationBackgroundColor, totalHeight));
                    // The window status bar is tinted only when status-bar padding is off; with
                    // padding on, the nav bar background alone fades.
                    if (!AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled())
                    {
                        CouponActivityDetailActivity.this.getWindow().setStatusBarColor(Utility.adjustAlpha(navigationBackgroundColor, totalHeight));
                    }
                }
            }
        });
        // The four sections are inflated unattached. setupContentViews later hands them to
        // contentView in display order.
        this.infoSectionLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(LayoutResourceIds.sectionInfo, this.contentView, false);
        this.activityTitleView = (TextView) this.infoSectionLayout.findViewById(ViewResourceIds.activityTitle);
        this.metaListView = (FormView) this.infoSectionLayout.findViewById(ViewResourceIds.metaListId);
        this.activityTitleView.setTextColor(AppConfigManager.getInstance().getColorValue("common_detail_content_background_main_text").intValue());
        this.pointSectionLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(LayoutResourceIds.sectionPoint, this.contentView, false);
        this.pointListView = (FormView) this.pointSectionLayout.findViewById(ViewResourceIds.pointList);
        TextView pointTitleView = (TextView) this.pointSectionLayout.findViewById(ViewResourceIds.pointTitle);
        pointTitleView.setText(AppConfigManager.getInstance().getStringId("couponactivitydetail_usepointtitle"));
        pointTitleView.setTextColor(AppConfigManager.getInstance().getColorValue("common_detail_content_foreground_main_text").intValue());
        this.couponSectionLayout = (RelativeLayout) LayoutInflater.from(this.mContext).inflate(LayoutResourceIds.sectionCoupon, this.contentView, false);
        this.couponListView = (FormView) this.couponSectionLayout.findViewById(ViewResourceIds.couponList);
        this.htmlContainer = (FrameLayout) LayoutInflater.from(this.mContext).inflate(LayoutResourceIds.sectionHtml, this.contentView, false);
        this.htmlContainer.setBackgroundColor(AppConfigManager.getInstance().getColorValue("html_background").intValue());
        this.htmlWebView = (WebView) this.htmlContainer.findViewById(ViewResourceIds.htmlWebView);
        // Single-brand apps hide the brand logo. Otherwise the title width becomes the screen
        // width minus a fixed offset and the logo container's right margin, so the title does not
        // run under the logo.
        if (AppConfigManager.getInstance().getSettings().isSingleBrand())
        {
            this.brandImageContainer.setVisibility(View.GONE);
        }
        else
        {
            this.activityTitleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) this.mContext) - this.mContext.getResources().getDimensionPixelSize(DimenResourceIds.titleWidthOffset) - ((ViewGroup.MarginLayoutParams) this.brandImageContainer.getLayoutParams()).rightMargin;
        }

        // Only the exact setting "hide" turns the feature-image shadows off; any other value shows
        // both.
        if (TextUtils.equals(AppConfigManager.getInstance().getSettings().getFeatureImageShadowSettings(), "hide"))
        {
            this.setShadowImageVisibility(false, false);
        }
        else
        {
            this.setShadowImageVisibility(true, true);
        }

    }

    /**
     * This callback can run several times, once per loadBrandInfo call. putAll merges the results,
     * and each call removes one pending entry.
     */
    private void onBrandInfoLoaded(Map result)
    {
        this.brandInfoMap.putAll(result);
        this.pendingRequests.remove(this.getBrandInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    private void onCouponInfoLoaded(Map infoMap)
    {
        this.setErrorStatus(false);
        // Each coupon entry becomes a bean stored under its coupon id.
        Stream.of(infoMap).map(entry -> toCouponBean((Map.Entry) entry)).forEach(couponBean -> this.putCouponBean((CouponActivityDetailCouponBean) couponBean));
        // One store lookup is made per distinct coupon id. Its result later fills that coupon
        // bean's store count and all-brands flag.
        Stream.of(infoMap).map(entry -> couponIdOf((Map.Entry) entry)).distinct().forEach(couponId -> this.loadStoreInfoById((Integer) couponId));
        // Brand ids are taken from the first brand of each coupon that has any, deduplicated
        // before the request.
        this.loadBrandInfo(Stream.of(infoMap).filterNot(entry -> couponHasNoBrand((Map.Entry) entry)).map(entry -> firstBrandId((Map.Entry) entry)).distinct().toList());
        // The coupon entry is removed only after the store and brand requests are queued, so
        // pendingRequests cannot empty and trigger binding before those results arrive.
        this.pendingRequests.remove(this.getMyCouponInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    private void loadStoreInfoById(Integer couponId)
    {
        this.requestStoreInfo(couponId);
    }

    /**
     * A failure still removes its pending entry, so binding goes ahead once the other requests
     * finish. The coupons then show as bare default beans.
     */
    private void onCouponInfoFailed(boolean isApiError, String responseCode, String responseMessage)
    {
        Utility.showRequestFailureDialog(this.mContext, isApiError, responseMessage);
        this.setErrorStatus(true);
        this.pendingRequests.remove(this.getMyCouponInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    /**
     * Point and external-point loads both register under the point provider's class name, so these
     * two callbacks each remove one of two equal entries.
     */
    private void onExternalPointLoaded(Map result)
    {
        this.externalPointInfoMap.putAll(result);
        this.pendingRequests.remove(this.getPointInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    private void onPointLoaded(Map result)
    {
        this.pointInfoMap.putAll(result);
        this.pendingRequests.remove(this.getPointInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    /**
     * Follows the coupon flow without store lookups. Brand requests are queued before the voucher
     * entry is removed, which keeps pendingRequests from emptying early.
     */
    private void onVoucherInfoLoaded(Map vouchers)
    {
        this.setErrorStatus(false);
        Stream.of(vouchers).map(entry -> toVoucherBean((Map.Entry) entry)).forEach(voucherBean -> this.putVoucherBean((CouponActivityDetailVoucherBean) voucherBean));
        this.loadBrandInfo(Stream.of(vouchers).filterNot(entry -> voucherHasNoBrand((Map.Entry) entry)).map(entry -> voucherFirstBrandId((Map.Entry) entry)).distinct().toList());
        this.pendingRequests.remove(this.getVoucherInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    /**
     * As with coupons, the pending entry is removed on failure so the rest of the page can still
     * bind.
     */
    private void onVoucherInfoFailed(boolean isApiError, String responseCode, String responseMessage)
    {
        Utility.showRequestFailureDialog(this.mContext, isApiError, responseMessage);
        this.setErrorStatus(true);
        this.pendingRequests.remove(this.getVoucherInfoProvider().getClass().getName());
        this.checkAllLoaded();
    }

    private void onErrorRetryClicked(View v)
    {
        this.requestActivityInfo();
    }

    private void onBackClicked(View v)
    {
        this.navigateBack();
    }

    private void onRedeemClicked(View v)
    {
        this.onRedeemRequested();
    }

    private void captureBannerHeight()
    {
        this.bannerHeight = this.bannerImageView.getHeight();
    }

    private void onStoreLoaded(int couponId, SearchCouponAvailableStoreResponse.Results storeResults)
    {
        // couponId is autoboxed to Integer, matching the keys stored by putCouponBean. A result
        // for an unknown coupon is ignored.
        CouponActivityDetailCouponBean couponBean = (CouponActivityDetailCouponBean) this.couponMap.get(couponId);
        if (couponBean != null)
        {
            couponBean.setAll_brands_avaliable(storeResults.isAll_brands_avaliable());
            // The available-store count is stored as text holding the number of returned store
            // ids; for example, three ids give "3".
            couponBean.setCouponAvailableStore(String.valueOf(storeResults.getStore_ids().size()));
        }

        this.pendingRequests.remove(this.getStoreProvider().getClass().getName());
        this.checkAllLoaded();
    }

    private void onStoreFailed(boolean isApiError, String responseCode, String responseMessage)
    {
        Utility.showRequestFailureDialog(this.mContext, isApiError, responseMessage);
        this.setErrorStatus(true);
        this.pendingRequests.remove(this.getStoreProvider().getClass().getName());
        this.checkAllLoaded();
    }

    private void onVoucherClicked(CouponActivityDetailVoucherBean voucher, View v)
    {
        VoucherReflectHelper.getInstance().openVoucherDetailPage(this.mContext, voucher.getVoucherId());
    }

    private void onCouponClicked(CouponActivityDetailCouponBean coupon, View v)
    {
        ARouter.getInstance().build(this.getString(StringResourceIds.couponDetailRoute)).withInt("coupon_detail_coupon_id", coupon.getCouponId()).navigation(this.mContext);
    }

    /**
     * The brand id is set only when the voucher lists any brands, and then it is the first one.
     */
    private static CouponActivityDetailVoucherBean toVoucherBean(Map.Entry entry)
    {
        VoucherInformationBean voucher = (VoucherInformationBean) entry.getValue();
        CouponActivityDetailVoucherBean vd = new CouponActivityDetailVoucherBean(voucher.getVoucher_id());
        if (!voucher.getBrand_ids().isEmpty())
        {
            vd.setBrandId(voucher.getBrand_ids().get(0).intValue());
        }
        vd.setVoucherName(voucher.getTitle());
        vd.setVoucherImageUrl(voucher.getFeature_image().getUrl());
        vd.setVoucherTotal(voucher.getTotal());
        vd.setVoucherDuration(voucher.getDuration());
        return vd;
    }

    private void putVoucherBean(CouponActivityDetailVoucherBean vb)
    {
        this.voucherMap.put(vb.getVoucherId(), vb);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.setGACurrentScreen(this.getString(StringResourceIds.gaScreenName));
        // This handles the return from the login flow started in onRedeemRequested. The login
        // state is checked again, and the redeem runs only if the user is now logged in.
        if (this.pendingRedeemAfterLogin)
        {
            LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener()
            {
                @Override
                public void onStart()
                {
                    CouponActivityDetailActivity.this.showProgressDialog();
                }

                @Override
                public void onFinish()
                {
                    CouponActivityDetailActivity.this.dismissProgressDialog();
                }

                @Override
                public void onStateLogin()
                {
                    CouponActivityDetailActivity.this.redeemHelper.redeemCouponActivity(CouponActivityDetailActivity.this.activityData);
                }

                @Override
                public void onStateNonLogin()
                {
                }
            });
            // Cleared immediately after the check starts, regardless of its outcome, so a later
            // resume does not retry again.
            this.pendingRedeemAfterLogin = false;
        }
    }

    private static boolean voucherHasNoBrand(Map.Entry entry)
    {
        return ((VoucherInformationBean) entry.getValue()).getBrand_ids().isEmpty();
    }

    /**
     * Only called on entries that voucherHasNoBrand did not filter out, so get(0) always has an
     * element.
     */
    private static Integer voucherFirstBrandId(Map.Entry entry)
    {
        return ((VoucherInformationBean) entry.getValue()).getBrand_ids().get(0);
    }

    /**
     * Does nothing until activityData is loaded. Logged-in users redeem at once; logged-out users
     * get the pending flag and the login page, and onResume finishes the redeem.
     */
    protected void onRedeemRequested() {
        if (activityData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener()  {
                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    pendingRedeemAfterLogin = true;
                    LoginChecker.loginCheck(mContext, "");
                }
            });
        }
    }

    /**
     * Maps one coupon info entry to the bean used for display. The type follows the fun-ticket
     * flag and later decides the ticket layout and info line.
     */
    private static CouponActivityDetailCouponBean toCouponBean(Map.Entry entry)
    {
        CouponInformationBean coupon = (CouponInformationBean) entry.getValue();
        CouponActivityDetailCouponBean cd = new CouponActivityDetailCouponBean(coupon.getCoupon_id());
        if (!coupon.getBrand_ids().isEmpty())
        {
            // isSingleBrand is true only when exactly one brand id is listed. With no brand ids,
            // neither it nor brandId is set.
            cd.setSingleBrand(coupon.getBrand_ids().size() == 1);
            cd.setBrandId(coupon.getBrand_ids().get(0).intValue());
        }
        cd.setCouponName(coupon.getTitle());
        cd.setCouponImageUrl(coupon.getFeature_image().getUrl());
        cd.setCouponTotal(coupon.getTotal());
        cd.setCouponDuration(coupon.getDuration());
        // 2 marks a fun ticket, 1 a regular coupon
        cd.setCouponType(coupon.isFunTicket() ? 2 : 1);
        return cd;
    }

    private void putCouponBean(CouponActivityDetailCouponBean cb)
    {
        this.couponMap.put(cb.getCouponId(), cb);
    }

    private static Integer couponIdOf(Map.Entry entry)
    {
        CouponInformationBean coupon = (CouponInformationBean) entry.getValue();
        return coupon.getCoupon_id();
    }

    private static boolean couponHasNoBrand(Map.Entry entry)
    {
        CouponInformationBean coupon = (CouponInformationBean) entry.getValue();
        return coupon.getBrand_ids().isEmpty();
    }

    private static Integer firstBrandId(Map.Entry entry)
    {
        // Only called on entries that couponHasNoBrand did not filter out, so get(0) always has an
        // element.
        return ((CouponInformationBean) entry.getValue()).getBrand_ids().get(0);
    }

    @Override
    public void setErrorStatus(boolean hasError) {
        super.setErrorStatus(hasError);
        // On error, the toolbar is fully opaque and the status bar takes the nav bar color. On
        // success, the toolbar goes transparent again so the scroll fade can start from zero.
        if (hasError) {
            int backgroundColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(backgroundColor);
            this.toolbarLayout.setAlpha(1.0f);
        } else {
            int color = ContextCompat.getColor(mContext, ColorResourceIds.statusBarDefault);
            getWindow().setStatusBarColor(color);
            this.toolbarLayout.setAlpha(0.0f);
        }
    }

    protected void navigateBack() {
        onBackPressed();
    }

    /**
     * Coupons are added first, then vouchers, each in the order the activity lists their ids, all
     * into one adapter for the shared list.
     */
    private void bindCouponAndVoucherLists() {
        int marginSize = this.getResources().getDimensionPixelSize(DimenResourceIds.couponListDivider);
        FormAdapter formAdapter = new FormAdapter();
        Stream.of(activityData.getActivityCouponIdList())
        .map(couponId -> this.getCouponBeanOrDefault(couponId))
        .forEachIndexed((index, couponBean) -> this.addCouponItem(formAdapter, index, couponBean));

        Stream.of(activityData.getActivityVoucherIdList())
        .map(voucherId -> this.getVoucherBeanOrDefault(voucherId))
        .forEachIndexed((index, voucherBean) -> this.addVoucherItem(formAdapter, index, voucherBean));
        couponListView.setDividerDrawable(Utility.generateDividerDrawable(mContext, 0, marginSize));
        couponListView.setShowDividers(2);
        couponListView.setAdapter(formAdapter);
    }

    /**
     * The whole call is skipped when there is no provider. Each call shows the progress dialog,
     * which is dismissed once in checkAllLoaded after every request is done.
     */
    final void loadBrandInfo(List brandIds)
    {
        if (this.getBrandInfoProvider() != null)
        {
            this.showProgressDialog();
            this.pendingRequests.add(this.getBrandInfoProvider().getClass().getName());
            this.getBrandInfoProvider().getBrandInformation(brandIds, brandInfoMap -> this.onBrandInfoLoaded(brandInfoMap));
        }
    }

    /**
     * Unlike loadVoucherInfo, this sends a request even when the coupon id list is empty.
     */
    final void loadCouponInfo(List couponIds)
    {
        if (this.getMyCouponInfoProvider() != null)
        {
            this.showProgressDialog();
            this.pendingRequests.add(this.getMyCouponInfoProvider().getClass().getName());
            this.getMyCouponInfoProvider().getCouponInformation(couponIds, true,
                    infoMap -> this.onCouponInfoLoaded(infoMap),
                    (isApiError, responseCode, responseMessage) -> this.onCouponInfoFailed(isApiError, responseCode, responseMessage));
        }
    }

    /**
     * Unlike the other loaders, this and loadPointInfo register without checking the provider or
     * showing the progress dialog.
     */
    final void loadExternalPointInfo(Set pointIds)
    {
        this.pendingRequests.add(this.getPointInfoProvider().getClass().getName());
        this.getPointInfoProvider().getExternalPointInformation(pointIds, result -> this.onExternalPointLoaded(result));
    }

    final void loadPointInfo(Set pointIds)
    {
        this.pendingRequests.add(this.getPointInfoProvider().getClass().getName());
        this.getPointInfoProvider().getPointInformation(pointIds, result -> this.onPointLoaded(result));
    }

    final void loadVoucherInfo(List voucherIds)
    {
        // An empty voucher list sends no request and adds no pending entry.
        if (this.getVoucherInfoProvider() != null && !voucherIds.isEmpty())
        {
            this.showProgressDialog();
            this.pendingRequests.add(this.getVoucherInfoProvider().getClass().getName());
            this.getVoucherInfoProvider().getVoucherInformation(voucherIds, false,
                    vouchers -> this.onVoucherInfoLoaded(vouchers),
                    (isApiError, responseCode, responseMessage) -> this.onVoucherInfoFailed(isApiError, responseCode, responseMessage));
        }
    }

    /**
     * Requests full info for a one-element id list holding activityId. The listener's class name
     * is registered here, and onRequestDone removes the name it receives.
     */
    private void requestActivityInfo()
    {
        List couponIdList = new ArrayList();
        couponIdList.add(this.activityId);
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponIdList);
        params.setFull_info(true);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);
        this.showProgressDialog();
        this.pendingRequests.add(this.activityInfoListener.getClass().getName());
        CouponActivityAPI.getInstance().couponActivityInformation(body, new ApiSubscriber(this.mContext, this.activityInfoListener));
    }

    private void requestStoreInfo(int couponId)
    {
        // With no store provider, the coupon keeps its default store count and all-brands flag.
        if (this.getStoreProvider() != null)
        {
            this.showProgressDialog();
            this.pendingRequests.add(this.getStoreProvider().getClass().getName());
            this.getStoreProvider().searchCouponAvailableStore(couponId,
                    storeResults -> this.onStoreLoaded(couponId, storeResults),
                    (isApiError, responseCode, responseMessage) -> this.onStoreFailed(isApiError, responseCode, responseMessage));
        }
    }

    // Binds the page only once every pending request has finished.
    final void checkAllLoaded()
    {
        // After a failed activity request, activityData stays null, so only the dialog is
        // dismissed.
        if (this.pendingRequests.isEmpty())
        {
            this.dismissProgressDialog();
            if (this.activityData != null)
            {
                // All four binds run on each drained check, so every section is rebuilt from the
                // current maps.
                this.bindActivityInfo();
                this.bindPointLists();
                this.bindCouponAndVoucherLists();
                this.setupContentViews();
            }
        }
    }

    /**
     * Unknown voucher ids still produce an item, from a bean holding only the id.
     */
    private CouponActivityDetailVoucherBean getVoucherBeanOrDefault(Integer voucherId)
    {
        CouponActivityDetailVoucherBean vd =
                (CouponActivityDetailVoucherBean) this.voucherMap.get(voucherId);
        if (vd == null)
        {
            vd = new CouponActivityDetailVoucherBean(voucherId.intValue());
        }

        return vd;
    }

    private static void setVoucherTicketImage(TicketView itemView, Bitmap bmp)
    {
        // Both voucher and coupon images use the left coupon mask.
        itemView.setImageBitmap(bmp,
                AppConfigManager.getInstance().getDrawableResId("img_common_coupon_mask_left"));
    }

    private static void setCouponTicketImage(TicketView itemView, Bitmap bmp)
    {
        itemView.setImageBitmap(bmp,
                AppConfigManager.getInstance().getDrawableResId("img_common_coupon_mask_left"));
    }

    /**
     * The brand icon and label appear only for regular coupons tied to exactly one brand in a
     * multi-brand app. Fun tickets and every other case hide the icon row.
     */
    private TicketView buildCouponTicket(BrandInformationBean brand, boolean isSingleBrand,
                                         int couponType)
    {
        TicketView coupon = new TicketView(this.mContext).setLeftLayoutSize(
                this.getResources().getDimensionPixelSize(DimenResourceIds.ticketLeftLayoutWidth),
                this.getResources().getDimensionPixelSize(DimenResourceIds.ticketLeftLayoutHeight)).setLeftLayoutMask(AppConfigManager.getInstance().getDrawableResId("img_common_coupon_mask_left")).setContentViewMask(AppConfigManager.getInstance().getDrawableResId("img_common_coupon_mask_right"));
        coupon.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
        if (couponType == 2)
        {
            coupon.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        }
        else if (!AppConfigManager.getInstance().getSettings().isSingleBrand() && isSingleBrand)
        {
            coupon.setIconImageUrl(brand.getFeature_image_small().getUrl()).setLabelText(brand.getTitle());
        }
        else
        {
            coupon.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        }

        return coupon;
    }

    private void bindActivityInfo() {
        // When the activity's own brand has loaded, its title and small image replace the brand
        // fields in activityData.
        BrandInformationBean adBrand = (BrandInformationBean) brandInfoMap.get(activityData.getBrandId());
        if (adBrand != null) {
            activityData.setBrandTitle(adBrand.getTitle());
            activityData.setBrandImageUrl(adBrand.getFeature_image_small().getUrl());
        }

        ImageHelper.loadImage(mContext, bannerImageView, activityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(mContext, brandLogoView, activityData.getBrandImageUrl(), true);
        setNavTitleText(activityData.getActivityTitle());
        activityTitleView.setText(activityData.getActivityTitle());

        List<KeyValueBean> metaList = activityData.getMeta();
        // The date pattern comes from a configured string resource, and both activity datetimes
        // are formatted with it.
        SimpleDateFormat format = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringId("couponactivity_datetimeformat")));
        Object[] args = new Object[] {
            Utility.getDisplayDateFromResponse(mContext, activityData.getActivityStartDatetime(), format),
            Utility.getDisplayDateFromResponse(mContext, activityData.getActivityEndDatetime(), format),
        };
        KeyValueBean kvb = new KeyValueBean();
        kvb.setKey(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_redeemdurationkey")));
        kvb.setValue(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_redeemdurationvalue"), args));
        // The redeem period is inserted at index 0 of the list returned by getMeta, so it appears
        // first. The start and end dates fill the value string's two arguments.
        metaList.add(0, kvb);
        KeyValueView kvv = new KeyValueView(mContext)
        .setKeyValueTextSize(DimenResourceIds.keyValueTextSize)
        .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_second_text")))
        .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
        .addKeyValueDataList(metaList)
        .build();
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(kvv);
        metaListView.setAdapter(formAdapter);

        // Only "opening" keeps the button enabled, labelled by redeem type. Any other status
        // disables it, with a label only for "closed" and "unopened".
        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
            switch (activityData.getActivityRedeemType()) {
                case "free":
                    redeemButton.setText(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_b_free")));
                    break;
                case "point":
                    redeemButton.setText(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_b_point")));
                    break;
                case "redeem_code":
                    redeemButton.setText(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_b_redeemcode")));
                    break;
                default:
                    break;
            }
        } else {
            redeemButton.setEnabled(false);
            switch (activityData.getActivityStatus()) {
                case "closed":
                    redeemButton.setText(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_b_closed")));
                    break;
                case "unopened":
                    redeemButton.setText(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_b_unopened")));
                    break;
                default:
                    break;
            }
        }

        // With no HTML content, the whole HTML section is hidden instead of loading an empty page.
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            WebContentLoader.loadContent(mContext, htmlWebView, activityData.getActivityContent());
        } else {
            htmlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unknown coupon ids still produce an item, from a bean holding only the id.
     */
    private CouponActivityDetailCouponBean getCouponBeanOrDefault(Integer couponId) {
        CouponActivityDetailCouponBean cb = (CouponActivityDetailCouponBean) couponMap.get(couponId);
        if (cb == null) {
            cb = new CouponActivityDetailCouponBean(couponId.intValue());
        }
        return cb;
    }

    /**
     * addVoucherItem always passes 0, so the icon row depends only on whether the app is
     * multi-brand.
     */
    private TicketView buildVoucherTicket(BrandInformationBean brand, int couponType) {
        TicketView voucher = (TicketView) new TicketView(this.mContext)
        .setLeftLayoutSize(this.getResources().getDimensionPixelSize(DimenResourceIds.ticketLeftLayoutWidth), this.getResources().getDimensionPixelSize(DimenResourceIds.ticketLeftLayoutHeight))
        .setLeftLayoutMask(AppConfigManager.getInstance().getDrawableResId("img_common_coupon_mask_left"))
        .setContentViewMask(AppConfigManager.getInstance().getDrawableResId("img_common_coupon_mask_right"));
        voucher.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
        if (couponType == 2) {
            voucher.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        } else if (!AppConfigManager.getInstance().getSettings().isSingleBrand()) {
            voucher
            .setIconImageUrl(brand.getFeature_image_small().getUrl())
            .setLabelText(brand.getTitle());
        } else {
            voucher.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        }
        return voucher;
    }

    /**
     * Returns a single key-only entry that joins the duration label, a colon string and the
     * voucher duration.
     */
    protected List buildVoucherKeyValues(CouponActivityDetailVoucherBean voucherBean) {
        List keyValueList = new ArrayList<>();
        String durationKey = String.format("%s%s%s", getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_redeemcouponduration")), getString(AppConfigManager.getInstance().getStringId("g_colon")), voucherBean.getVoucherDuration());
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(durationKey);
        keyValueList.add(duration);
        return keyValueList;
    }

    private void addVoucherItem(FormAdapter adapter, int index, CouponActivityDetailVoucherBean voucherBean) {
        // A missing brand falls back to an empty bean, so the ticket builders always receive a
        // non-null brand.
        BrandInformationBean brand = (BrandInformationBean) brandInfoMap.get(voucherBean.getBrandId());
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        TicketView voucher = buildVoucherTicket(brand, 0)
        .setTitleText(voucherBean.getVoucherName())
        .setKeyValueData(buildVoucherKeyValues(voucherBean));
        voucher.setItemClickListener(v -> onVoucherClicked(voucherBean, v));
        // The image is applied asynchronously once its bitmap loads, after the item is already in
        // the adapter.
        ImageHelper.loadImageBitmap(mContext, voucherBean.getVoucherImageUrl(), bmp -> setVoucherTicketImage(voucher, bmp));
        adapter.addItem(voucher);
    }

    /**
     * Sections are shown in this order: info, points, coupons, HTML. The codes 101 and 102
     * alternate down the list.
     */
    private void setupContentViews() {
        List<ContentViewBean> contentViewList = new ArrayList<>();
        contentViewList.add(new ContentViewBean(infoSectionLayout, 101));
        contentViewList.add(new ContentViewBean(pointSectionLayout, 102));
        contentViewList.add(new ContentViewBean(couponSectionLayout, 101));
        contentViewList.add(new ContentViewBean(htmlContainer, 102));
        contentView.setContentViewList(contentViewList);
        contentView.build();
    }

    private void addCouponItem(FormAdapter adapter, int index, CouponActivityDetailCouponBean couponBean) {
        BrandInformationBean brand = (BrandInformationBean) brandInfoMap.get(couponBean.getBrandId());
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        List<KeyValueBean> keyValueList = new ArrayList<>();
        String durationKey = String.format("%s%s%s", getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_redeemcouponduration")), getString(AppConfigManager.getInstance().getStringId("g_colon")), couponBean.getCouponDuration());
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(durationKey);
        keyValueList.add(duration);
        // Only regular coupons (type 1) get the availability line. For example, store count "3"
        // and total 10 fill the two arguments of the per-store string, while all-brands coupons
        // pass only the total.
        if (couponBean.getCouponType() == 1) {
            KeyValueBean info = new KeyValueBean();
            if (couponBean.isAll_brands_avaliable()) {
                info.setKey(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_redeemcouponinfoallbrands"), couponBean.getCouponTotal()));
            } else {
                info.setKey(getString(AppConfigManager.getInstance().getStringId("couponactivitydetail_redeemcouponinfo"), couponBean.getCouponAvailableStore(), couponBean.getCouponTotal()));
            }
            keyValueList.add(info);
        }
        TicketView coupon = (TicketView) buildCouponTicket(brand, couponBean.isSingleBrand(), couponBean.getCouponType())
        .setTitleText(couponBean.getCouponName())
        .setKeyValueData(keyValueList);
        coupon.setItemClickListener(v -> onCouponClicked(couponBean, v));
        ImageHelper.loadImageBitmap(mContext, couponBean.getCouponImageUrl(), bmp -> setCouponTicketImage(coupon, bmp));
        adapter.addItem(coupon);
    }

    /**
     * A point id missing from pointInfoMap yields an item with an empty point bean's title, but
     * the condition's amount is still shown.
     */
    private void addPointItem(FormAdapter adapter, PointConditionBean pointBean) {
        PointInformationResponseBean point = (PointInformationResponseBean) pointInfoMap.get(pointBean.getPoint_id());
        if (point == null) {
            point = new PointInformationResponseBean();
        }
        PointItemView itemView = new PointItemView(mContext)
        .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
        .setUnitColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
        .setAmountColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_emphasize_text")))
        .setTitle(point.getTitle())
        .setAmount(pointBean.getAmount());
        // The unit is shown only when a point provider exists.
        if (getPointInfoProvider() != null) {
            itemView.setUnit(getPointInfoProvider().getPointUnit());
        }
        adapter.addItem(itemView);
    }

    /**
     * Same as addPointItem, but it reads titles from externalPointInfoMap.
     */
    private void addExternalPointItem(FormAdapter adapter, PointConditionBean externalPointBean) {
        PointInformationResponseBean externalPoint = (PointInformationResponseBean) externalPointInfoMap.get(externalPointBean.getPoint_id());
        if (externalPoint == null) {
            externalPoint = new PointInformationResponseBean();
        }
        PointItemView itemView = new PointItemView(mContext)
        .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
        .setUnitColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
        .setAmountColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_emphasize_text")))
        .setTitle(externalPoint.getTitle())
        .setAmount(externalPointBean.getAmount());
        if (getPointInfoProvider() != null) {
            itemView.setUnit(getPointInfoProvider().getPointUnit());
        }
        adapter.addItem(itemView);
    }

    /**
     * The point section applies only to point redemption and is hidden otherwise. For point
     * activities, the loaded point maps are handed to the redeem helper before the list is built.
     */
    private void bindPointLists() {
        if (!TextUtils.equals(activityData.getActivityRedeemType(), "point")) {
            pointSectionLayout.setVisibility(View.GONE);
            return;
        }
        redeemHelper.setPointInfoMap(pointInfoMap);
        redeemHelper.setExternalPointInfoMap(externalPointInfoMap);
        FormAdapter adapter = new FormAdapter();
        Stream.of(activityData.getPointCondition()).forEach(point -> addPointItem(adapter, point));
        Stream.of(activityData.getExternalPointCondition()).forEach(externalPoint -> addExternalPointItem(adapter, externalPoint));
        pointListView.setAdapter(adapter);
    }

}
