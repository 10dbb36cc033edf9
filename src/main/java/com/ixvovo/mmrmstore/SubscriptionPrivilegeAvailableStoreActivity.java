/*
 * Shows the stores where a subscription coupon's privilege can be used, as a map or a list, with a
 * search drawer for brand, area and view-mode filters. On creation it reads the coupon id, builds
 * the toolbar, drawer and both fragments, then asks for the user's location; every outcome of that
 * request starts a full reload. A full reload first fetches brands, then stores, and tracks
 * unfinished loaders by class name in pendingLoads so overlapping reloads are refused. Store data
 * reaches the map only once both the data and the map fragment are ready. The two fragments share
 * one container, and switching view mode hides one and shows the other.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import form.FormAdapter;
import ui.listitem.ImageListItemView;
import stream.ListStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/store/SubscriptionPrivilegeAvailableStoreActivity")
public class SubscriptionPrivilegeAvailableStoreActivity extends BaseActivity {

    private StoreListToolbar toolbar;
    private FrameLayout contentContainer;
    private FormView storeListForm;
    /**
     * Drives the single store card shown under the map; it is filled from whichever store is
     * currently selected.
     */
    private ImageListItemView storeAdapter;

    /**
     * Brand beans keyed by brand id, filled by cacheBrand; used to add brand names and images to
     * stores and to build brand filter options. A repeated id keeps the last bean put.
     */
    private Map<Integer, BrandInformationBean> brandsById = new HashMap<>();
    /**
     * Stores from the current load, in arrival order until showStoreList sorts them by distance;
     * cleared at the start of every accepted reload.
     */
    private List<StoreListData> storeList = new ArrayList<>();
    /**
     * Distinct brand ids in the order the provider returned them, which sets the order of brand
     * options in the drawer.
     */
    private List<Integer> brandList = new ArrayList<>();
    // class names of the loaders that have not finished yet
    private List<String> pendingLoads = new ArrayList<>();

    private SearchDrawer searchDrawer;
    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;
    private StoreInfoGetter storeInfoGetter;

    private int couponId;
    private Location userLocation;
    /**
     * Which reload is running, MODE_LOCATION or MODE_FILTER; onLoadFinished reads it to decide
     * whether the drawer is rebuilt.
     */
    private int loadMode;

    /**
     * Starts at 0, which matches neither MODE_MAP nor MODE_LIST, so the first switchViewMode call
     * always applies.
     */
    private int viewMode;
    private int selectedStoreId;

    /**
     * Set once all loaders finish; together with mapReady it gates showStoresWhenReady, whichever
     * of the two events comes last triggers the display.
     */
    private boolean dataReady;
    private boolean mapReady;
    private SearchPrivilegeAvailableStore privilegeAvailableStore;
    /**
     * Built from couponId on first request, or replaced by the drawer's JSON; once set it is
     * reused by every later store request, including full reloads.
     */
    private SearchPrivilegeAvailableStoreBody.Params searchParams;

    @Override
    protected int getContentView() {
        return R.layout.activity_store_subscription_privilege_available_store_list;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // On API 35 and later the window is drawn edge to edge, so status and navigation bars are
        // set up here instead of by the base class defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initData loads privilegeAvailableStore, which initToolbar reads, and
        // bindViews supplies contentContainer, which initFragments uses.
        bindViews();
        initData();
        initToolbar();
        initSearchDrawer();
        initFragments();

        // Runs last so the drawer and fragments exist before any reload result arrives.
        requestLocationPermission();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_name_result_page));
    }

    private void requestLocationPermission() {
        // The dialog covers the wait for the location answer; the loaders then show and dismiss it
        // themselves.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {

            @Override
            public void onRequestLocationSuccess(Location location) {
                userLocation = location;
                reloadStores(MODE_LOCATION);
            }

            @Override
            public void onRequestLocationFailure() {
                // Without a location the stores still load, but no distances are set and the list
                // is not sorted by distance.
                reloadStores(MODE_LOCATION);
            }

            @Override
            public void onPermissionReject() {
                reloadStores(MODE_LOCATION);
            }
        }).startCheck();
    }

    private void initData() {
        if (getIntent() != null
                && getIntent().getExtras() != null) {
            // Stays 0 when the extra is missing, and that 0 is what buildSearchParams sends.
            couponId = getIntent().getExtras().getInt("subscription_privilege_available_store_coupon_id");
        }
        privilegeAvailableStore = AppConfigManager.getInstance().getCacheData().getPrivilegeAvailableStore();

        storeInfoGetter = new StoreInfoGetter(mContext);
        // The getter reports each store request through these callbacks; onStartLoad and
        // onFinishLoad bracket it so its class name sits in pendingLoads while it runs.
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                // Removing the tag before onLoadFinished lets that method see whether every loader
                // is done.
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                onLoadFinished();
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> mItems) {
                setErrorStatus(false);
                // Results are appended, not replaced; reloadStores clears storeList beforehand, so
                // a single reload does not mix in old stores.
                if (!mItems.isEmpty()) {
                    setEmptyStatus(false);
                    storeList.addAll(ListStream.of(mItems)
                            .map(StoreListData::new)
                            .toList());
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String message) {
                Utility.showRequestFailureDialog(mContext, isApiError, message);
                setErrorStatus(true);
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }
        });
    }

    protected void bindViews() {
        toolbar = findViewById(R.id.storeListToolbar);
        contentContainer = findViewById(R.id.contentContainer);
        storeListForm = findViewById(R.id.storeListForm);
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean searchItemBean) {
            }

            @Override
            public void onOkClick(String jsonString) {
                // The drawer's selections arrive as JSON matching the request params, so they
                // replace the params wholesale and a filter-only reload runs.
                searchParams = new Gson().fromJson(jsonString, SearchPrivilegeAvailableStoreBody.Params.class);
                reloadStores(MODE_FILTER);
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onViewModeChange(int nextMode) {
                // Keeps the toolbar's switch buttons in step when the mode is changed from the
                // drawer; the toolbar's own click does the reverse through setViewMode.
                toolbar.setSwitchButtonSelected(nextMode);
                switchViewMode(nextMode);
            }
        });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setStoreListener(new StoreMapFragment.StoreMapListener() {
            @Override
            public void onReady() {
                mapReady = true;
                showStoresWhenReady();
            }

            @Override
            public void onStoreSelected(int matched) {
                // A selection that arrives before any stores are loaded is ignored, so
                // selectedStoreId keeps its old value.
                if (!storeList.isEmpty()) {
                    selectedStoreId = matched;
                    showSelectedStoreInfo();
                }
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListCallback() {
            @Override
            public void onLoad() {
                // The list shows a loading state only when store images are displayed; image type
                // "none" turns it off.
                if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getStoreListImageType(),
                        "none")) {
                    listFragment.setLoadingState(false);
                } else {
                    listFragment.setLoadingState(true);
                }
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });

        // Both fragments are added to the same container and stay attached; view changes only
        // toggle their visibility.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(contentContainer.getId(), listFragment);
        transaction.add(contentContainer.getId(), mapFragment);
        /** default map mode*/
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),
                "map"))
        {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
        }
        /** default list mode*/
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),
                "list"))
        {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
        }
        transaction.commit();
    }

    private void initToolbar() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("subscriptionprivilegeavailablestorelist_title"));
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableResId("img_store_empty_n_n"),
                getString(AppConfigManager.getInstance().getStringResId("storelist_empty")));

        toolbar.setBackgroundColor(AppConfigManager.getInstance().getColorResId("common_filter_bar_background"));
        // The filter button and badge appear only when the cached config has filter items; with
        // none, the drawer is never opened from here.
        if (!privilegeAvailableStore.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringResId("subscriptionprivilegeavailablestorelist_b_filter"));
            initFilterItems();
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }
        // Switch button group type is passed through as configured for this page's map and list
        // buttons.
        toolbar.setSwitchButtonGroupType(201);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int selectedId) {
                searchDrawer.setViewMode(selectedId);
                switchViewMode(selectedId);
            }
        });

        // The card adapter hides its image area when the configured store image type is "none",
        // matching the list fragment's loading rule.
        storeAdapter = new ImageListItemView(mContext);
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getStoreListImageType(),
                "none")) {
            storeAdapter.setLeftContainerVisible(false);
        } else {
            storeAdapter.setLeftContainerVisible(true);
        }
        storeAdapter.setItemClickListener(this::onStoreCardClick);
        FormAdapter adapter = new FormAdapter();
        adapter.addItemView(storeAdapter);
        storeListForm.setAdapter(adapter);

        // The store card belongs to the map view, so it is hidden when the list is the default;
        // any value other than "list" falls to map mode.
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),
                "list")) {
            storeListForm.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(MODE_LIST);
        } else {
            storeListForm.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(MODE_MAP);
        }
    }

    private void onStoreCardClick(View v) {
        // The card always shows the selected store, so its click opens that store rather than
        // reading anything from the view.
        openStoreDetail(selectedStoreId);
    }

    /**
     * Reloads are dropped while any loader is still pending, which keeps two loads from appending
     * into storeList at once. For example, a drawer OK pressed during the brand fetch is ignored.
     */
    private void reloadStores(int mode) {
        if (pendingLoads.isEmpty()) {
            loadMode = mode;
            storeList.clear();
            switch (loadMode) {
                // A full reload refetches brands and empties the drawer, since the drawer is
                // rebuilt from brandList in applyFilterItems once loading ends.
                case MODE_LOCATION:
                    brandList.clear();
                    searchDrawer.clearData();
                    loadBrands();
                    break;
                case MODE_FILTER:
                    // Filter reloads reuse the cached brands and only refetch stores with the new
                    // searchParams.
                    requestPrivilegeStores();
                    break;
            }
        }
    }

    private void onLoadFinished() {
        // Called by every loader on finish; only the last one to finish, when pendingLoads is
        // empty, goes on to display the results.
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;

            switch (loadMode) {
                case MODE_LOCATION:
                    // A full reload also rebuilds the drawer's filter items from the freshly
                    // loaded brands.
                    showStoresWhenReady();
                    applyFilterItems();
                    break;
                default:
                    // Filter reloads skip the map-ready check, since the map has already reported
                    // ready by the time a drawer filter can be applied.
                    showStoreList();
                    break;
            }
        }
    }

    private void showStoresWhenReady() {
        if (dataReady && mapReady) {
            if (userLocation != null) {
                // The map receives the user's position only when a location was obtained.
                mapFragment.updateLocation(userLocation);
            }
            showStoreList();
        }
    }

    /**
     * Orders stores by ascending distance from the user; if reading either distance throws, the
     * pair counts as equal instead of failing the sort.
     */
    public class DistanceComparator implements Comparator {
        @Override
        public int compare(Object o, Object o2) {
            return compareByDistance((StoreListData) o, (StoreListData) o2);
        }

        public int compareByDistance(StoreListData storeListData1, StoreListData storeListData2) {
            try {
                return Float.compare(storeListData1.getDistance(), storeListData2.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    private void applyFilterItems() {
        // Fills in options for the brand, area and view-mode items (ids 1, 5 and 7), then hands
        // the whole config to the drawer to build its UI.
        if (!privilegeAvailableStore.getItems().isEmpty()) {
            ListStream.of(privilegeAvailableStore.getItems())
                    .filter(SubscriptionPrivilegeAvailableStoreActivity::isStoreFilterItem)
                    .forEach(this::setupFilterItem);
            searchDrawer.setData(privilegeAvailableStore)
                    .build();
        }

        // Applied after the drawer is built so the status bar matches the navigation bar layout
        // again.
        resetStatusBar(getNavBarLayout());
    }

    private void loadBrands() {
        // If no brand provider is available, no brand or store request starts.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name is the key in pendingLoads, so the same string must be
            // used to add and remove it.
            String tag = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(
                    mContext, false, (data, totalData) ->
                            onBrandsLoaded(tag, data, totalData),
                    (isNetworkError, result, message) ->
                            onBrandsFailed(tag, isNetworkError, result, message));
        }
    }

    /**
     * Stores the bean for later lookups and returns its id, so it can be used as a map step that
     * yields brand ids.
     */
    private Integer cacheBrand(BrandInformationBean element) {
        brandsById.put(element.getBrand_id(), element);
        return element.getBrand_id();
    }

    private void onBrandsLoaded(String tag, List<BrandInformationBean> data, Integer totalData) {
        // distinct keeps the first position of each repeated id, while brandsById holds the last
        // bean for that id.
        brandList.addAll(ListStream.of(data)
                .map(SubscriptionPrivilegeAvailableStoreActivity.this::cacheBrand)
                .distinct()
                .toList());

        setErrorStatus(false);
        // The store request is started before the brand tag is removed; if the getter has added
        // its own tag by then, the following onLoadFinished sees a pending loader and waits for
        // the stores.
        requestPrivilegeStores();

        pendingLoads.remove(tag);
        onLoadFinished();
    }

    private void onBrandsFailed(String tag, boolean isNetworkError, String result, String message) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        setErrorStatus(true);
        // A failed brand fetch still finishes the load, so the progress dialog closes and the page
        // shows its error state, but no store request is made.
        pendingLoads.remove(tag);
        onLoadFinished();
    }

    private SearchOption buildDistrictOption(String district) {
        SearchOption element = new SearchOption();
        element.setOption_type(2);
        element.setOption_request_key(getString(R.string.search_key_district));
        element.setOption_title(district);
        element.setOption_key(district);
        return element;
    }

    /**
     * Builds one city option whose sub-options are an "all districts" entry followed by each
     * district, e.g. a city with districts A and B gives [all, A, B]. Only the real entries carry
     * an option key.
     */
    private SearchOption buildCityOption(CityBean element) {
        SearchOption option = new SearchOption();
        option.setOption_title(element.getName());
        option.setOption_type(2);
        option.setOption_request_key(getString(R.string.search_key_city));
        option.setOption_key(element.getName());

        List<SearchOption> districts = ListStream.of(element.getDistricts())
                .map(SubscriptionPrivilegeAvailableStoreActivity.this::buildDistrictOption)
                .toList();

        SearchOption all = new SearchOption();
        all.setOption_type(2);
        all.setOption_request_key(getString(R.string.search_key_district));
        all.setOption_title(getString(AppConfigManager.getInstance().getStringResId("g_searchalldistricts")));
        districts.add(0, all);
        option.setSub_options(districts);

        return option;
    }

    private void buildAreaOptions(SearchItemBean filterItem) {
        AreaHelper helper = new AreaHelper(mContext);
        // Copied into a new ArrayList so the "all cities" entry can be inserted at the front.
        List<SearchOption> areaOptions = new ArrayList<>(ListStream.of(helper.getCityBeanList())
                .map(SubscriptionPrivilegeAvailableStoreActivity.this::buildCityOption)
                .toList());

        SearchOption districtAll = new SearchOption();
        districtAll.setOption_type(2);
        districtAll.setOption_request_key(getString(R.string.search_key_district));
        districtAll.setOption_title(getString(AppConfigManager.getInstance().getStringResId("g_searchalldistricts")));

        SearchOption optionAll = new SearchOption();
        optionAll.setOption_type(2);
        optionAll.setOption_request_key(getString(R.string.search_key_city));
        optionAll.setOption_title(getString(AppConfigManager.getInstance().getStringResId("g_searchallcities")));
        // The "all cities" entry carries just one sub-option, "all districts", since no single
        // city is chosen.
        optionAll.setSub_options(new ArrayList<SearchOption>() {{
            add(districtAll);
        }});

        areaOptions.add(0, optionAll);
        filterItem.setOptions(areaOptions);
    }

    private void addBrandOption(List<SearchOption> options, Integer brandId) {
        BrandInformationBean brand = brandsById.get(brandId);
        // Ids without a cached bean are skipped, so the option list can be shorter than brandList.
        if (brand != null) {
            SearchOption element = new SearchOption();
            element.setOption_id(brandId);
            element.setOption_type(1);
            element.setOption_title(brand.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(brand.getFeature_image_small().getUrl());
            element.setImage(image);
            options.add(element);
        }
    }

    private void buildBrandOptions(SearchItemBean filterItem) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        ListStream.of(brandList)
                .forEach(brandId -> addBrandOption(options, brandId));
        filterItem.setOptions(options);
        // selectedOptions gets no entries here, so every brand option is marked selected, meaning
        // all brands are shown at first.
        if (selectedOptions.isEmpty()) {
            filterItem.setSelected_options(options);
        } else {
            filterItem.setSelected_options(selectedOptions);
        }
    }

    private void buildViewModeOptions(SearchItemBean filterItem) {
        ImageBean listImage = new ImageBean();
        // The images are stored as resource entry names looked up from the configured drawable
        // ids, not as the ids themselves.
        listImage.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_list_h")));
        SearchOption listView = new SearchOption();
        listView.setOption_id(MODE_LIST);
        listView.setImage(listImage);

        ImageBean mapImage = new ImageBean();
        mapImage.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_map_n")));
        mapImage.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableResId("btn_filter_view_map_h")));
        SearchOption mapView = new SearchOption();
        mapView.setOption_id(MODE_MAP);
        mapView.setImage(mapImage);

        // Option ids reuse MODE_LIST and MODE_MAP, so the drawer reports a mode that
        // switchViewMode understands directly.
        filterItem.setOptions(new ArrayList<SearchOption>() {{
            add(listView);
            add(mapView);
        }});

        /** default map mode*/
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),
                "map")) {
            filterItem.setSelected_option(mapView);
        }
        /** default list mode*/
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),
                "list")) {
            filterItem.setSelected_option(listView);
        }
    }

    private static boolean isBrandFilter(SearchItemBean it) {
        return it.getItem_id() == 1;
    }

    private void requestPrivilegeStores() {
        // Params are built from the coupon id only when the drawer has not supplied any.
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        storeInfoGetter.searchPrivilegeAvailableStore(searchParams, "summary");
    }

    private SearchPrivilegeAvailableStoreBody.Params buildSearchParams() {
        return new SearchPrivilegeAvailableStoreBody.Params(couponId);
    }

    private void showStoreList() {
        if (!storeList.isEmpty()) {
            // Each store gets its brand name, image, distance and image type before sorting, since
            // sorting reads the distances.
            ListStream.of(storeList).forEach(SubscriptionPrivilegeAvailableStoreActivity.this::fillStoreDetails);
            if (userLocation != null) {
                Collections.sort(storeList, new DistanceComparator());
            }

            // After sorting, the nearest store (or the first received, without a location) becomes
            // the selected one and is shown on the card and centred on the map.
            StoreListData item = storeList.get(0);
            selectedStoreId = item.getStoreId();
            showSelectedStoreInfo();

            // The badge shows the total number of stores loaded.
            toolbar.setBadgeText(String.valueOf(storeList.size()));
            listFragment.setStores(storeList);
            mapFragment.showStores(storeList, item.getStoreId());
        }
    }

    /**
     * Matches exactly the item ids that setupFilterItem builds options for.
     */
    private static boolean isStoreFilterItem(SearchItemBean it) {
        return it.getItem_id() == 1
                || it.getItem_id() == 5
                || it.getItem_id() == 7;
    }

    private void setupFilterItem(SearchItemBean filterItem) {
        if (filterItem.getItem_id() == 1) {
            buildBrandOptions(filterItem);
        }
        if (filterItem.getItem_id() == 5) {
            buildAreaOptions(filterItem);
        }
        if (filterItem.getItem_id() == 7) {
            buildViewModeOptions(filterItem);
        }
    }

    private void fillStoreDetails(StoreListData item) {
        BrandInformationBean brand = brandsById.get(item.getBrandId());
        // A store whose brand is not cached gets an empty bean, so the brand name and image come
        // from a default bean.
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        item.setBrandName(brand.getTitle());
        item.setBrandImageUrl(brand.getFeature_image_small().getUrl());

        if (userLocation != null) {
            // Distance is computed from the user's location to the store's location only when a
            // location exists; otherwise it keeps its earlier value.
            item.setDistance(StoreListData.getDistanceNumber(userLocation, item.getStoreLocation()));
        }
        item.setStoreImageType(AppConfigManager.getInstance().getUiConfig().getStoreListImageType());
    }

    private void showSelectedStoreInfo() {
        // Picks the first store whose id equals selectedStoreId; if none matches, the card keeps
        // its current content.
        ListStream.of(storeList)
                .filter(SubscriptionPrivilegeAvailableStoreActivity.this::isSelectedStore)
                .findFirst()
                .ifPresent(SubscriptionPrivilegeAvailableStoreActivity.this::showStoreInfo);
    }

    private boolean isSelectedStore(StoreListData it) {
        return it.getStoreId() == selectedStoreId;
    }

    private void showStoreInfo(StoreListData element) {
        storeAdapter.setTitle(element.getStoreName())
                .setDetailText(element.getStoreTel())
                .setSubtitle(element.getStoreAddress())
                .setFooterText(element.getDistanceText(mContext))
                .setLeftImageUrl(element.getDisplayImageUrl());
    }

    /**
     * The brand button setup runs only when the config has a brand item (id 1).
     */
    private void initFilterItems() {
        ListStream.of(privilegeAvailableStore.getItems())
                .filter(SubscriptionPrivilegeAvailableStoreActivity::isBrandFilter)
                .findFirst()
                .ifPresent(SubscriptionPrivilegeAvailableStoreActivity.this::setupBrandButton);
    }

    private void setupBrandButton(SearchItemBean brand) {
        // Single-brand setups hide the brand shortcut since there is nothing to choose between.
        if (AppConfigManager.getInstance().getUiConfig().isSingleBrand()) {
            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringResId("storelist_allbrands"));
            toolbar.setBrandButtonClickListener(this::openBrandDrawer);
        }
    }

    private void openBrandDrawer() {
        // Opens the drawer straight on the brand item, the same id 1 used by isBrandFilter.
        searchDrawer.openOptionDrawer(1);
    }

    private void openStoreDetail(int storeId) {
        // The detail page is chosen by config; a value other than "standard" or "simple" opens
        // nothing.
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getStoreDetailType(),
                "standard")) {
            ARouter.getInstance().build(getString(R.string.route_standard_store_detail))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getUiConfig().getStoreDetailType(),
                "simple")) {
            ARouter.getInstance().build(getString(R.string.route_simple_store_detail))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
    }

    private void switchViewMode(int selectedId) {
        // Repeated clicks on the current mode do nothing, which avoids committing redundant
        // fragment transactions.
        if (viewMode == selectedId) {
            return;
        }
        viewMode = selectedId;
        // Map mode shows the store card under the map; list mode hides it because the list
        // fragment shows every store.
        if (viewMode == MODE_MAP) {
            storeListForm.setVisibility(View.VISIBLE);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }

        if (viewMode == MODE_LIST) {
            storeListForm.setVisibility(View.GONE);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    // load modes: full reload with brands, or stores only after a filter change
    private static final int MODE_LOCATION = 11;
    private static final int MODE_FILTER = 14;
    /**
     * View-mode ids shared by the toolbar switch buttons, the drawer's view-mode options and
     * switchViewMode.
     */
    private static final int MODE_MAP = 102;
    private static final int MODE_LIST = 104;
}
