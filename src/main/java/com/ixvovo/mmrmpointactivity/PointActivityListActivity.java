/*
 * Shows a paged, filterable list of point activities and starts the redemption of a chosen one. A
 * full refresh runs a chain of requests: redeem types first, then brands, then the first page,
 * plus any brand lookups that page needs. Each request adds a tag to pendingRequests and removes
 * it when done, and finishLoadIfIdle acts only once that list is empty. It then hides progress,
 * rebuilds the drawer after a refresh, moves pendingItems into the adapter and runs a deferred
 * drawer search. requestType and offset are paging state shared with ListCallback, and loadByMode
 * refuses to start while any tag is pending.
 */
package com.ixvovo.mmrmpointactivity;

import stream.ListStream;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.drawables.DrawableFactory;
import config.AppConfigManager;
import ui.ViewHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.helper.PointActivityGetter;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/pointactivity/PointActivityListActivity")
public class PointActivityListActivity extends BaseActivity {

    private BasicListToolbar toolbar;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefresh;

    private TextView emptyView;

    /**
     * Package-visible so ListCallback can read its row count and mark the footer complete.
     */
    PointActivityListAdapter adapter;

    private SearchDrawer searchDrawer;

    /**
     * Built lazily on the first list request and rebuilt only when the drawer's OK is pressed, so
     * drawer filters carry over to later pages and refreshes.
     */
    private SearchPointActivityBody.Params searchParams;

    PointActivityGetter activityGetter;

    /**
     * Set when a redeem had to wait for login; onResume acts on it once and then clears it.
     */
    private boolean redeemAfterLogin;

    private PointActivityRedeemHelper redeemHelper;

    private SearchPointActivity searchConfig;

    private EndlessRecyclerViewScrollListener loadMoreListener;

    /**
     * Brand id to BrandInformationBean cache, filled by the brand search and by per-page lookups.
     * It is read when building brand filter options and when filling brand fields on rows.
     */
    private Map brandMap = new HashMap();

    /**
     * Distinct brand ids from the last non-empty brand search, replaced rather than appended. They
     * feed the brand filter options and let ListCallback spot unknown brands on a page.
     */
    List brandIds = new ArrayList<>();

    /**
     * Rows from list pages waiting for finishLoadIfIdle to fill their brand fields and hand them
     * to the adapter.
     */
    List pendingItems = new ArrayList();

    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Redeem types from the last type response, cleared on refresh; they supply the redeem filter
     * options and the default redeem_types of a search.
     */
    private List briefTypes = new ArrayList();

    /**
     * Tags of requests in flight, one entry per started request, so a tag can appear twice and
     * each remove drops one copy. Example: the brand search and a page's brand lookup both add the
     * provider's class name.
     */
    List pendingRequests = new ArrayList();

    /**
     * Load mode: 11 full refresh, 12 next page, 13 no more pages, 14 drawer search. The load-more
     * listener reads it to decide what to request.
     */
    int requestType;

    /**
     * Offset sent with the next page request. It is reset to 0 by a refresh or search and advanced
     * by ListCallback to the returned next page.
     */
    int offset;

    /**
     * Set by a refresh so the search drawer is rebuilt, once, after all of that refresh's requests
     * finish.
     */
    private boolean reloadDrawer;

    /**
     * Records a drawer search confirmed while requests were pending, so finishLoadIfIdle can run
     * it afterwards.
     */
    private boolean drawerSearchPending;

    /**
     * Item whose redeem waits on the login check; it is cleared once the redeem starts, so the
     * same item is not redeemed twice.
     */
    private PointActivityData pendingRedeemData;

    /**
     * Handles the redeem type request started by requestBriefTypes. Success chains into the brand
     * search, and onRequestDone drops the tag so finishLoadIfIdle can run.
     */
    private RequestCallback briefTypeCallback = new RequestCallback() {
        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            finishLoadIfIdle();
        }

        @Override
        public void onRequestSuccess(Object data) {
            BriefPointActivityTypeResponse response = (BriefPointActivityTypeResponse) data;
            handleBriefTypes(response);
        }

