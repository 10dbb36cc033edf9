/*
 * Shows a paged, filterable list of coupon activities and lets the user redeem or open them. A
 * refresh chains several requests: redeem types, then point information and a brand search, then a
 * paged search returning activity ids, then information for those ids plus any missing point and
 * brand data. Every request adds a name to pendingRequests and removes it when done.
 * onRequestsFinished acts only once that list is empty, setting up the filter drawer after a
 * refresh and turning the collected ids into adapter rows. refreshForMode will not start while
 * anything is pending, so a drawer search submitted mid-flight is held in searchPending and run
 * later. Redeeming requires login, and a redeem started while logged out is finished in onResume.
 */
package com.ixvovo.mmrmcouponactivity;

import collection.IntKeyMap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityListAldeTiaContentHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmcouponactivity.widget.CouponListToolbar;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import config.AppConfigManager;
import app.aldetia.AldeTiaPopup;
import helper.AmountHelper;
import stream.ListStream;
import app.drawables.DrawableFactory;
import timber.log.Timber;
import ui.ViewHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/couponactivity/CouponActivityListActivity")
public class CouponActivityListActivity extends BaseActivity {

    /**
     * Keyed by point id and filled by both callback classes; addPointOption reads it for drawer
     * option titles. The adapter and redeem helper are given this same map.
     */
    Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    CouponActivityRedeemHelper redeemHelper;
    CouponActivityAdapter adapter;
    /**
     * Activity information keyed by activity id, filled by CouponActivityInformationCallback and
     * read by buildCouponActivityData. Nothing here removes entries, so data from earlier pages
     * and refreshes stays available.
     */
    IntKeyMap<CouponActivityInformationBean> couponActivityCache = new IntKeyMap<>();
    /**
     * Replaced as a whole by each successful brand search. It feeds the drawer's brand options,
     * the missing-brand check, and the test in onOkClick for whether a brand selection is a
     * subset.
     */
    List<Integer> brandIds = new ArrayList<>();
    /**
     * Set by BriefCouponActivityTypeCallback from the first point redeem type. The information
     * callback uses it to avoid looking up those ids again.
     */
    Set<Integer> pointIds = new HashSet<>();
    Set<Integer> externalPointIds = new HashSet<>();
    /**
     * Cleared on each REFRESH and filled from the redeem type response. onBrandSearchSuccess
     * starts the first search only when it is non-empty.
     */
    List<BriefCouponActivityTypeBean> redeemTypes = new ArrayList<>();
    private List pointList = new ArrayList<>();
    /**
     * Ids from search pages waiting to become rows. handleSearchResponse appends to it, and
     * appendCouponActivities drains it once no request is pending.
     */
    private List<Integer> couponActivityIds = new ArrayList<>();
    // class names of the requests still running
    List<String> pendingRequests = new ArrayList<>();
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private CouponListToolbar toolbar;
    private TextView expiredCouponText;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SearchDrawer searchDrawer;
    private SearchCouponActivity searchConfig;
    private CouponActivityData pendingRedeemData;
    /**
     * Paging position sent with each search. It is reset to 0 by SEARCH and REFRESH and moved
     * forward to the response's next value.
     */
    private int offset;
    private EndlessRecyclerViewScrollListener loadMoreListener;
    private FloatingButtonHelper floatingButtonHelper;
    /**
     * Holds REFRESH, LOAD_MORE, SEARCH or FOOTER_NO_MORE_DATA. The scroll listener reads it to
     * choose the next request or to stop paging.
     */
    private int requestMode;
    /**
     * Built from defaults the first time a search runs, replaced by the drawer's OK, then reused
     * for every later page with only the offset updated.
     */
    private SearchCouponActivityBody.Params searchParams;
    /**
     * Server time taken from the last non-empty search page and copied into every row built
     * afterwards.
     */
    private String systemDatetime;
    /**
     * Set when the redeem button was pressed while logged out; onResume redeems pendingRedeemData
     * only if this is set and the user is now logged in.
     */
    private boolean redeemPending;
    /**
     * Set by REFRESH so onRequestsFinished rebuilds the drawer options once, after brands, redeem
     * types and point titles have all loaded.
     */
    private boolean needsFilterSetup;
    // Set when the drawer's OK comes while a request is still in flight
    private boolean searchPending;
    /**
     * Handles each page of activity ids. It decides whether more pages exist and requests
     * information for the new ids, and the rows are appended only when every follow-up request has
     * finished.
     */
    private RequestCallback searchCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object responseBody) {
            handleSearchResponse((SearchCouponActivityResponse) responseBody);
        }

        @Override
        public void onRequestFailure(boolean isShowErrMsg, String code, String errMsg) {
            Utility.showRequestFailureDialog(mContext, isShowErrMsg, errMsg);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            onRequestsFinished();
        }

        public void handleSearchResponse(SearchCouponActivityResponse response) {
            setErrorStatus(false);
            // A next value that does not move past the current offset means the end. For example,
            // from offset 0 a response with next 20 sets LOAD_MORE and offset 20; a later page
            // still reporting next 20 sets FOOTER_NO_MORE_DATA.
            if (response.getNext() <= offset) {
                requestMode = FOOTER_NO_MORE_DATA;
                adapter.setFooterLoadFinished(true);
            } else {
                requestMode = LOAD_MORE;
                offset = response.getNext();
            }
            // A non-empty page only collects ids and requests their information here. No rows
            // appear until onRequestsFinished runs with nothing pending.
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                systemDatetime = response.getData().getSystem_datetime();
                couponActivityIds.addAll(response.getData().getCoupon_activity_ids());
                loadCouponActivityInformation(response.getData().getCoupon_activity_ids());
            } else {
                // The empty state is shown only when nothing has been listed and no further page
                // can come, so an empty later page keeps the rows already shown.
                if (adapter.getDataList().size() == 0 && requestMode == FOOTER_NO_MORE_DATA) {
                    setEmptyStatus(true);
                }
            }
        }
    };

    @Override
    protected int getContentView() {
        return LayoutResourceIds.activityCouponActivityList;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Only at API level VANILLA_ICE_CREAM and above does the window draw behind the system
        // bars, with the status and navigation bars reset by the base class helpers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onBackPressed() {
        // An open search drawer takes the back press first, so back closes the filter before
        // leaving the screen.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be bound before initViews uses them, and initRedeemHelper
        // loads searchConfig, which initViews reads. The drawer must exist before REFRESH calls
        // searchDrawer.clearData.
        bindViews();
        initRedeemHelper();
        initViews();
        initSearchDrawer();
        refreshForMode(REFRESH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against adapter being unset if creation stopped before initViews.
        if (adapter != null) {
            adapter.cancelCountdowns();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringResourceIds.couponActivityListScreenName));
        // The static flag lets another screen ask this list to reload. It is cleared first so only
        // one resume acts on it.
        if (CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH) {
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = false;
            refreshForMode(REFRESH);
        }
        // Completes a redeem that was started while logged out, once the user comes back logged
        // in.
        if (LoginChecker.isLogin(mContext) && redeemPending) {
            redeemHelper.redeemCouponActivity(pendingRedeemData);
            pendingRedeemData = null;
        }
        // Cleared on every resume, so a cancelled login does not cause a redeem on a later resume.
        redeemPending = false;
    }

    private void initViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("couponactivitylist_title"));
        addNavRightButton(AppConfigManager.getInstance().getDrawableResId("btn_activity_nav_mycoupon_n"), view -> onMyCouponClick(view));
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableResId("img_activity_empty_n_n"), getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_empty")));
        ViewHelper.applyTextStyle(expiredCouponText);
        expiredCouponText.setText(AppConfigManager.getInstance().getStringResId("couponactivitylist_expiredcoupon"));
        expiredCouponText.setOnClickListener(this::onExpiredCouponClick);
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        // The filter button is shown only when the search config defines filter items;
        // applyFilterOptions likewise skips drawer setup when there are none.
        toolbar.setFilterTextButtonVisibility(!searchConfig.getItems().isEmpty());
        toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringResId("couponactivitylist_b_filter"));
        toolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        toolbar.setAldeTiaClickListener(this::onPointMarqueeClick);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickSearch();
            }

            @Override
            public void onSwitchButtonClick(int contentViewType) {
                // Only the list and big list modes are applied, and the drawer is kept in step so
                // both controls show the same mode.
                if (contentViewType == ViewModeEnum.LIST || contentViewType == ViewModeEnum.BIG_LIST) {
                    CouponActivityModuleEventHelper.getInstance().couponActivityListSwitchViewMode(contentViewType);
                    adapter.setContentViewType(contentViewType);
                    searchDrawer.setViewMode(contentViewType);
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());
        adapter = new CouponActivityAdapter(mContext);
        adapter.setFooterState(true);
        // Brand labels on rows are hidden when the app is configured for a single brand.
        adapter.setLabelVisible(!AppConfigManager.getInstance().getAppConfig().isSingleBrand());
        adapter.setActionListener(new CouponActivityAdapter.CouponActionListener() {
            @Override
            public void onCouponClick(CouponActivityData couponActivityData) {
                onCouponActivityClick(couponActivityData);
            }

            @Override
            public void onActionClick(CouponActivityData couponActivityData) {
                // Only activities whose status is "opening" can be redeemed; the action does
                // nothing for any other status.
                if (TextUtils.equals(couponActivityData.getActivityStatus(), "opening")) {
                    pendingRedeemData = couponActivityData;
                    // The data is stored before the check so that both the logged-in path and the
                    // later onResume path can redeem it.
                    LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                        @Override
                        public void onStateNonLogin() {
                            // The user is sent to login and the redeem waits for onResume.
                            redeemPending = true;
                            LoginChecker.loginCheck(mContext, "");
                        }

                        @Override
                        public void onStateLogin() {
                            redeemHelper.redeemCouponActivity(pendingRedeemData);
                            pendingRedeemData = null;
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }
                    });
                }
            }
        });
        loadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // No page is requested during a swipe refresh or after the last page.
                // refreshForMode also refuses while any request is pending, so fast scrolling
                // cannot stack searches.
                if (!swipeRefreshLayout.isRefreshing() && requestMode != FOOTER_NO_MORE_DATA) {
                    // If the list is still in REFRESH mode, scrolling restarts the refresh rather
                    // than paging. SEARCH and LOAD_MORE both continue with LOAD_MORE using the
                    // current searchParams.
                    if (requestMode == REFRESH) {
                        refreshForMode(REFRESH);
                    } else {
                        refreshForMode(LOAD_MORE);
                    }
                }

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(loadMoreListener);
        // The configured default view mode picks the starting row layout; any value other than
        // "card" or "list" leaves the adapter's own default.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "card")) {
            toolbar.setSwitchButtonSelected(ViewModeEnum.BIG_LIST);
            adapter.setContentViewType(ViewModeEnum.BIG_LIST);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "list")) {
            toolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
            adapter.setContentViewType(ViewModeEnum.LIST);
        }
    }

    private void onAddCalendarClick(CouponActivityData couponActivityData, View view) {
        addToCalendar(couponActivityData);
    }

    private void onMyCouponClick(View v) {
        LoginChecker.loginCheck(mContext, getString(StringResourceIds.myCouponListRoute));
        CouponActivityModuleEventHelper.getInstance().couponActivityListClickMyCoupon();
    }

    private void onExpiredCouponClick(View v) {
        requireLogin();
    }

    private void onEmptyViewClick(View v) {
        refreshForMode(REFRESH);
    }

    private void onErrorViewClick(View v) {
        refreshForMode(REFRESH);
    }

    private void onPointMarqueeClick(int pointIndex) {
        // A config switch turns off the point popup entirely, including its analytics event.
        if (AppConfigManager.getInstance().getAppConfig().isCouponActivityListPointMarqueeClickDisable()) {
            return;
        }
        CouponActivityModuleEventHelper.getInstance().couponActivityListClickPointMarquee();
        AldeTiaPopup popup = new AldeTiaPopup(mContext)
                .setItems(pointList);
        // The unit text is added only when a point provider exists, so the popup still opens
        // without one.
        if (getPointInfoProvider() != null) {
            popup.setExtraText(getPointInfoProvider().getPointUnit());
        }
        popup.build()
                .show();
    }

    private void onSwipeRefresh() {
        refreshForMode(REFRESH);
    }

    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> map) {
        // Merges fetched brands into brandInfoMap without changing brandIds, so the drawer's brand
        // options still come only from the brand search.
        brandInfoMap.putAll(map);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        onRequestsFinished();
    }

    private void onBrandSearchSuccess(String callerName, List<BrandInformationBean> brandInformationList, Integer total) {
        if (!brandInformationList.isEmpty()) {
            // cacheBrandInfo stores each brand and returns its id, so one pass both fills
            // brandInfoMap and builds the distinct id list.
            brandIds = ListStream.of(brandInformationList)
                    .map(bean -> cacheBrandInfo(bean))
                    .distinct()
                    .toList();

            // The first search of a refresh starts here, after brands are known, and only if
            // redeem types exist. Otherwise the refresh ends with no search.
            if (!redeemTypes.isEmpty()) {
                searchCouponActivities();
            }
        }
        // Removed after the search was registered, so pendingRequests never becomes empty between
        // the two steps.
        pendingRequests.remove(callerName);
        onRequestsFinished();
    }

    private void onBrandSearchFailure(String callerName, boolean isShowErrMsg, String response, String errMsg) {
        Utility.showRequestFailureDialog(mContext, isShowErrMsg, errMsg);
        setErrorStatus(true);
        pendingRequests.remove(callerName);
        onRequestsFinished();
    }

    private Integer cacheBrandInfo(BrandInformationBean brandInformationBean) {
        brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
        return brandInformationBean.getBrand_id();
    }

    protected void requireLogin() {
        LoginChecker.loginCheck(mContext, getString(StringResourceIds.myCouponListRoute));
    }

    private void refreshForMode(int mode) {
        // Any pending request blocks every mode, which keeps a second refresh or page from mixing
        // its results into one that is still running.
        if (!pendingRequests.isEmpty()) {
            return;
        }
        requestMode = mode;
        switch (mode) {
            // SEARCH keeps redeem types, brands and drawer contents and only restarts paging with
            // the current searchParams.
            case SEARCH:
                offset = 0;
                adapter.setFooterLoadFinished(false);
                adapter.clear();
                loadMoreListener.reset();
                searchCouponActivities();
                break;
            case REFRESH:
                //下拉更新
                needsFilterSetup = true;
                offset = 0;
                // Clearing the drawer and redeem types here, before the new responses arrive,
                // means applyFilterOptions rebuilds them only from fresh data.
                searchDrawer.clearData();
                redeemTypes.clear();
                adapter.setFooterLoadFinished(false);
                adapter.clear();
                loadMoreListener.reset();
                // Starts the request chain; brand loading and the first search follow from its
                // callback.
                loadBriefCouponActivityTypes();
                // The point marquee data is loaded only for a logged-in user.
                if (LoginChecker.isLogin(mContext)) {
                    loadAldeTiaData();
                }
                break;
            case LOAD_MORE:
                // LOAD_MORE keeps the current offset, which the last search response has already
                // advanced.
                searchCouponActivities();
                break;
        }
    }

    private void loadAldeTiaData() {
        CouponActivityListAldeTiaContentHelper.getInstance().getAldeTiaData(mContext, new CouponActivityPointSwitchContentListener() {
            @Override
            public void onFailure(boolean isShowErrMsg, String response, String errMsg) {
                Utility.showRequestFailureDialog(mContext, isShowErrMsg, errMsg);
                setErrorStatus(true);
            }

            @Override
            public void onFinish() {
                // onStart registers this helper's name and onFinish removes it, so the marquee
                // load also holds off row building and new refreshes.
                pendingRequests.remove(CouponActivityListAldeTiaContentHelper.getInstance().getClass().getName());
                onRequestsFinished();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(CouponActivityListAldeTiaContentHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(List contentList) {
                // The raw list is kept for the popup opened by onPointMarqueeClick as well as
                // given to the toolbar.
                pointList = contentList;
                toolbar.setPointList(pointList);
            }
        });
    }

    final void onRequestsFinished() {
        // Every completion path calls this, and all of the work below happens only when the last
        // pending request finishes.
        if (pendingRequests.isEmpty()) {
            if (needsFilterSetup) {
                needsFilterSetup = false;
                // Cleared before use, so the drawer options are built once per refresh and not
                // again after each page.
                applyFilterOptions();
            }
            // Runs even when nothing new arrived; the id list is then empty and no rows are added.
            appendCouponActivities();
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Runs the drawer search that refreshForMode refused earlier. The list is now empty,
            // so this call gets through.
            if (searchPending) {
                searchPending = false;
                refreshForMode(SEARCH);
            }
        }
    }

    private void initRedeemHelper() {
        // Besides the redeem helper, this sets requestMode and loads searchConfig, both of which
        // initViews and the first refresh depend on.
        requestMode = REFRESH;
        searchConfig = AppConfigManager.getInstance().getSearchConfig().getCouponActivity();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        redeemHelper = new CouponActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse response) {
                String couponLogJson = new Gson().toJson(response.getData());
                ARouter.getInstance().build(getString(StringResourceIds.redeemResultRoute))
                        .withString("coupon_activity_redeem_result_json", couponLogJson)
                        .navigation(mContext);
            }

            @Override
            public void onRedeemMultipleSuccess(boolean canUseEmptyActivityId) {
                // The flag decides between opening the user's coupon list through a login check
                // and reloading this list.
                if (canUseEmptyActivityId) {
                    LoginChecker.loginCheck(mContext, getString(StringResourceIds.myCouponListRoute));
                } else {
                    refreshForMode(REFRESH);
                }
            }
        });
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                floatingButtonHelper.hide();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                floatingButtonHelper.show();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean searchItemBean) {

            }

            @Override
            public void onOkClick(String requestJson) {
                // Starts from empty Params and copies only the fields the user actually narrowed,
                // so unset fields carry no filter.
                searchParams = new SearchCouponActivityBody.Params();
                SearchCouponActivityBody.Params defaultParams = buildSearchParams();
                SearchCouponActivityBody.Params params = new Gson().fromJson(requestJson, SearchCouponActivityBody.Params.class);
                if (params != null) {
                    // A brand filter is sent only for a real subset: with 5 known brands, choosing
                    // all 5 sends no brand_ids, while choosing 3 sends those 3.
                    if (!params.getBrand_ids().isEmpty() && params.getBrand_ids().size() != brandIds.size()) {
                        searchParams.setBrand_ids(params.getBrand_ids());
                    }

                    // With neither redeem types nor point ids chosen, every known redeem type from
                    // the defaults is used. If point ids are chosen, the point branch below
                    // supplies the "point" type instead.
                    if (!params.getRedeem_types().isEmpty()) {
                        searchParams.setRedeem_types(params.getRedeem_types());
                    } else if (params.getPoint_ids().isEmpty()) {
                        searchParams.setRedeem_types(defaultParams.getRedeem_types());
                    }

                    if (!params.getPoint_ids().isEmpty()) {
                        searchParams.setPoint_ids(params.getPoint_ids());
                        List<String> redeemType = searchParams.getRedeem_types();
                        // Choosing a specific point implies the "point" redeem type, so it is
                        // added when missing and not duplicated.
                        if (!redeemType.contains("point")) {
                            redeemType.add("point");
                            searchParams.setRedeem_types(redeemType);
                        }
                    }

                    if (!params.getExternal_point_ids().isEmpty()) {
                        searchParams.setExternal_point_ids(params.getExternal_point_ids());
                        List<String> redeemType = searchParams.getRedeem_types();
                        if (!redeemType.contains("point")) {
                            redeemType.add("point");
                            searchParams.setRedeem_types(redeemType);
                        }
                    }
                } else {
                    // When the drawer JSON parses to null, the defaults from buildSearchParams are
                    // used, which include every known redeem type and point id.
                    searchParams = defaultParams;
                }

                // If requests are still running, the SEARCH call below returns early; the flag
                // makes onRequestsFinished run it when they end.
                searchPending = !pendingRequests.isEmpty();
                refreshForMode(SEARCH);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onViewModeChange(int viewMode) {
                if (viewMode == ViewModeEnum.BIG_LIST
                        || viewMode == ViewModeEnum.LIST) {
                    adapter.setContentViewType(viewMode);
                    toolbar.setSwitchButtonSelected(viewMode);
                }
            }
        });
    }

    private static final int LOAD_MORE = 12;

    private void appendCouponActivities() {
        // Each pending id is turned into a row in search order, then the id list is cleared so the
        // same ids are not appended twice.
        List<CouponActivityData> couponActivityDataList = ListStream.of(couponActivityIds)
                .map(couponActivityId -> buildCouponActivityData(couponActivityId))
                .toList();
        adapter.addAll(couponActivityDataList);
        couponActivityIds.clear();
    }

    private CouponActivityData buildCouponActivityData(Integer couponActivityId) {
        CouponActivityInformationBean couponActivityInformation = couponActivityCache.get(couponActivityId);
        // A missing cache entry or brand becomes an empty bean, so a row is still produced rather
        // than the id being skipped.
        if (couponActivityInformation == null) {
            couponActivityInformation = new CouponActivityInformationBean();
        }
        BrandInformationBean brandInformation = brandInfoMap.get(couponActivityInformation.getBrand_id());
        if (brandInformation == null) {
            brandInformation = new BrandInformationBean();
        }
        CouponActivityData cacheData = new CouponActivityData(couponActivityId, couponActivityInformation);
        cacheData.setBrandTitle(brandInformation.getTitle());
        cacheData.setBrandImageUrl(brandInformation.getFeature_image_small().getUrl());
        cacheData.setSystemDatetime(systemDatetime);
        return cacheData;
    }

    private void applyFilterOptions() {
        // Only items with ids 1, 3 and 7 are filled: brands, redeem types and view mode. The
        // drawer is built only when the config defines any items.
        if (!searchConfig.getItems().isEmpty()) {
            ListStream.of(searchConfig.getItems())
                    .filter(item -> isFilterableItem(item))
                    .forEach(item -> populateFilterItem(item));
            searchDrawer.setData(searchConfig)
                    .build();
        }
        // Called even without filter items, since the status bar is reset after each refresh's
        // first completion.
        resetStatusBar(getNavBarLayout());
    }

    private void setupViewModeOptions(SearchItemBean searchItemBean) {
        // build image
        ImageBean listViewSwitchButton = new ImageBean();
        // Options store drawable resource entry names rather than resource ids, resolved through
        // the config manager.
        listViewSwitchButton.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_big_n")));
        listViewSwitchButton.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_big_h")));
        SearchOption cardViewOption = new SearchOption();
        cardViewOption.setOption_id(ViewModeEnum.BIG_LIST);
        cardViewOption.setImage(listViewSwitchButton);

        ImageBean cardViewSwitchButton = new ImageBean();
        cardViewSwitchButton.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_list_n")));
        cardViewSwitchButton.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_list_h")));
        SearchOption listViewOption = new SearchOption();
        listViewOption.setOption_id(ViewModeEnum.LIST);
        listViewOption.setImage(cardViewSwitchButton);

        List<SearchOption> options = new ArrayList<SearchOption>() {
            {
                add(cardViewOption);
                add(listViewOption);
            }
        };
        searchItemBean.setOptions(options);

        // set default selected view
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "card")) {
            searchItemBean.setSelected_option(cardViewOption);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listViewOption);
        }
    }

    /**
     * Options are built from brandIds so their order follows the brand search. Setting them all as
     * selected means the drawer opens with every brand chosen.
     */
    private void populateBrandOptions(SearchItemBean brandSearchOption) {
        List<SearchOption> storeSearchOptionList = new ArrayList<>();
        ListStream.of(brandIds)
                .forEach(brandId -> addBrandOption(storeSearchOptionList, brandId));
        brandSearchOption.setOptions(storeSearchOptionList);
        brandSearchOption.setSelected_options(storeSearchOptionList);
    }

    /**
     * Besides returning the type string for the list, a point type copies its point and external
     * point ids onto params. The mapping in buildSearchParams therefore fills those fields as a
     * side effect.
     */
    private static String applyRedeemTypeParams(SearchCouponActivityBody.Params params, BriefCouponActivityTypeBean b) {
        if (TextUtils.equals(b.getRedeem_type(), "point")) {
            if (!b.getPoint_ids().isEmpty()) {
                params.setPoint_ids(b.getPoint_ids());
            }

            if (!b.getExternal_point_ids().isEmpty()) {
                params.setExternal_point_ids(b.getExternal_point_ids());
            }
        }
        return b.getRedeem_type();
    }

    /**
     * Every option is preselected, matching brand options, so an untouched drawer returns the full
     * type list.
     */
    private void populateRedeemTypeOptions(SearchItemBean redeemTypeSearchItemBean) {
        List<SearchOption> searchOptionList = new ArrayList<>();
        ListStream.of(redeemTypes)
                .forEach(bean -> addRedeemTypeOption(searchOptionList, bean));
        redeemTypeSearchItemBean.setOptions(searchOptionList);
        redeemTypeSearchItemBean.setSelected_options(searchOptionList);
    }

    private void addBrandOption(List<SearchOption> searchOptionList, Integer brandId) {
        BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
        // Brands without cached information get no option, so the drawer can hold fewer options
        // than brandIds has entries.
        if (brandInformationBean != null) {
            final SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(brandInformationBean.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(brandInformationBean.getFeature_image_small().getUrl());
            option.setImage(image);
            searchOptionList.add(option);
        }
    }

    private void addRedeemTypeOption(List<SearchOption> searchOptionList, BriefCouponActivityTypeBean redeemType) {
        SearchOption option = new SearchOption();
        option.setOption_type(2);
        // Redeem code and free each become one option. The point type becomes one option per point
        // id and per external point id, and unknown types add nothing.
        switch (redeemType.getRedeem_type()) {
            case "redeem_code":
                option.setOption_id(2048);
                option.setOption_key("redeem_code");
                option.setOption_title(getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_redeemcode")));
                searchOptionList.add(option);
                break;
            case "free":
                option.setOption_id(1024);
                option.setOption_key("free");
                option.setOption_title(getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_free")));
                searchOptionList.add(option);
                break;
            case "point":
                ListStream.of(redeemType.getPoint_ids())
                        .forEach(pointId -> addPointOption(searchOptionList, pointId));
                ListStream.of(redeemType.getExternal_point_ids())
                        .forEach(externalPointId -> addExternalPointOption(searchOptionList, externalPointId));
                break;
            //no default
        }
    }

    private void addPointOption(List<SearchOption> searchOptionList, Integer pointId) {
        SearchOption option = new SearchOption();
        option.setOption_type(1);
        option.setOption_id(pointId);
        // The request key from config tells the drawer which JSON field the selection goes into,
        // which is how onOkClick gets point_ids.
        option.setOption_request_key(getString(AppConfigManager.getInstance().getStringResId("couponactivity_list_point_ids_name")));
        PointInformationResponseBean pointInformationResponseBean = pointInfoMap.get(pointId);
        // The title is set only once the point information has loaded; otherwise the option is
        // still added without a title.
        if (pointInformationResponseBean != null) {
            option.setOption_title(getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_categorypoint"), pointInformationResponseBean.getTitle()));
        }
        searchOptionList.add(option);
    }

    private void addExternalPointOption(List<SearchOption> searchOptionList, Integer pointId) {
        SearchOption option = new SearchOption();
        option.setOption_type(1);
        option.setOption_id(pointId);
        // A different request key puts external selections into external_point_ids rather than
        // point_ids.
        option.setOption_request_key(getString(AppConfigManager.getInstance().getStringResId("couponactivity_list_external_point_ids_name")));
        PointInformationResponseBean pointInformationResponseBean = externalPointInfoMap.get(pointId);
        if (pointInformationResponseBean != null) {
            option.setOption_title(getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_categorypoint"), pointInformationResponseBean.getTitle()));
        }
        searchOptionList.add(option);
    }

    private static boolean isFilterableItem(SearchItemBean searchItemBean) {
        return searchItemBean.getItem_id() == 1
                || searchItemBean.getItem_id() == 3
                || searchItemBean.getItem_id() == 7;
    }

    private void populateFilterItem(SearchItemBean searchItemBean) {
        // The checks are independent, and an item id matches at most one of them.
        if (searchItemBean.getItem_id() == 1) {
            populateBrandOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 3) {
            populateRedeemTypeOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 7) {
            setupViewModeOptions(searchItemBean);
        }
    }

    /**
     * Built at field initialization with this activity. Its class name is the key that
     * loadCouponActivityInformation registers in pendingRequests.
     */
    private RequestCallback informationCallback = new CouponActivityInformationCallback(this);

    private void loadCouponActivityInformation(List<Integer> couponActivityIds) {
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponActivityIds);
        // Requests the brief form of the information rather than the full one.
        params.setFull_info(false);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);
        showProgressDialog();
        // Registered before the call so completion bookkeeping always has an entry to remove.
        pendingRequests.add(informationCallback.getClass().getName());
        CouponActivityAPI.getInstance().couponActivityInformation(body, new ApiSubscriber(mContext, informationCallback));
    }

    private RequestCallback briefTypeCallback = new BriefCouponActivityTypeCallback(this);

    private void loadBriefCouponActivityTypes() {
        BriefCouponActivityBody body = new BriefCouponActivityBody();
        showProgressDialog();
        // The progress dialog stays until onRequestsFinished dismisses it, after the whole request
        // chain has finished.
        pendingRequests.add(briefTypeCallback.getClass().getName());
        CouponActivityAPI.getInstance().briefCouponActivityType(body, new ApiSubscriber(mContext, briefTypeCallback));
    }

    private static final int REFRESH = 11;
    private static final int FOOTER_NO_MORE_DATA = 13;
    private static final int SEARCH = 14;

    protected void bindViews() {
        toolbar = findViewById(ViewIds.couponListToolbar);
        recyclerView = findViewById(ViewIds.couponRecyclerView);
        swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        expiredCouponText = findViewById(ViewIds.expiredCouponText);
    }

    final void loadBrandInformation() {
        // Without a brand provider nothing is registered and no search is started, so the refresh
        // stops after the redeem type step.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The name is captured once so both outcome lambdas remove exactly the entry added
            // here.
            String callerName = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(callerName);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brandIds, totalCount) -> onBrandSearchSuccess(callerName, brandIds, totalCount),
                    (isShowErrMsg, response, errMsg) -> onBrandSearchFailure(callerName, isShowErrMsg, response, errMsg));
        }
    }

    final void fetchBrandInformation(List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            // The whole list is sent, including brands already known, and the results are merged
            // by onBrandInfoLoaded.
            getBrandInfoProvider().getBrandInformation(brandIds, brandInformationBeanMap -> onBrandInfoLoaded(brandInformationBeanMap));
        }
    }

    /**
     * Sends every known redeem type and, through applyRedeemTypeParams, every point id of point
     * types. For example, types "free" and "point" with point_ids [4] give redeem_types ["free",
     * "point"] and point_ids [4].
     */
    private SearchCouponActivityBody.Params buildSearchParams() {
        SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
        params.setOffset(offset);
        params.setRedeem_types(ListStream.of(redeemTypes)
                .map(b -> applyRedeemTypeParams(params, b))
                .toList());
        return params;
    }

    private void searchCouponActivities() {
        // The params are built lazily here, so a drawer search or earlier page keeps its own
        // params, and only the offset changes between pages.
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        searchParams.setOffset(offset);
        SearchCouponActivityBody body = new SearchCouponActivityBody(searchParams);
        showProgressDialog();
        pendingRequests.add(searchCallback.getClass().getName());
        CouponActivityAPI.getInstance().searchCouponActivity(body, new ApiSubscriber(mContext, searchCallback));
    }

    protected void onCouponActivityClick(CouponActivityData couponActivityData) {

        // Opening activities go to the detail screen; unopened ones offer to add a calendar
        // reminder. Other statuses do nothing.
        switch (couponActivityData.getActivityStatus()) {
            case "opening":
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickActivity(couponActivityData);
                ARouter.getInstance().build(getString(StringResourceIds.couponActivityDetailRoute))
                        .withInt("coupon_activity_detail_activity_id", couponActivityData.getActivityId())
                        .navigation(mContext);
                break;
            case "unopened":
                Utility.showTwoButtonCommonDialog(mContext,
                        getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_a_addcal_title")),
                        getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_a_addcal_msg")),
                        getString(AppConfigManager.getInstance().getStringResId("g_ok")), view -> onAddCalendarClick(couponActivityData, view),
                        getString(AppConfigManager.getInstance().getStringResId("g_cancel")), null);
                break;
            //no default
        }
    }

    protected void addToCalendar(CouponActivityData couponActivityData) {
        try {
            // Both times start at now, so if the start string parses to null the event is created
            // for the current moment.
            Calendar beginTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            Date startDate = AmountHelper.getDateFormat(mContext).parse(couponActivityData.getActivityStartDatetime());
            if (startDate != null) {
                beginTime.setTime(startDate);
                beginTime.set(Calendar.MILLISECOND, 0);
                endTime.setTime(startDate);
                // The event lasts one hour: a start of 10:00 gives an end of 11:00, with
                // milliseconds cleared on both.
                endTime.add(Calendar.HOUR, 1);
                endTime.set(Calendar.MILLISECOND, 0);
            }
            Intent intent = new Intent(Intent.ACTION_EDIT);
            // Uses the calendar event MIME type with ACTION_EDIT, so the user sees a prefilled
            // event to confirm rather than one saved directly.
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
            intent.putExtra(CalendarContract.Events.TITLE,
                    getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_cal_titleformat"), couponActivityData.getActivityTitle()));
            startActivity(intent);
            CouponActivityModuleEventHelper.getInstance().couponActivityListAddCalendar(couponActivityData);
        } catch (ParseException e) {
            Timber.d(e);
        } catch (ActivityNotFoundException e) {
            Timber.d(e);
        }
    }
}
