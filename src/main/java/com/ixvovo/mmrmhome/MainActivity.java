/*
 * Builds the home screen. onCreate reads the shared config helpers and the intent extras, creates
 * the information bar, carousel ad, main buttons and modal ad, lays them out according to the
 * configured home style, and binds any carousel items that were passed in. Carousel items are
 * cleared on each pause and requested again on resume when the list is empty, and the
 * pendingRequests list holds back rebinding until every tracked request has finished. The member
 * card and point detail need a signed-in member, so they go through LoginChecker; when the user is
 * not signed in, a pending flag lets onResume retry once after login. A scheme URL from the intent
 * is opened on the next resume and then cleared.
 */
package com.ixvovo.mmrmhome;

import stream.ListStream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import config.AppConfigManager;
import form.FormAdapter;
import app.home.HomeAdRatio;
import app.home.SideMenuController;
import app.ui.util.TaskListener;
import app.ui.util.WebContentLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Routed screen that owns the home widgets and reacts to their clicks; subclasses can supply a
 * layout through bindCustomLayout when the home style is "custom".
 */
@Route(path = "/home/MainActivity")
public class MainActivity extends BaseActivity {

    /**
     * 是否要開啟會員卡
     */
    private boolean pendingMemberCard;
    /**
     * 是否要開啟點數明細
     */
    private boolean pendingPointDetail;
    /**
     * 接收的 schemeUrl
     */
    private String schemeUrl;
    /**
     * Parent view that each built-in home style adds its generated FormView (or a ScrollView
     * around it) to; it is bound in bindViews and its layout params are changed in
     * setupNavigationBar.
     */
    private FrameLayout container;
    /**
     * Layout view that always receives buttonAdapter in applyHomeStyle, so it shows the main
     * buttons in styles 1 and 2.
     */
    private FormView formView;
    /**
     * Built in setupWidgets and used in onResume and the placeholder and title-source callbacks,
     * so those must run after onCreate.
     */
    private InformationBar informationBar;
    private HomeAd homeAd;
    /**
     * Stays null unless the navigation bar config asks for a drawer, which is why onBackPressed
     * checks it for null.
     */
    private SideMenuController drawerMenu;
    private MainButtons mainButtons;
    private HomeNavigationButtonManager navButtonManager;
    /**
     * Assigned in readIntentData; it is null until onCreate has reached that step.
     */
    private LocalConfigHelper localConfig;
    private InformationHelper informationHelper;
    private ButtonHelper buttonHelper;
    /**
     * Holds the information bar, the carousel and, in style 3, the main buttons; it is shown
     * inside a FormView that the style builders create at runtime.
     */
    private FormAdapter mainAdapter = new FormAdapter();
    /**
     * Holds the main buttons in styles 1 and 2; in style 3 it stays empty but is still set on
     * formView.
     */
    private FormAdapter buttonAdapter = new FormAdapter();

    /**
     * Carousel items, filled from the intent extra or from homeAdCallback and emptied in onPause,
     * so an empty list on resume triggers a new request.
     */
    private List<CMSSearchListItemBean> homeCmsItems = new ArrayList<>();
    /**
     * Modal ad items, filled only from the intent extra and shown once during setupWidgets.
     */
    private List<CMSSearchListItemBean> modalAdItems = new ArrayList<>();

    /**
     * 儲存目前的 API Request Name, Request 完成後會移除, 用此方式來判斷目前 API request 是否都完成囉~
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return HomeIntegers.homeIntegerFirst;
    }

    /**
     * Must run first in onCreate, because setupNavigationBar reads the container's layout params
     * and the style builders add views to the container.
     */
    protected void bindViews() {
        formView = findViewById(HomeIds.homeIdButtonSecond);
        container = findViewById(HomeIds.homeIdContainerSecond);
    }

    /**
     * Hook that is called only for the "custom" home style; it does nothing here, so unless a
     * subclass overrides it nothing is added to the container in that style.
     */
    protected void bindCustomLayout(InformationBar informationBar, HomeAd homeAd, MainButtons mainButtons, FrameLayout buttonsContainer) {

    }