        public void handleBriefTypes(BriefPointActivityTypeResponse briefPointActivityType) {
            // An empty response shows the empty state, but the brand search still runs;
            // onBrandsLoaded then starts no list request because briefTypes stays empty.
            if (!briefPointActivityType.isEmpty()) {
                briefTypes.addAll(briefPointActivityType.getData());
            } else {
                setEmptyStatus(true);
            }
            requestBrandInfo();
        }
    };

    /**
     * Maps a redeem type to a drawer option of type 2: "free" gets id 1024 and "redeem_code" gets
     * id 2048. Any other redeem type adds no option.
     */
    private void addRedeemTypeOption(List redeemTypeFilterList, BriefPointActivityTypeBean briefPointActivityTypeBean){
        SearchOption redeemType_search_option = new SearchOption();
        redeemType_search_option.setOption_type(2);
        switch (briefPointActivityTypeBean.getRedeem_type()) {
            case "free":
                redeemType_search_option.setOption_id(1024);
                redeemType_search_option.setOption_key("free");
                redeemType_search_option.setOption_title(getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_free")));
                redeemTypeFilterList.add(redeemType_search_option);
                break;
            case "redeem_code":
                redeemType_search_option.setOption_id(2048);
                redeemType_search_option.setOption_key("redeem_code");
                redeemType_search_option.setOption_title(getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_redeemcode")));
                redeemTypeFilterList.add(redeemType_search_option);
        }
    }

    /**
     * Ids missing from brandMap get no option, so the brand filter lists only brands whose details
     * are cached.
     */
    private void addBrandOption(List brandFilterList, Integer i){
        BrandInformationBean brandInformationBean = (BrandInformationBean) brandMap.get(i);
        if (brandInformationBean != null) {
            SearchOption brand_search_option = new SearchOption();
            brand_search_option.setOption_id(i);
            brand_search_option.setOption_type(1);
            brand_search_option.setOption_title(brandInformationBean.getTitle());
            ImageBean brand_image = new ImageBean();
            brand_image.setNormal(brandInformationBean.getFeature_image_small().getUrl());
            brand_search_option.setImage(brand_image);
            brandFilterList.add(brand_search_option);
        }
    }

    /**
     * Copies the cached brand's title and small image URL onto the row; rows whose brand is not
     * cached keep their fields unchanged.
     */
    private void fillBrandInfo(PointActivityData pointActivityData) {
        BrandInformationBean brandInformationBean = (BrandInformationBean) brandMap.get(pointActivityData.getBrandId());
        if (brandInformationBean != null) {
            pointActivityData.setBrandTitle(brandInformationBean.getTitle());
            pointActivityData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
        }
    }

    private void fillRedeemTypeOptions(SearchItemBean redeem_item){
        List redeemFilterList = new ArrayList();
        ListStream.of(briefTypes)
                .forEach(briefPointActivityTypeBean -> addRedeemTypeOption(redeemFilterList, (BriefPointActivityTypeBean) briefPointActivityTypeBean));
        redeem_item.setOptions(redeemFilterList);
        // The same list serves as both options and selection, so every redeem type starts out
        // selected.
        redeem_item.setSelected_options(redeemFilterList);
    }

    private void requestBriefTypes(){
        BriefPointActivityTypeBody briefPointActivityTypeBody = new BriefPointActivityTypeBody();
        showProgressDialog();
        // The tag is added before the call, so loadByMode stays blocked and progress stays up
        // until the response is handled.
        pendingRequests.add(briefTypeCallback.getClass().getName());
        PointActivityAPI.getInstance().briefPointActivityType(briefPointActivityTypeBody,
                new ApiSubscriber(mContext, briefTypeCallback));
    }

    private void requestBrandInfo() {
        // Without a brand info provider the chain stops here: neither a brand search nor a list
        // request follows, because only onBrandsLoaded starts the list.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String tag = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brands, count) -> onBrandsLoaded(tag, brands, count),
                    (isApiError, code, message) -> onBrandsFailed(tag, isApiError, code, message));
        }
    }

    /**
     * Offers a card (BIG_LIST) and a list option. A default view mode setting of "card" or "list"
     * picks the selected one, and any other value leaves none selected.
     */
    private void fillViewModeOptions(SearchItemBean view_item){
        ImageBean cardImage = new ImageBean();
        cardImage.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_big_n")));
        cardImage.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_big_h")));
        final SearchOption cardSearchOption = new SearchOption();
        cardSearchOption.setOption_id(ViewModeEnum.BIG_LIST);
        cardSearchOption.setImage(cardImage);

        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_list_h")));
        final SearchOption listSearchOption = new SearchOption();
        listSearchOption.setOption_id(ViewModeEnum.LIST);
        listSearchOption.setImage(listImage);

        view_item.setOptions(new ArrayList<SearchOption>() {
            {
                add(cardSearchOption);
                add(listSearchOption);
            }
        });

        if(TextUtils.equals(AppConfigManager.getInstance().getAppInfo().getPointActivityListDefaultViewMode(),
                "card")){
            view_item.setSelected_option(cardSearchOption);
        }

        if(TextUtils.equals(AppConfigManager.getInstance().getAppInfo().getPointActivityListDefaultViewMode(),
                "list")){
            view_item.setSelected_option(listSearchOption);
        }
    }

    private void refreshList(){
        loadByMode(11);
    }

    /**
     * Removes its own tag after showing the error, so progress can close and a later reload is not
     * refused by loadByMode.
     */
    private void onBrandsFailed(String tag, boolean isApiError, String code, String message) {
        Utility.showRequestFailureDialog(mContext, isApiError, message);
        setErrorStatus(true);
        pendingRequests.remove(tag);
        finishLoadIfIdle();
    }

    /**
     * Caches each brand and keeps their distinct ids; an empty result leaves brandIds and brandMap
     * as they were. The first page is requested only when brands came back and redeem types exist.
     * startRequest runs before this tag is removed, so the brand tag is still pending while the
     * page request begins.
     */
    private void onBrandsLoaded(String tag, List list, Integer count) {
        if (!list.isEmpty()) {
            ListStream brandIdStream = ListStream.of(list).map(obj -> cacheBrand((BrandInformationBean) obj));
            brandIds = brandIdStream.distinct()
                .toList();
            if (!briefTypes.isEmpty()) {
                startRequest();
            }
        }
        pendingRequests.remove(tag);
        finishLoadIfIdle();
    }

    private void fillFilterItem(SearchItemBean searchItemBean) {
        if (searchItemBean.getItem_id() == 1) {
            fillBrandOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 3) {
            fillRedeemTypeOptions(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 7) {
            fillViewModeOptions(searchItemBean);
        }
    }

    /**
     * As with redeem types, every brand starts out selected, in brandIds order.
     */
    private void fillBrandOptions(SearchItemBean brand_item) {
        List brandFilterList = new ArrayList();
        ListStream.of(brandIds)
            .forEach(i -> addBrandOption(brandFilterList, (Integer) i));
        brand_item.setOptions(brandFilterList);
        brand_item.setSelected_options(brandFilterList);
    }

    /**
     * Fills brand fields on the held rows and appends them in arrival order, then empties the
     * buffer so a later flush does not add them again.
     */
    private void flushPendingItems() {
        ListStream.of(pendingItems)
            .forEach(obj -> fillBrandInfo((PointActivityData) obj));
        adapter.addAll(pendingItems);
        pendingItems.clear();
    }


    private void setupSearchDrawer() {
        // With no configured items the drawer is not built, but the status bar reset still runs.
        if(!searchConfig.getItems().isEmpty()) {
            ListStream.of(searchConfig.getItems())
                    .filter(searchItemBean -> isFilterItem(searchItemBean))
                    .forEach(searchItemBean -> fillFilterItem(searchItemBean));
            searchDrawer.setData(searchConfig)
                    .build();
        }
        resetStatusBar(getNavBarLayout());
    }

    /**
     * Used as a map step: it stores the bean under its brand id and returns that id, so caching
     * and id collection happen in one pass. A later bean with the same id replaces the earlier
     * one.
     */
    private Integer cacheBrand(BrandInformationBean brandInformationBean) {
        brandMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
        return brandInformationBean.getBrand_id();
    }

    // Brand, redeem type and view mode items get their options filled here
    private static boolean isFilterItem(SearchItemBean searchItemBean) {
        return (searchItemBean.getItem_id() == 1 ||
                searchItemBean.getItem_id() == 3 ||
                searchItemBean.getItem_id() == 7);
    }

    // 11: refresh everything, 12: load the next page, 14: search with the drawer's filter
    private void loadByMode(int mode){
        // Any pending tag drops the load entirely, which keeps loads from overlapping; a drawer
        // search avoids being lost by setting drawerSearchPending instead.
        if(!pendingRequests.isEmpty()) {
            return;
        }
        requestType = mode;
        switch (mode) {
            case 12:
                startRequest();
                break;
            case 14:
                // A search restarts paging at offset 0 and clears the rows, but keeps the cached
                // brands and redeem types.
                offset = 0;
                adapter.setFooterLoadComplete(false);
                adapter.clear();
                loadMoreListener.reset();
                startRequest();
                break;
            case 11:
                // A refresh also empties the drawer and the redeem types and restarts the chain at
                // requestBriefTypes; the list itself is requested later, from onBrandsLoaded.
                reloadDrawer = true;
                offset = 0;
                searchDrawer.clearData();
                briefTypes.clear();
                adapter.setFooterLoadComplete(false);
                adapter.clear();
                loadMoreListener.reset();
                requestBriefTypes();
                break;
        }
    }

    private void onNavPointClick(View view) {
        PointReflectHelper.getInstance().openMyPointPage(mContext);
    }

    private void onEmptyClick(View view) {
        loadByMode(11);
    }

    private void onErrorClick(View view) {
        loadByMode(11);
    }

    protected void onRedeemRequested() {
        redeemPendingActivity();
    }

    /**
     * When logged out, the check opens login and sets redeemAfterLogin, so onResume retries later
     * with the same pendingRedeemData.
     */
    protected void redeemPendingActivity() {
        if(pendingRedeemData == null) {
            return;
        }
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onStateLogin() {
                redeemHelper.redeemPointActivity(pendingRedeemData);
                // Clearing after the redeem starts stops a later resume from redeeming the same
                // item again.
                pendingRedeemData = null;
            }

            @Override
            public void onStateNonLogin() {
                redeemAfterLogin = true;
                LoginChecker.loginCheck(mContext, "");
            }
        });
    }

    @Override
    protected int getContentView() {
        return PointActivityLayoutResources.pointActivityListLayoutId;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // From API 35 the window is drawn edge to edge; below that level this override does
        // nothing.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    protected void bindViews() {
        toolbar = findViewById(PointActivityIdResources.toolbarId);
        recyclerView = findViewById(PointActivityIdResources.recyclerViewId);
        swipeRefresh = findViewById(PointActivityIdResources.refreshLayoutId);
        emptyView = findViewById(PointActivityIdResources.hintTextId);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer and leaves the screen only when the drawer is
        // closed.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Order matters: views are bound before initViews uses them, presenters set searchConfig
        // and floatingButtonHelper before initViews and the drawer read them, and the drawer
        // exists before loadByMode(11) clears it.
        bindViews();
        initPresenters();
        initViews();
        initSearchDrawer();
        loadByMode(11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's countdown timers so they do not outlive the screen; the null check
        // covers destruction before initViews created the adapter.
        if (adapter != null) {
            adapter.cancelCountdownTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(PointActivityStringResources.listScreenNameId));
        // A static flag lets other screens ask for a reload; clearing it before reloading makes it
        // fire once.
        if (PointActivityController.POINT_ACTIVITY_LIST_REFRESH) {
            PointActivityController.POINT_ACTIVITY_LIST_REFRESH = false;
            loadByMode(11);
        }
        if (LoginChecker.isLogin(mContext) && redeemAfterLogin) {
            onRedeemRequested();
        }
        // Cleared on every resume, so a pending redeem is retried only on the first return after
        // the login prompt.
        redeemAfterLogin = false;
    }

    /**
     * Called after each request finishes, but does work only once no tag is left. It ends progress
     * and the refresh spinner, rebuilds the drawer after a refresh, then fills and shows the held
     * rows. A deferred drawer search runs last and clears those rows again.
     */
    final void finishLoadIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (reloadDrawer) {
                reloadDrawer = false;
                setupSearchDrawer();
            }
            flushPendingItems();
            if (drawerSearchPending) {
                drawerSearchPending = false;
                loadByMode(14);
            }
        }
    }

    /**
     * Looks up details for one page's brand ids and stores them in brandMap only. brandIds is not
     * updated, so the same brands count as new again on later pages.
     */
    final void requestBrandInformation(List list) {
        showProgressDialog();
        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(
            list,
            obj -> onBrandInformationLoaded((Map) obj));
    }

    /**
     * The offset is written on every call, so the cached params always carry the current page
     * position.
     */
    private void startRequest() {
        if(searchParams == null) {
            searchParams = buildSearchParams();
        }
        searchParams.setOffset(offset);
        activityGetter.startRequest(
                searchParams,
                false);
    }

    private void initPresenters() {
        // Starting at 11 makes a load-more before any page succeeds trigger a full refresh.
        requestType = 11;
        searchConfig = AppConfigManager.getInstance().getSearchConfig().getPointActivity();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        activityGetter = new PointActivityGetter(mContext);
        activityGetter.setPointActivityGetterCallback(new ListCallback(this));
        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse redeemPointActivityResponse) {
                // The redeem result is passed to the result screen as JSON under the extra
                // "point_activity_redeem_result_json".
                Gson gson = new Gson();
                String json = gson.toJson(redeemPointActivityResponse.getData());
                ARouter.getInstance()
                    .build(getString(PointActivityStringResources.redeemResultRouteId))
                    .withString("point_activity_redeem_result_json", json)
                    .navigation(mContext);
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
            .addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerOpened(View view) {
                    floatingButtonHelper.hide();
                }

                @Override
                public void onDrawerClosed(View view) {
                    floatingButtonHelper.show();
                }

                @Override
                public void onDrawerStateChanged(int i) {
                }

                @Override
                public void onDrawerSlide(View view, float f) {
                }
            })
            .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                @Override
                public void onOkClick(String searchJson) {
                    searchParams = buildSearchParams();
                    Gson gson = new Gson();
                    SearchPointActivityBody.Params searchJsonParams = (SearchPointActivityBody.Params) gson.fromJson(searchJson, SearchPointActivityBody.Params.class);
                    if(searchJsonParams != null) {
                        // Brand ids are sent only when some, but not all, known brands are chosen.
                        // Example: with 5 brands, choosing all 5 or none sends no brand filter,
                        // while choosing 2 sends those 2. Redeem types keep the full list from
                        // buildSearchParams unless the drawer chose some.
                        if (!searchJsonParams.getBrand_ids().isEmpty() && searchJsonParams.getBrand_ids().size() != brandIds.size()) {
                            searchParams.setBrand_ids(searchJsonParams.getBrand_ids());
                        }
                        if (!searchJsonParams.getRedeem_types().isEmpty()) {
                            searchParams.setRedeem_types(searchJsonParams.getRedeem_types());
                        }
                    }
                    // A search confirmed during loading is deferred through drawerSearchPending
                    // rather than dropped by loadByMode.
                    if (pendingRequests.isEmpty()) {
                        loadByMode(14);
                    } else {
                        drawerSearchPending = true;
                    }
                }

                @Override
                public void onViewModeChange(int viewMode) {
                    // A view mode chosen in the drawer updates the adapter and toolbar, and one
                    // chosen on the toolbar updates the adapter and drawer, which keeps all three
                    // in step. Other values are ignored.
                    switch (viewMode) {
                        case ViewModeEnum.BIG_LIST:
                        case ViewModeEnum.LIST:
                            adapter.setContentViewType(viewMode);
                            toolbar.setSwitchButtonSelected(viewMode);
                            break;
                        default:
                    }
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onItemClick(SearchItemBean searchItemBean) {
                }
            });
    }

    private void initViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("pointactivitylist_title"));
        addNavRightButton(AppConfigManager.getInstance().getDrawableResId("btn_activity_nav_point_n"), view -> onNavPointClick(view));
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableResId("img_activity_empty_n_n"), getString(AppConfigManager.getInstance().getStringResId("pointactivitylist_empty")));
        ViewHelper.styleTextView(emptyView);
        setOnEmptyViewClickListener(view -> onEmptyClick(view));
        setOnErrorViewClickListener(view -> onErrorClick(view));
        toolbar.setFilterTextButtonVisibility(!searchConfig.getItems().isEmpty());
        toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringResId("pointactivitylist_b_filter"));
        toolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                switch (viewMode) {
                    case ViewModeEnum.BIG_LIST:
                    case ViewModeEnum.LIST:
                        adapter.setContentViewType(viewMode);
                        searchDrawer.setViewMode(viewMode);
                        break;
                    default:
                }
            }
        });
        swipeRefresh.setOnRefreshListener(() -> refreshList());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());
        adapter = new PointActivityListAdapter(mContext);
        adapter.setContentViewType(ViewModeEnum.BIG_LIST);
        adapter.setShowBrandLabel(!AppConfigManager.getInstance().getAppInfo().isSingleBrand());
        adapter.setFooterState(true);
        adapter.setActionListener(new PointActivityListAdapter.ActivityActionListener() {
            @Override
            public void onSecondaryAction(PointActivityData pointActivityData) {
                pendingRedeemData = pointActivityData;
                onRedeemRequested();
            }

            @Override
            public void onPrimaryAction(PointActivityData pointActivityData) {
                ARouter.getInstance()
                    .build(getString(PointActivityStringResources.detailRouteId))
                    .withInt("point_activity_detail_activity_id", pointActivityData.getActivityId())
                    .navigation(mContext);
            }
        });
        loadMoreListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int offset, RecyclerView view) {
                // 13 means every page has been loaded
                if (swipeRefresh.isRefreshing() || requestType == 13) {
                    return;
                }
                // While requestType is still 11, no page has succeeded since the last refresh, so
                // scrolling retries the full refresh instead of asking for a next page.
                if (requestType == 11) {
                    loadByMode(11);
                } else {
                    loadByMode(12);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(loadMoreListener);
        // Applies the same default view mode rule as the drawer, so toolbar, adapter and drawer
        // start on the same mode; other setting values keep the BIG_LIST set above.
        if(TextUtils.equals(AppConfigManager.getInstance().getAppInfo().getPointActivityListDefaultViewMode(),
                "card")){
            toolbar.setSwitchButtonSelected(ViewModeEnum.BIG_LIST);
            adapter.setContentViewType(ViewModeEnum.BIG_LIST);
        }

        if(TextUtils.equals(AppConfigManager.getInstance().getAppInfo().getPointActivityListDefaultViewMode(),
                "list")){
            toolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
            adapter.setContentViewType(ViewModeEnum.LIST);
        }

        // Tapping the hint text opens the user's own point page.
        emptyView.setOnClickListener(view -> onPointButtonClick(view));
    }

    private void onPointButtonClick(View view) {
        openMyPointPage();
    }

    /**
     * Merges the page's brand details into the cache and removes the provider tag added by
     * requestBrandInformation.
     */
    private void onBrandInformationLoaded(Map map) {
        brandMap.putAll(map);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        finishLoadIfIdle();
    }

    /**
     * Redeem types default to every type in briefTypes; brand ids are not set here and come only
     * from a drawer search.
     */
    private SearchPointActivityBody.Params buildSearchParams() {
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setOffset(offset);
        params.setRedeem_types(ListStream.of(briefTypes)
            .map(briefPointActivityTypeBean -> ((BriefPointActivityTypeBean) briefPointActivityTypeBean).getRedeem_type())
            .toList());
        return params;
    }

    protected void openMyPointPage() {
        PointReflectHelper.getInstance().openMyPointPage(mContext);
    }
}
