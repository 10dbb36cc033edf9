/*
 * Shows the stores where one coupon can be used, as a list or as a map with a selected-store card,
 * and offers a search drawer for filtering. Every outcome of the location check calls
 * requestStores(11), which loads and caches brands and then runs the coupon store search. Each
 * pending load is recorded in pendingRequests by class name, and onLoadFinished acts only once
 * that list is empty. Results fill storeList, which gets brand data and distance, is sorted, and
 * is pushed to both fragments once the map has also reported ready. Confirming the drawer reruns
 * only the store search, as requestStores(14).
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;
import android.location.Location;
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
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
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

@Route(path = "/store/CouponApplicableStoreActivity")
public class CouponApplicableStoreActivity extends BaseActivity {

    private StoreListToolbar storeListToolbar;
    private FrameLayout fragmentContainer;
    private FormView formView;

    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;

    private StoreInfoGetter storeInfoGetter;
    private ImageListItemView storeListAdapter;
    private SearchDrawer searchDrawer;

    /**
     * Filter item definitions from the app config; whether it has items decides which toolbar
     * buttons appear and which drawer filters get options.
     */
    private SearchCouponAvailableStore availableStores;
    private Location userLocation;
    /**
     * Raw map from brand id to BrandInformationBean, filled by cacheBrand and read when building
     * brand options and enriching stores.
     */
    private Map brandInfoMap = new HashMap<>();

    // data
    private List<StoreListData> storeList = new ArrayList<>();
    /**
     * Distinct brand ids from the last brand load, in load order; cleared on each
     * requestStores(11).
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Class names of loads still in flight; requestStores and onLoadFinished both return early
     * while it is non-empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Parameters sent with the store search; null until the drawer supplies JSON or
     * searchCouponStores builds the coupon-only default.
     */
    private SearchCouponAvailableStoreBody.Params searchParams;

    // view states
    private int couponId;
    /**
     * Store whose details the form view card shows and whose detail page a tap on that card opens.
     */
    private int selectedStoreId;
    /**
     * Current view mode code as handled in switchViewMode (102 map, 104 list); it starts at 0, so
     * the first switch always applies.
     */
    private int viewMode;
    /**
     * Last type passed to requestStores; onLoadFinished uses it to decide whether to wait for the
     * map and rebuild drawer data.
     */
    private int requestType;
    /**
     * storesLoaded is set after a finished load and locationReady when the map fragment reports
     * ready; tryLoadStores needs both.
     */
    private boolean storesLoaded;
    private boolean locationReady;

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_applicable_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound and availableStores read before setupViews uses
        // them. The drawer and fragments must exist before requestLocation can reach
        // requestStores, which clears the drawer and later feeds the map.
        super.onCreate(savedInstanceState);
        bindViews();
        initStoreInfoGetter();
        setupViews();
        initSearchDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Only from API level VANILLA_ICE_CREAM upward is the window drawn edge to edge with the
        // bars reset; on older levels nothing changes here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.google_analytics_coupon_available_store_activity_screen_name));
    }

    protected void bindViews() {
        storeListToolbar = (StoreListToolbar) findViewById(R.id.store_list_toolbar);
        fragmentContainer = (FrameLayout) findViewById(R.id.store_list_fragment_container);
        formView = (FormView) findViewById(R.id.store_list_formview);
    }

    private void initStoreInfoGetter() {
        // coupon id
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Stays 0 when the activity was started without extras.
            couponId = getIntent().getExtras().getInt("coupon_applicable_store_coupon_id");
        }

        // search store data
        availableStores = AppConfigManager.getInstance().getCouponInfo().getCouponAvailableStore();

        storeInfoGetter = new StoreInfoGetter(mContext);
        // The callbacks put the getter's class name into pendingRequests on start and remove it on
        // finish, so onLoadFinished can tell when the brand load and store search have both ended.
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingRequests.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                pendingRequests.remove(storeInfoGetter.getClass().getName());
                onLoadFinished();
            }

            @Override
            public void onRequestSuccess(List stores) {
                setErrorStatus(false);
                // Results are appended to storeList, which requestStores cleared beforehand; an
                // empty result only switches on the empty view.
                if (!stores.isEmpty()) {
                    setEmptyStatus(false);
                    storeList.addAll(
                            ListStream.of(stores)
                                    .map(i -> new StoreListData((StoreInformationBean) i))
                                    .toList()
                    );
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isApiError, errorMsg);
                setErrorStatus(true);
            }
        });
    }

    private void requestStores(int type) {
        // A request made while any load is pending is dropped; for example, pressing OK in the
        // drawer during the initial load does nothing.
        if (!pendingRequests.isEmpty()) return;

        requestType = type;
        storeList.clear();

        // Type 11 reloads brands first, and the store search follows in onBrandsLoaded. Type 14
        // reruns only the store search, and any other value just clears the list.
        if (requestType == 11) {
            brandIds.clear();
            searchDrawer.clearData();
            loadBrands();
        } else if (requestType == 14) {
            searchCouponStores();
        }
    }

    private void onLoadFinished() {
        // Called after each load ends, but proceeds only once the last pending one has finished.
        if (!pendingRequests.isEmpty()) return;

        dismissProgressDialog();
        storesLoaded = true;

        // After a full reload the list also waits for the map, and drawer filters are rebuilt from
        // the fresh brand ids; a search-only reload refreshes the list at once.
        if (requestType == 11) {
            tryLoadStores();
            loadDrawerData();
        } else {
            refreshStoreList();
        }
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // empty
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // empty
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        // empty
                    }

                    @Override
                    public void onDrawerSlide(View view, float slideOffset) {
                        // empty
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean bean) {
                        // empty
                    }

                    @Override
                    public void onViewModeChange(int viewType) {
                        storeListToolbar.setSwitchButtonSelected(viewType);
                        switchViewMode(viewType);
                    }

                    @Override
                    public void onOkClick(String json) {
                        // The parsed JSON replaces searchParams whole. The coupon id is set only
                        // in buildSearchParams, so from here on the request carries whatever the
                        // JSON holds.
                        Gson gson = new Gson();
                        searchParams = gson.fromJson(json, SearchCouponAvailableStoreBody.Params.class);
                        requestStores(14);
                    }

                    @Override
                    public void onCancelClick() {
                        // empty
                    }
                });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        // onReady may arrive before or after the first load ends; tryLoadStores is called from
        // both sides and proceeds once both flags are set.
        mapFragment.setStoreListener(new StoreMapFragment.StoreMapListener() {
            @Override
            public void onReady() {
                locationReady = true;
                tryLoadStores();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Map selections are ignored while there are no stores.
                if (!storeList.isEmpty()) {
                    selectedStoreId = storeId;
                    bindSelectedStore();
                }
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListCallback() {
            @Override
            public void onLoad() {
                // The loading state is on unless the configured image type is "none"; refreshing
                // is on only for a multi-brand setup with image type "store".
                listFragment.setLoadingState(
                        !TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getStoreListImageType(),
                                "none")
                );
                listFragment.setRefreshing(!AppConfigManager.getInstance().getStoreConfig().isSingleBrand()
                        && TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getStoreListImageType(),
                        "store"));
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });

        // Both fragments go into the same container and are switched with show and hide, so
        // neither is recreated on a mode change. A default mode other than "map" or "list" leaves
        // both as added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragmentContainer.getId(), listFragment);
        transaction.add(fragmentContainer.getId(), mapFragment);

        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getCouponAvailableStoreListDefaultViewMode(),
                "map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getCouponAvailableStoreListDefaultViewMode(),
                "list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
        }

        transaction.commit();
    }

    private void switchViewMode(int viewType) {
        if (viewMode == viewType) return;

        viewMode = viewType;
        // The form view with the selected store is shown only together with the map.
        if (viewType == 102) {
            formView.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }
        if (viewType == 104) {
            formView.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    private void tryLoadStores() {
        // Both the load and the map must be ready; the map receives the user location only when
        // one was obtained.
        if (storesLoaded && locationReady) {
            if (userLocation != null) {
                mapFragment.updateLocation(userLocation);
            }
            refreshStoreList();
        }
    }

    private void refreshStoreList() {
        // With no stores, the badge, selection and fragments keep their previous content.
        if (storeList.isEmpty()) return;

        // Stores are enriched first because the sort below reads the distance set during
        // enrichment.
        ListStream.of(storeList).forEach(this::enrichStoreData);

        if (userLocation != null) {
            Collections.sort(storeList, new DistanceComparator());
        }

        // After sorting, the nearest store becomes the selection; for example, distances 3.5, 1.2
        // and 2.0 put the 1.2 store first. Without a location, the order of the results is kept.
        StoreListData first = storeList.get(0);
        selectedStoreId = first.getStoreId();
        bindSelectedStore();

        storeListToolbar.setBadgeText(String.valueOf(storeList.size()));

        listFragment.setStores(storeList);
        mapFragment.showStores(storeList, first.getStoreId());
    }

    private void bindSelectedStore() {
        // Shows the first store matching selectedStoreId in the form view; with no match the card
        // keeps its previous content.
        ListStream.of(storeList)
                .filter(this::isSelectedStore)
                .findFirst()
                .ifPresent(this::showStoreInfo);
    }

    private void loadDrawerData() {
        // Only items with ids 1, 5 and 7 get options (brands, cities, view modes). The drawer is
        // built only when there are filter items, but the status bar is reset either way.
        if (!availableStores.getItems().isEmpty()) {
            ListStream.of(availableStores.getItems())
                    .filter(CouponApplicableStoreActivity::isSupportedFilterItem)
                    .forEach(this::populateFilterOptions);
            searchDrawer.setData(availableStores).build();
        }
        resetStatusBar(getNavBarLayout());
    }

    private static boolean isSupportedFilterItem(SearchItemBean item) {
        return item.getItem_id() == 1
                || item.getItem_id() == 5
                || item.getItem_id() == 7;
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("couponavailablestorelist_title"));

        setEmptyViewContent(AppConfigManager.getInstance().getImageId("img_store_empty_n_n"),
                getString(AppConfigManager.getInstance().getStringId("storelist_empty")));

        storeListToolbar.setBackgroundColor(AppConfigManager.getInstance().getColorId("common_filter_bar_background"));

        // With no filter items, the badge and filter button are hidden and no brand button is set
        // up.
        boolean hasFilters = !availableStores.getItems().isEmpty();

        if (hasFilters) {
            storeListToolbar.setBadgeTextVisibility(true);
            storeListToolbar.setFilterTextButtonVisibility(true);
            storeListToolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringId("couponavailablestorelist_b_filter"));
            setupBrandFilter();
        } else {
            storeListToolbar.setBadgeTextVisibility(false);
            storeListToolbar.setFilterTextButtonVisibility(false);
        }

        storeListToolbar.setSwitchButtonGroupType(201);
        storeListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewtype) {
                searchDrawer.setViewMode(viewtype);
                switchViewMode(viewtype);
            }
        });

        storeListAdapter = new ImageListItemView(mContext);
        storeListAdapter.setLeftContainerVisible(
                !TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getStoreListImageType(),
                        "none")
        );
        // The right image is shown only for a multi-brand setup with image type "store"; for
        // example, a single brand with "store" gives false.
        storeListAdapter.setRightImageVisible(AppConfigManager.getInstance().getStoreConfig().isSingleBrand()
                || !TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getStoreListImageType(),
                "store") ? false : true);
        storeListAdapter.setItemClickListener(this::onStoreItemClick);

        FormAdapter adapter = new FormAdapter();
        adapter.addField(storeListAdapter);
        formView.setAdapter(adapter);

        // Any default other than "list" selects map mode here and shows the form view.
        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getCouponAvailableStoreListDefaultViewMode(),
                "list")) {
            formView.setVisibility(View.GONE);
            storeListToolbar.setSwitchButtonSelected(104);
        } else {
            formView.setVisibility(View.VISIBLE);
            storeListToolbar.setSwitchButtonSelected(102);
        }
    }

    private void onStoreItemClick(View view) {
        // The card always shows the selected store, so the tapped view itself is not needed.
        openStoreDetail(selectedStoreId);
    }

    /**
     * Returns the id so it can be collected in a stream; a later bean with the same id replaces
     * the earlier one in the map.
     */
    private Integer cacheBrand(BrandInformationBean item) {
        brandInfoMap.put(item.getBrand_id(), item);
        return item.getBrand_id();
    }

    private void requestLocation() {
        // The progress dialog covers the permission and location check, and each of its three
        // outcomes starts the full reload, with or without a location.
        showProgressDialog();
        LocationPermissionHelper helper = LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                requestStores(11);
            }

            @Override
            public void onRequestLocationFailure() {
                requestStores(11);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                userLocation = location;
                requestStores(11);
            }
        });
        helper.startCheck();
    }

    /**
     * Default search parameters carry only the coupon id.
     */
    private SearchCouponAvailableStoreBody.Params buildSearchParams() {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);
        return params;
    }

    private void searchCouponStores() {
        // Built once and then reused, so later reloads keep whichever parameters were last set.
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        storeInfoGetter.searchCouponAvailableStore(searchParams, "summary");
    }

    private void loadBrands() {
        // Without a brand info provider, nothing is registered in pendingRequests and neither
        // brands nor stores are loaded.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name tags this load, and the same tag is passed to both result
            // callbacks so either one can remove it.
            String tag = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brands, total) -> onBrandsLoaded(tag, brands, total),
                    (canRetry, reason, error) -> onBrandsFailed(tag, canRetry, error));
        }
    }

    private void onBrandsLoaded(String tag, List brands, Integer total) {
        // Duplicate ids are dropped; for example, brands with ids 3, 5, 3 give brandIds [3, 5].
        brandIds.addAll(
                ListStream.of(brands)
                        .map(i -> cacheBrand((BrandInformationBean) i))
                        .distinct()
                        .toList()
        );
        setErrorStatus(false);
        // The store search starts before the brand tag is removed, so onLoadFinished below
        // proceeds only if nothing else is still registered in pendingRequests.
        searchCouponStores();
        pendingRequests.remove(tag);
        onLoadFinished();
    }

    private void onBrandsFailed(String tag, boolean canRetry, String error) {
        // On failure the store search is not started, but the load still ends through
        // onLoadFinished.
        Utility.showRequestFailureDialog(mContext, canRetry, error);
        setErrorStatus(true);
        pendingRequests.remove(tag);
        onLoadFinished();
    }

    private SearchOption buildDistrictOption(String district) {
        SearchOption option = new SearchOption();
        // Leaf entry for one district, whose title and key are both the district name.
        option.setOption_type(2);
        option.setOption_request_key(getString(R.string.search_key_district));
        option.setOption_title(district);
        option.setOption_key(district);
        return option;
    }

    private SearchOption buildCityOption(CityBean city) {
        SearchOption option = new SearchOption();
        option.setOption_title(city.getName());
        option.setOption_type(2);
        option.setOption_request_key(getString(R.string.search_key_city));
        option.setOption_key(city.getName());

        // Raw list, so that the "all districts" entry can be inserted at index 0, ahead of the
        // city's own districts.
        List districts = ListStream.of(city.getDistricts())
                .map(district -> buildDistrictOption(district))
                .toList();

        // Unlike the named districts, the "all districts" entry has no option key.
        SearchOption searchAll = new SearchOption();
        searchAll.setOption_type(2);
        searchAll.setOption_request_key(getString(R.string.search_key_district));
        searchAll.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchalldistricts")));
        districts.add(0, searchAll);

        option.setSub_options(districts);
        return option;
    }

    private void populateCityOptions(SearchItemBean filterBean) {
        AreaHelper areaHelper = new AreaHelper(mContext);
        // Copied into an ArrayList so that the "all cities" entry can be put first.
        List options = new ArrayList<>(
                ListStream.of(areaHelper.getCityBeanList())
                        .map(i -> buildCityOption((CityBean) i))
                        .toList()
        );

        // "all districts" entry nested under the "all cities" entry
        SearchOption allDistricts = new SearchOption();
        allDistricts.setOption_type(2);
        allDistricts.setOption_request_key(getString(R.string.search_key_district));
        allDistricts.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchalldistricts")));

        SearchOption allCities = new SearchOption();
        allCities.setOption_type(2);
        allCities.setOption_request_key(getString(R.string.search_key_city));
        allCities.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchallcities")));
        allCities.setSub_options(new ArrayList<SearchOption>() {
            {
                add(allDistricts);
            }
        });

        options.add(0, allCities);
        filterBean.setOptions(options);
    }

    private void populateViewModeOptions(SearchItemBean filterBean) {
        // list option
        ImageBean listImage = new ImageBean();
        // Images are stored as resource entry names resolved from the configured image ids.
        listImage.setNormal(getResources().getResourceEntryName(
                AppConfigManager.getInstance().getImageId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(
                AppConfigManager.getInstance().getImageId("btn_filter_view_list_h")));
        SearchOption listOption = new SearchOption();
        // Option ids match the view mode codes that switchViewMode handles: 104 for list, 102 for
        // map.
        listOption.setOption_id(104);
        listOption.setImage(listImage);

        // map option
        ImageBean mapImage = new ImageBean();
        mapImage.setNormal(getResources().getResourceEntryName(
                AppConfigManager.getInstance().getImageId("btn_filter_view_map_n")));
        mapImage.setSelected(getResources().getResourceEntryName(
                AppConfigManager.getInstance().getImageId("btn_filter_view_map_h")));
        SearchOption mapOption = new SearchOption();
        mapOption.setOption_id(102);
        mapOption.setImage(mapImage);

        filterBean.setOptions(new ArrayList<SearchOption>() {
            {
                add(listOption);
                add(mapOption);
            }
        });

        // The preselected mode comes from the coupon store list default used in setupViews.
        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getCouponAvailableStoreListDefaultViewMode(),
                "map")) {
            filterBean.setSelected_option(mapOption);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getCouponAvailableStoreListDefaultViewMode(),
                "list")) {
            filterBean.setSelected_option(listOption);
        }
    }

    private void populateBrandOptions(SearchItemBean filterBean) {
        List options = new ArrayList<>();
        // Nothing is added to selected in this method, so every brand option ends up marked
        // selected.
        List selected = new ArrayList<>();

        ListStream.of(brandIds).forEach(id -> addBrandOption(options, id));

        filterBean.setOptions(options);
        if (selected.isEmpty()) {
            filterBean.setSelected_options(options);
        } else {
            filterBean.setSelected_options(selected);
        }
    }

    private void addBrandOption(List options, Integer brandId) {
        BrandInformationBean brandInfo = (BrandInformationBean) brandInfoMap.get(brandId);
        // Ids with no cached brand are skipped.
        if (brandInfo != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(brandInfo.getTitle());

            ImageBean image = new ImageBean();
            image.setNormal(brandInfo.getFeature_image_small().getUrl());
            option.setImage(image);

            options.add(option);
        }
    }

    private void populateFilterOptions(SearchItemBean item) {
        if (item.getItem_id() == 1) {
            populateBrandOptions(item);
        }
        if (item.getItem_id() == 5) {
            populateCityOptions(item);
        }
        if (item.getItem_id() == 7) {
            populateViewModeOptions(item);
        }
    }

    private void enrichStoreData(StoreListData item) {
        // A store whose brand was not loaded gets a fresh BrandInformationBean, so its brand name
        // and image come from that empty bean.
        BrandInformationBean brand = (BrandInformationBean) brandInfoMap.get(item.getBrandId());
        if (brand == null) brand = new BrandInformationBean();

        item.setBrandName(brand.getTitle());
        item.setBrandImageUrl(brand.getFeature_image_small().getUrl());

        // Distance is set only when the user location is known, which is also the only case in
        // which refreshStoreList sorts.
        if (userLocation != null) {
            item.setDistance(StoreListData.getDistanceNumber(userLocation, item.getStoreLocation()));
        }

        item.setStoreImageType(AppConfigManager.getInstance().getStoreConfig().getStoreListImageType());
    }

    private boolean isSelectedStore(StoreListData item) {
        return item.getStoreId() == selectedStoreId;
    }

    private void showStoreInfo(StoreListData item) {
        storeListAdapter.setTitle(item.getStoreName())
                .setRightImageUrl(item.getBrandImageUrl())
                .setDetailText(item.getStoreTel())
                .setSubtitle(item.getStoreAddress())
                .setFooterText(item.getDistanceText(mContext))
                .setLeftImageUrl(item.getDisplayImageUrl());
    }

    private void setupBrandFilter() {
        ListStream.of(availableStores.getItems())
                .filter(CouponApplicableStoreActivity::isBrandFilter)
                .findFirst()
                .ifPresent(this::setupBrandButton);
    }

    private static boolean isBrandFilter(SearchItemBean item) {
        return item.getItem_id() == 1;
    }

    private void setupBrandButton(SearchItemBean item) {
        // Single-brand setups hide the brand button. Otherwise it opens the drawer with 1, the
        // same id that isBrandFilter matches.
        if (AppConfigManager.getInstance().getStoreConfig().isSingleBrand()) {
            storeListToolbar.setBrandButtonVisibility(false);
        } else {
            storeListToolbar.setBrandButtonVisibility(true);
            storeListToolbar.setBrandButtonText(
                    AppConfigManager.getInstance().getStringId("storelist_allbrands")
            );
            storeListToolbar.setBrandButtonClickListener(this::openBrandDrawer);
        }
    }

    private void openBrandDrawer() {
        searchDrawer.openOptionDrawer(1);
    }

    private void openStoreDetail(int storeId) {
        // Route and extra key depend on the store detail type; values other than "standard" and
        // "simple" open nothing.
        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getStoreDetailType(),
                "standard")) {
            ARouter.getInstance()
                    .build(getString(R.string.route_standard_store_detail))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getStoreConfig().getStoreDetailType(),
                "simple")) {
            ARouter.getInstance()
                    .build(getString(R.string.route_simple_store_detail))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
    }

    /**
     * Orders stores by ascending distance, so 1.2 comes before 3.5; if reading either distance
     * throws, the pair counts as equal.
     */
    public class DistanceComparator implements Comparator {
        public int compareDistance(StoreListData lhs, StoreListData rhs) {
            try {
                return Float.compare(lhs.getDistance(), rhs.getDistance());
            } catch (Exception ex) {
                return 0;
            }
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            // The raw Comparator receives Objects, and each element of storeList is a
            // StoreListData.
            return compareDistance((StoreListData) arg0, (StoreListData) arg1);
        }
    }
}