    /**
     * While the side menu is open, Back only closes it; otherwise the activity's normal Back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (drawerMenu != null && drawerMenu.isDrawerOpen()) {
            drawerMenu.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clearing homeCmsItems here makes the next onResume request the carousel items again, so the
     * ads are refreshed on every return to this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (homeAd != null) {
            homeAd.clearData();
            homeAd.pauseAutoScroll();
        }
        homeCmsItems.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to analytics on every resume, not only on first creation.
        setGACurrentScreen(getString(HomeStrings.homeStringGaScreen));
        if (homeAd != null) {
            homeAd.resumeAutoScroll();
        }
        // On the first resume after launch this list still holds the intent items, so no request
        // is made; after a pause it is empty and loadHomeAds runs.
        if (homeCmsItems.isEmpty()) {
            loadHomeAds();
        }
        // The pending flags were set by checkMemberCardLogin or checkPointDetailLogin when the
        // user was not signed in; once the user is signed in, the same check is repeated here and
        // the saved action continues.
        if (LoginChecker.isLogin(mContext)) {
            // 登入後繼續開啟會員卡
            if (pendingMemberCard) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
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
                        MemberReflectHelper.getInstance().showMemberCard(mContext);
                    }

                    @Override
                    public void onStateNonLogin() {
                    }
                });
            }
            // 登入後繼續開啟點數明細
            if (pendingPointDetail) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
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
                        openPointDetail();
                    }

                    @Override
                    public void onStateNonLogin() {
                    }
                });
            }
            // When signed in, the login cover is hidden, the carousel's side information bar is
            // shown and the title sources are fetched; when not signed in, the cover is shown and
            // the side bar is hidden.
            informationBar.setLoginCoverVisibility(false);
            homeAd.setLeftInformationBarVisibility(true);
            fetchInformationData();
        } else {
            informationBar.setLoginCoverVisibility(true);
            homeAd.setLeftInformationBarVisibility(false);
        }
        // Runs on every resume, but openPendingScheme clears the URL after the first use, so the
        // scheme is opened only once.
        openPendingScheme();
        // The flags are reset whether or not the user signed in, so a login flow abandoned before
        // returning drops the saved action rather than keeping it for later resumes.
        pendingMemberCard = false;
        pendingPointDetail = false;
    }

    /**
     * The steps depend on their order: readIntentData assigns localConfig, informationHelper and
     * buttonHelper, which setupNavigationBar and setupWidgets read; the widgets must exist before
     * applyHomeStyle adds them; and bindHomeAd can only fill the carousel once it has been placed
     * in a layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* bind view */
        bindViews();
        /* 讀取Intent資料 */
        readIntentData();
        /* 顯示Navi Bar */
        setupNavigationBar();
        /* 建立 Widget */
        setupWidgets();
        /* 顯示 Widget 到畫面上 */
        applyHomeStyle();
        /* 綁定 Widget 所需資料 */
        bindHomeAd();
        /* 確認是否顯示評價dialog */
        checkAppComments();

        if (BuildConfigManager.isDebug()) {
            showDebugInfoDialog();
        }
    }

    /**
     * Opens point detail at once if the third-party login check reports a signed-in member;
     * otherwise it starts login and sets pendingPointDetail so onResume can retry after the user
     * returns.
     */
    final void checkPointDetailLogin() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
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
                openPointDetail();
            }

            @Override
            public void onStateNonLogin() {
                // The flag is set after the login screen is requested; it is read only in
                // onResume, which runs after this callback.
                LoginChecker.loginCheck(mContext, "");
                pendingPointDetail = true;
            }
        });
    }

    /**
     * Only clears a leftover progress dialog and, for a signed-out user, resets the information
     * titles; the new intent's extras are not read, so no new scheme URL or ad list is taken from
     * it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dismissProgressDialog();

        if (!LoginChecker.isLogin(mContext)) {
            applyTitlePlaceholders();
        }
    }

    /**
     * Requests CMS items of type "home_ad"; homeAdCallback appends them to homeCmsItems, and its
     * onRequestDone calls refreshIfRequestsDone, which binds the carousel once pendingRequests is
     * empty.
     */
    protected void loadHomeAds() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("home_ad");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);
        // The key is this callback's class name. onRequestDone removes whatever tag it is
        // given, so the ads are bound only if that name matches this key and no other request is
        // still pending.
        pendingRequests.add(homeAdCallback.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new ApiSubscriber(mContext, homeAdCallback));
    }

    /**
     * Shared callback for carousel requests; its class name is also the key under which openFaq
     * tracks the FAQ request.
     */
    private RequestCallback<CMSSearchListItemResponse> homeAdCallback = new RequestCallback<CMSSearchListItemResponse>() {

        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            handleResponse(response);
        }

        public void handleResponse(final CMSSearchListItemResponse response) {
            // Appends rather than replaces, so results build on whatever is already in
            // homeCmsItems; onPause is what empties the list between loads.
            homeCmsItems.addAll(response.getData());
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // A failure is only logged; onRequestDone still runs afterwards, so the key is removed
            // and the carousel is bound with whatever items are present.
            Timber.d(message);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            refreshIfRequestsDone();
        }
    };

    /**
     * Runs on each creation and hands the app-review check to AppCommentsHelper.memberCardCheck.
     */
    protected void checkAppComments() {
        AppCommentsHelper.getInstance().memberCardCheck(mContext);
    }

    // 取得 FAQ 連結並開啟
    final void openFaq() {
        // Requests CMS items of type "faq" and opens the first link of the first item's link block
        // with the configured FAQ style.
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);
        // The FAQ request is added under the same key as the home ad request, and its own
        // onRequestDone removes it again.
        pendingRequests.add(homeAdCallback.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new ApiSubscriber(mContext, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse response) {
                handleResponse(response);
            }

            public void handleResponse(CMSSearchListItemResponse response) {
                // When the response is empty, or the first item has no links, nothing is opened
                // and the user gets no message.
                if (!response.isEmpty()) {
                    List<LinkBean> links = response.getData().get(0).getLink_block().getLinks();
                    if (!links.isEmpty()) {
                        LinkBlockHelper.linkBlock(mContext, links.get(0), AppConfigManager.getInstance().getLocalConfigHelper().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                            }

                            @Override
                            public void onFinishLoad() {
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            }

            // API and network failures are shown to the user in a dialog, unlike the carousel
            // request, which only logs them.
            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                Utility.showRequestFailureDialog(mContext, isApiError, message);
            }

            @Override
            public void onRequestDone(String tag) {
                // Removes the shared key whatever tag is passed in, then calls
                // refreshIfRequestsDone, so finishing the FAQ request can rebind the carousel from
                // the items currently held.
                dismissProgressDialog();
                pendingRequests.remove(homeAdCallback.getClass().getName());
                refreshIfRequestsDone();
            }
        }));
    }

    /**
     * Fetches the member summary and opens the point detail route for the first current point; the
     * progress dialog shown in onStart is dismissed in onRequestDone.
     */
    private void openPointDetail() {
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                // If the member has no current points, no screen is opened; failures are only
                // logged.
                if (!response.getData().getPoint_summary().getCurrent_point().isEmpty()) {
                    ARouter.getInstance().build(getString(HomeStrings.homeStringMyPointDetailRoute))
                            .withInt("my_point_detail_point_id", response.getData().getPoint_summary().getCurrent_point().get(0).getPoint_id())
                            .navigation(mContext);
                }
            }

            @Override
            public void onFailure(boolean isExpiredJWT, String errorCode, String errorMessage) {
                Timber.d(errorMessage);
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Does nothing while homeCmsItems is empty; it is called from onCreate and whenever
     * pendingRequests becomes empty.
     */
    private void bindHomeAd() {
        if (!homeCmsItems.isEmpty()) {
            // Auto scroll is paused before the carousel gets new data, and build then redraws the
            // carousel from that data.
            if (!homeAd.isPause()) {
                homeAd.pauseAutoScroll();
            }
            /* 首頁輪播廣告 */
            homeAd.setCMSData(homeCmsItems);

            // With a single brand, the brand image and label are hidden, whatever the style
            // builder set earlier.
            if (AppConfigManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                homeAd.setBrandImageHidden(true);
                homeAd.setBrandLabelHidden(true);
            }
            homeAd.build();

            // Collects each brand id once, for example items with brands 5, 5 and 7 give [5, 7],
            // so each brand's information is requested only once.
            List<Integer> brandIds = ListStream.of(homeCmsItems)
                    .map(CMSSearchListItemBean::getBrand_id)
                    .distinct()
                    .toList();

            // Brand details are loaded only when BaseActivity provides a brand info provider; the
            // result arrives in onBrandInfoLoaded.
            if (getBrandInfoProvider() != null) {
                getBrandInfoProvider().getBrandInformation(brandIds, brandInfoMap -> {
                    onBrandInfoLoaded(brandInfoMap);
                });
            }
        }
    }

    /* ---------- Click Listener ---------- */

    private void onLoginCoverClick() {
        // An empty target string is passed, while openMyCoupons passes the coupon route.
        LoginChecker.loginCheck(mContext, "");
    }

    // 首頁輪播廣告點擊
    private void onHomeAdClick(CMSSearchListItemBean cmsList) {
        // The click is reported to the home event helper before the ad's link block is opened with
        // the home ad style.
        HomeModuleEventHelper.getInstance().homeClickHomeAd(cmsList);
        LinkBlockBean linkBlockBean = cmsList.getLink_block();
        LinkBlockHelper.linkBlock(mContext, linkBlockBean, AppConfigManager.getInstance().getLocalConfigHelper().getHomeADStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * HomeButtonIdManager handles the button by its id; only point detail and the member card call
     * back here, so that they go through the login checks.
     */
    private void onMainButtonClick(ButtonBean mainButton) {
        HomeButtonIdManager.bottomButtonsItemClick(mContext, mainButton, new HomeButtonIdManager.MainButtonItemClickListener() {
            @Override
            public void onPointDetailClick() {
                checkPointDetailLogin();
            }

            @Override
            public void onMemberCardClick() {
                checkMemberCardLogin();
            }
        }, new TaskListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Opens the tapped modal ad's link block with the modal ad style, showing a progress dialog
     * while it loads.
     */
    private void onModalAdClick(CMSSearchListItemBean bean) {
        LinkBlockHelper.linkBlock(mContext, bean.getLink_block(), AppConfigManager.getInstance().getLocalConfigHelper().getModalADStyle(), new LinkBlockHelper.LinkBlockLoadListener() {

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    // information bar click
    private void onInformationItemClick(InformationModel data) {
        // Point detail goes through the login check, and My Coupons goes to openMyCoupons;
        // HomeButtonIdManager handles no other information items here, as the rest go to
        // InformationButtonIdManager.
        InformationButtonIdManager.informationItemClick(mContext, data, new InformationButtonIdManager.InformationClickListener() {
            @Override
            public void onPointDetailClick() {
                checkPointDetailLogin();
            }

            @Override
            public void onMyCouponClick() {
                openMyCoupons();
            }
        });
    }

    /**
     * Receives the loaded title sources and passes the same pair to both the top information bar
     * and the carousel's side bar.
     */
    private void onTitleSourceLoaded(String fromBottomTitleSource, String toBottomTitleSource) {
        informationBar.setTitleSourceData(fromBottomTitleSource, toBottomTitleSource);
        homeAd.setTitleSourceData(fromBottomTitleSource, toBottomTitleSource);
    }

    // Side Menu 按鈕點擊
    private void onDrawerItemClick(ButtonBean bean) {
        // The drawer is closed before the action runs, so a screen that opens appears above a
        // closed menu.
        drawerMenu.closeDrawer();
        HomeButtonIdManager.homeDrawerItemClick(mContext, bean, new HomeButtonIdManager.DrawerItemClickListener() {
            @Override
            public void onPointDetailClick() {
                checkPointDetailLogin();
            }

            @Override
            public void onMemberCardClick() {
                checkMemberCardLogin();
            }

            @Override
            public void onFAQClick() {
                openFaq();
            }

            @Override
            public void onConfigFeatureClick(int button_name) {
                // Feature buttons from the config are handled by ConfigHandler using the button
                // name, and a progress dialog is shown while it loads.
                ConfigHandler.handleConfig(mContext, button_name, new ConfigHandler.ConfigHandlerLoadListener() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinishLoad() {
                        dismissProgressDialog();
                    }
                });
            }
        }, new TaskListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 若要開啟會員卡, 需要先經過登入檢查流程
     */
    final void checkMemberCardLogin() {
        // This check's onStart and onFinish are empty, so unlike the retry in onResume it shows no
        // progress dialog.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().showMemberCard(mContext);
            }

            @Override
            public void onStateNonLogin() {
                // The flag is set before the login screen is requested, so onResume can repeat
                // this check once the user has signed in.
                pendingMemberCard = true;
                LoginChecker.loginCheck(mContext, "");
            }
        });
    }


    /* ---------- Private Methods ---------- */

    private void refreshIfRequestsDone() {
        // Binds only when no tracked request is left; for example, if a carousel request and an
        // FAQ request are both running, the first one to finish leaves a key in the list, and only
        // the second triggers binding.
        if (pendingRequests.isEmpty()) {
            bindHomeAd();
        }
    }

    /**
     * Used for signed-out users: any information item that has a title source shows the localized
     * placeholder title instead of stale member values.
     */
    private void applyTitlePlaceholders() {
        List<InformationModel> informationDatas = informationHelper.getHome().getTop();
        List<InformationModel> adInformationDatas = informationHelper.getHome().getLeft();

        // 設定information bar的title placeholder
        for (int i = 0; i < informationDatas.size(); i++) {
            // Index i of the top information list is assumed to match item i in informationBar,
            // and the same holds for the left list and the carousel's left item list, since both
            // widgets were built from these lists in setupWidgets.
            InformationModel data = informationDatas.get(i);
            InformationItem informationItem = informationBar.getInformationItem(i);
            if (!TextUtils.isEmpty(data.getTop().getTitle_source())) {
                informationItem.setTopTitleText(AppConfigManager.getInstance().getLocalizedString("g_info_titleplaceholder"));
            }
            if (!TextUtils.isEmpty(data.getBottom().getTitle_source())) {
                informationItem.setBottomTitleText(AppConfigManager.getInstance().getLocalizedString("g_info_titleplaceholder"));
            }
        }

        // 設定Home Ads side information bar的title placeholder
        for (int i = 0; i < adInformationDatas.size(); i++) {
            InformationModel data = adInformationDatas.get(i);
            InformationItem informationItem = homeAd.getLeftInformationItemList().get(i);
            if (!TextUtils.isEmpty(data.getTop().getTitle_source())) {
                informationItem.setTopTitleText(AppConfigManager.getInstance().getLocalizedString("g_info_titleplaceholder"));
            }
            if (!TextUtils.isEmpty(data.getBottom().getTitle_source())) {
                informationItem.setBottomTitleText(AppConfigManager.getInstance().getLocalizedString("g_info_titleplaceholder"));
            }
        }
    }

    /**
     * Opens the scheme URL from the intent, if there is one, with a progress dialog while it
     * loads; a missing extra leaves schemeUrl null, which TextUtils.isEmpty also treats as empty.
     */
    private void openPendingScheme() {
        if (!TextUtils.isEmpty(schemeUrl)) {
            SchemeHelper.openScheme(mContext, schemeUrl, new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });
            // The URL is cleared after opening so that later resumes do not open it again.
            schemeUrl = "";
        }
    }

    /**
     * The information bar comes first in mainAdapter when there are top information items, so in
     * every built-in style it sits above the carousel.
     */
    private void applyHomeStyle() {
        if (!informationHelper.getHome().getTop().isEmpty()) {
            mainAdapter.add(informationBar);
        }

        // Any home style other than these four builds no layout, so nothing is added to the
        // container and mainAdapter is never shown.
        switch (AppConfigManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
            case "1":
                buildStyleOneLayout();
                break;
            case "2":
                buildStyleTwoLayout();
                break;
            case "3":
                buildStyleThreeLayout();
                break;
            case "custom":
                bindCustomLayout(informationBar, homeAd, mainButtons, container);
                break;
        }
        /* 主按鈕 */
        formView.setAdapter(buttonAdapter);
    }

    /**
     * Style 1 shows the carousel with its description at the configured ratio; the single-row
     * buttons go into buttonAdapter, separate from the carousel.
     */
    private void buildStyleOneLayout() {
        homeAd.setAdDescriptionHidden(false);
        homeAd.setAdImageScale(HomeAdRatio.getHomeAdRatio());
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setIsMultiRow(false)
                .build();
        mainAdapter.add(homeAd);
        buttonAdapter.add(mainButtons);

        // A FormView is created here to show mainAdapter inside the container, stacking the
        // widgets vertically.
        FormView lowerFormView = new FormView(this);
        lowerFormView.setOrientation(LinearLayout.VERTICAL);
        lowerFormView.setAdapter(mainAdapter);
        container.addView(lowerFormView);
    }

    /**
     * Style 2 is like style 1 but hides the brand image and the description, and keeps the
     * carousel's default scale.
     */
    private void buildStyleTwoLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setIsMultiRow(false)
                .build();
        mainAdapter.add(homeAd);
        buttonAdapter.add(mainButtons);

        FormView lowerFormView = new FormView(this);
        lowerFormView.setOrientation(LinearLayout.VERTICAL);
        lowerFormView.setAdapter(mainAdapter);
        container.addView(lowerFormView);
    }

    /**
     * Style 3 puts the carousel and the multi-row buttons together in mainAdapter, with the number
     * of buttons per row taken from the local config.
     */
    private void buildStyleThreeLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        homeAd.setAdImageScale(HomeAdRatio.getHomeAdRatio());
        container.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("foreground_main")));
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_bottom_main_background")))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_bottom_main_text")))
                .setIsMultiRow(true)
                .setItemNumberPerRow(localConfig.getHomeMainButtonsNumberPerRow())
                .build();
        mainAdapter.add(homeAd);
        mainAdapter.add(mainButtons);

        FormView lowerFormView = new FormView(this);
        lowerFormView.setOrientation(LinearLayout.VERTICAL);
        lowerFormView.setAdapter(mainAdapter);

        // Only this style wraps the content in a ScrollView, since the carousel and several rows
        // of buttons can be taller than the screen.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(lowerFormView);
        container.addView(scrollView);
    }

    /**
     * Creates each home widget from the shared config, with its colours from named colour
     * resources and its data from the home information and button lists.
     */
    private void setupWidgets() {
        /* Information Bar */
        informationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_background")))
                .setItemClickListener(this::onInformationItemClick)
                .setItemTopTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_top_title_text")))
                .setItemTopPrefixColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_top_title_text")))
                .setItemTopSuffixColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_top_title_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_bottom_title_text")))
                .setItemBottomPrefixColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_bottom_title_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_top_information_bottom_suffix_text")))
                .setNeedLoginTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("foreground_text_main")))
                .setData(informationHelper.getHome().getTop())
                .setLoginCoverClickListener(this::onLoginCoverClick);
        // The information bar is built here, while the carousel and main buttons are built later,
        // by the style builders and bindHomeAd.
        informationBar.build();
        /* 首頁廣告 */
        homeAd = new HomeAd(mContext)
                .setLeftInformationData(informationHelper.getHome().getLeft())
                .setLeftInformationItemListener(this::onInformationItemClick)
                .setBrandImageHidden(localConfig.getHomeAdBrandImageHidden())
                .setDateHidden(localConfig.getHomeAdCaptionHidden())
                .setPagerControlType(localConfig.getHomeAdPageControlStyle())
                .setAdClickListener(this::onHomeAdClick);
        /* 按鈕 */
        List<ButtonBean> mainButtonBeans = ListStream.of(buttonHelper.getHome().getMain_button())
                .filter(MainActivity::isHomeBottomButton)
                .toList();
        // Only main buttons whose id appears in HomeBottomButtonIdEnum's list are kept; others
        // from the config are dropped.
        mainButtons = new MainButtons(mContext, mainButtonBeans).setClickListener(this::onMainButtonClick);
        /* Ad Window */
        ModalAd.newInstance(mContext).setAdClickListener(this::onModalAdClick).showModalAd(modalAdItems);
    }

    /**
     * Used as the filter in setupWidgets; it does a list lookup of the button id in
     * HomeBottomButtonIdEnum's id list.
     */
    private static boolean isHomeBottomButton(ButtonBean buttonBean) {
        return HomeBottomButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id());
    }

    /**
     * Styles the navigation and status bars from the local config, creates the navigation buttons,
     * and attaches the side menu only when those buttons call for it.
     */
    private void setupNavigationBar() {
        setNavTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("fixed_white")));
        if (TextUtils.equals(localConfig.getHomeNavigationBarType(), "transparent")) {
            // With a transparent navigation bar, the container's BELOW rule gets a zero anchor,
            // which RelativeLayout treats as no anchor, so the content starts at the top under the
            // bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            setNavTransparent();
        } else {
            setNavBarBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("home_navigation_bar_background")));
        }
        // Status Bar light 樣式
        if (TextUtils.equals(AppConfigManager.getInstance().getLocalConfigHelper().getHomeStatusBarStyle(), "light")) {
            // Only the exact values "light" and "dark" change the status bar; any other value
            // leaves it as it is.
            WebContentLoader.applyLightStatusBar(mContext);
        }
        // Status Bar dark 樣式
        if (TextUtils.equals(AppConfigManager.getInstance().getLocalConfigHelper().getHomeStatusBarStyle(), "dark")) {
            WebContentLoader.applyDarkStatusBar(mContext);
        }
        // Navigation Bar items
        navButtonManager = new HomeNavigationButtonManager(mContext, buttonHelper.getHome().getNavigation_bar(), new HomeButtonIdManager.NavBarItemClickListener() {
            @Override
            public void onDrawerClick() {
                if (!drawerMenu.isDrawerOpen()) {
                    drawerMenu.openDrawer();
                } else {
                    drawerMenu.closeDrawer();
                }
            }

            @Override
            public void onMemberCardClick() {
                checkMemberCardLogin();
            }
        });
        // Side menu
        if (navButtonManager.isHomeDrawerNeed()) {
            // The side menu gets the side-menu main buttons from the button config, and each tap
            // goes to onDrawerItemClick.
            drawerMenu = new SideMenuController((Activity) mContext, buttonHelper.getSideMenu().getMain_button());
            drawerMenu.setListener(this::onDrawerItemClick);
            drawerMenu.attachToActivity();
        }
    }

    /**
     * Combines the top items and then the left items into one list, so title sources are requested
     * for both bars in a single call.
     */
    private void fetchInformationData() {
        // This uses double-brace initialisation, which creates an anonymous ArrayList subclass
        // filled when it is constructed.
        List<InformationModel> list = new ArrayList<InformationModel>() {{
            addAll(informationHelper.getHome().getTop());
            addAll(informationHelper.getHome().getLeft());
        }};

        // When the title sources are loaded, onTitleSourceLoaded passes them to both bars.
        InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, list,
                this::onTitleSourceLoaded);
    }

    private void readIntentData() {
        // The three helpers are read here, before any extras, so they are set even when the intent
        // has no extras.
        localConfig = AppConfigManager.getInstance().getLocalConfigHelper();
        informationHelper = AppConfigManager.getInstance().getInformationHelper();
        buttonHelper = AppConfigManager.getInstance().getButtonHelper();
        if (getIntent() != null && getIntent().getExtras() != null) {
            String homeCMSList = getIntent().getExtras().getString("home_cms_list");
            String modalAdList = getIntent().getExtras().getString("home_modal_ad");
            // Stored for openPendingScheme, which runs on the first onResume after onCreate.
            schemeUrl = getIntent().getExtras().getString("home_scheme_url");
            if (!TextUtils.isEmpty(homeCMSList)) {
                // Carousel items passed in the intent let bindHomeAd show the carousel in onCreate
                // without a network request.
                homeCmsItems.addAll(WebContentLoader.parseList(homeCMSList, CMSSearchListItemBean.class));
            }
            if (!TextUtils.isEmpty(modalAdList)) {
                modalAdItems.addAll(WebContentLoader.parseList(modalAdList, CMSSearchListItemBean.class));
            }
        }
    }

    /**
     * Each brand's information is keyed by the brand id stored in the bean itself, not by the map
     * key.
     */
    private void bindBrandInfo(Map.Entry<Integer, BrandInformationBean> entry) {
        homeAd.setBrandInfo(entry.getValue().getBrand_id(), entry.getValue());
    }

    /**
     * Called when the brand information request completes, and passes each map entry to
     * bindBrandInfo.
     */
    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoBeanMap) {
        ListStream.ofMap(brandInfoBeanMap).forEach(this::bindBrandInfo);
    }

    /**
     * The coupon route is passed to LoginChecker.loginCheck, unlike the empty target used by the
     * login cover.
     */
    private void openMyCoupons() {
        LoginChecker.loginCheck(mContext, getString(HomeStrings.homeStringMyCouponRoute));
    }
}
