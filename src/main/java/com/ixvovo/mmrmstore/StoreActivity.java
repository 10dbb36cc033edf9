/*
 * Shows a searchable set of stores either as a map with one selected-store card or as a list,
 * switched from the toolbar or the search drawer. After onCreate's setup steps, a location request
 * runs, and every outcome of it starts a brand load. Brand results fill brandIds and brandInfoMap
 * and start the store search. The pendingTasks list acts as a gate: a new request starts only when
 * it is empty, and onLoadComplete refreshes only once it drains. The first display needs both a
 * finished load (initialized) and a ready map fragment (locationReady), and whichever comes last
 * triggers refreshIfReady.
 */
package com.ixvovo.mmrmstore;

import stream.ListStream;
import config.AppConfigManager;
import form.FormAdapter;
import ui.listitem.ImageListItemView;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so other modules can open it through ARouter; an optional int
 * extra "store_brand_id" preselects one brand.
 */
@Route(path = "/store/StoreActivity")
public class StoreActivity extends BaseActivity {

    /**
     * These are the values of requestState: 14 reruns only the store search with the current
     * searchParams, and 11 reloads brands first and then searches stores.
     */
    private static final int REQUEST_STORE = 14;
    private static final int REQUEST_BRAND = 11;

    private StoreListToolbar toolbar;
    private FrameLayout fragmentContainer;
    private FormView formView;

    private SearchDrawer searchDrawer;

    /**
     * The only row in formView's adapter; in map mode it shows the selected store's details and
     * opens that store when tapped.
     */
    private ImageListItemView brandAdapter;

    /**
     * mapFragment holds the StoreMapFragment, shown in view mode 102, and listFragment holds the
     * StoreListFragment, shown in 104.
     */
    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;

    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Null when location permission was refused or the lookup failed; then no distances are
     * computed and stores are not sorted.
     */
    private Location userLocation;
    /**
     * Set by the first onLoadComplete that finds no pending tasks, while locationReady is set when
     * the map fragment reports onReady; refreshIfReady needs both.
     */
    private boolean initialized;
    private boolean locationReady;

    /**
     * Runs the store search; results come back through the StoreInfoCallback set in initData.
     */
    StoreInfoGetter storeInfoGetter;
    /**
     * Maps a brand id to its BrandInformationBean, filled by putBrand and onBrandInfoLoaded and
     * read when decorating stores and building brand options.
     */
    Map brandInfoMap = new HashMap();
    /**
     * Cleared at the start of every request in setRequestState; refreshStoreList decorates and
     * sorts it in place before passing it to both fragments.
     */
    List storeList = new ArrayList();

    private int requestState;
    /**
     * Search configuration from AppConfigManager; its items drive the filter button, the brand
     * button and the drawer contents.
     */
    private SearchStore searchStore;
    /**
     * Null until the first store search builds it from brandIds, then replaced each time the
     * drawer's OK returns new JSON.
     */
    private SearchStoreBody.Params searchParams;
    /**
     * Distinct brand ids from the last brand load, cleared when a brand request starts; also used
     * as the fallback when the drawer returns no brand ids.
     */
    List brandIds = new ArrayList();

    // 102: map view, 104: list view
    private int viewMode;
    /**
     * The store shown in the map card; set to the first store after each refresh and to the tapped
     * pin on the map.
     */
    private int selectedStoreId;
    /**
     * -1 means no preset brand. Read by searchStores and addBrandOption, and reset to -1 once the
     * first brand load finishes, so the preset applies only to the initial search and drawer
     * selection.
     */
    private int brandFilterId;

    // Names of the loaders still running; the list is refreshed once none is left
    List pendingTasks = new ArrayList();

    public StoreActivity() {
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activity_store;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // On API 35 and later the window draws behind the system bars, and the status and
        // navigation bars are reset for that edge-to-edge layout; nothing happens here on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= 35) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    protected void findViews() {
        toolbar = (StoreListToolbar) findViewById(ViewIds.toolbar);
        fragmentContainer = (FrameLayout) findViewById(ViewIds.fragment_container);
        formView = (FormView) findViewById(ViewIds.form_view);
    }

    /**
     * Hook passed to both brand-provider calls; it returns false here.
     */
    protected boolean isSearchAllBrands() {
        return false;
    }

    /**
     * Hook applied to each brand map in onBrandInfoLoaded before merging; by default it returns
     * the map unchanged.
     */
    protected Map transformBrandMap(Map brandInfoMap) {
        return brandInfoMap;
    }

    /**
     * Hook that returns the list unchanged here.
     */
    protected List filterStoreList(Map brandInfoMap, List list) {
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be found before initViews styles them, initData must set
        // searchStore before initViews reads its items, and the drawer and fragments must exist
        // before requestLocation's callbacks reach setRequestState and the refresh path.
        findViews();
        initData();
        initViews();
        initDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.ga_store_list));
    }

    @Override
    protected void onDestroy() {
        // Asks for a garbage collection before teardown; the JVM treats this only as a hint.
        System.gc();
        super.onDestroy();
    }

    private void initData() {
        // Stays -1 when there is no intent, no extras or no "store_brand_id" key.
        int storeBrandId = -1;
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeBrandId = getIntent().getExtras().getInt("store_brand_id", -1);
        }

        this.brandFilterId = storeBrandId;
        this.floatingButtonHelper = new FloatingButtonHelper(mContext);
        this.searchStore = AppConfigManager.getInstance().getSearchConfig().getStore();
        this.storeInfoGetter = new StoreInfoGetter(mContext);
        // StoreInfoCallback receives this activity so search results can be handed back to it.
        this.storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoCallback(this));
    }

    private void initDrawer() {
        // Opening the drawer hides the floating button and closing it restores the button, subject
        // to the list-mode rule in setFloatingButtonVisible.
        this.searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
                setFloatingButtonVisible(false);
            }

            @Override
            public void onDrawerClosed(View view) {
                setFloatingButtonVisible(true);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }

            @Override
            public void onDrawerSlide(View view, float v) {
            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean searchItemBean) {
            }

            @Override
            public void onOkClick(String s) {
                // The drawer returns the chosen filters as a JSON string, which is parsed into
                // fresh Params that replace the previous searchParams.
                searchParams = new Gson().fromJson(s, SearchStoreBody.Params.class);
                // The label reads "all brands" when the number of selected ids equals the number
                // loaded, e.g. 5 of 5, and "specific brands" for 3 of 5. This check runs before
                // the empty-list fallback below, so an empty selection with 5 brands loaded shows
                // "specific brands".
                if (searchParams.getBrand_ids().size() == brandIds.size()) {
                    toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringId("storelist_allbrands"));
                } else {
                    toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringId("storelist_specificbrands"));
                }

                // An empty selection is widened to every loaded brand id, so the search covers all
                // brands.
                if (searchParams.getBrand_ids().isEmpty()) {
                    searchParams.setBrand_ids(brandIds);
                }

                // Reports a filter event only when the drawer was opened on the brand option alone
                // (item id 1), as the brand button does.
                if (searchDrawer.isOnlySearchOptionDrawer() && searchDrawer.getVisibleSearchOptionDrawerItemId() == 1) {
                    StoreModuleEventHelper.getInstance().storeListDidSetFilter(searchParams);
                }

                // Dropped while a brand or brand-info load is still pending, because
                // setRequestState acts only when pendingTasks is empty.
                setRequestState(REQUEST_STORE);
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onViewModeChange(int viewMode) {
                // Keeps the toolbar's switch in step when the mode changes from the drawer;
                // onSwitchButtonClick does the reverse.
                toolbar.setSwitchButtonSelected(viewMode);
                switchViewMode(viewMode);
            }
        });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setStoreListener(new StoreMapFragment.StoreMapListener() {
            @Override
            public void onReady() {
                // Together with initialized, this gates the first display; whichever of the two
                // becomes true last triggers the refresh.
                locationReady = true;
                refreshIfReady();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Pin taps are ignored until stores are loaded.
                if (!storeList.isEmpty()) {
                    selectedStoreId = storeId;
                    bindStoreItems();
                }
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListCallback() {
            @Override
            public void onLoad() {
                // The loading state is on unless the configured image type is "none"; refreshing
                // is on only for a multi-brand app whose image type is "store".
                listFragment.setLoadingState(!TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListImageType(), "none"));
                listFragment.setRefreshing(!AppConfigManager.getInstance().getAppConfig().isSingleBrand()
                        && TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListImageType(), "store"));
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });

        // Both fragments go into the same container and are toggled with show and hide rather than
        // replaced. The default view mode setting picks the visible one; for a value other than
        // "map" or "list", no show or hide is applied.
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragmentContainer.getId(), listFragment);
        fragmentTransaction.add(fragmentContainer.getId(), mapFragment);
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "map")) {
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.hide(listFragment);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
        }

        fragmentTransaction.commit();
    }

    private void initViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("storelist_title"));
        // Tapping the error view restarts the full brand-then-store load.
        setOnErrorViewClickListener(this::onErrorRetry);
        setOnEmptyViewClickListener(null, false);
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_store_empty_n_n"), getString(AppConfigManager.getInstance().getStringId("storelist_empty")));
        toolbar.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_bar_background"));
        // The filter controls and brand button appear only when the search configuration has
        // items.
        if (!this.searchStore.getItems().isEmpty()) {
            this.toolbar.setBadgeTextVisibility(true);
            this.toolbar.setFilterTextButtonVisibility(true);
            this.toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringId("storelist_b_filter"));
            this.bindBrandButton();
        } else {
            this.toolbar.setBadgeTextVisibility(false);
            this.toolbar.setFilterTextButtonVisibility(false);
        }
        this.toolbar.setSwitchButtonGroupType(201);
        this.toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                StoreModuleEventHelper.getInstance().storeClickSearch();
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int i) {
                searchDrawer.setViewMode(i);
                StoreActivity.this.switchViewMode(i);
            }
        });

        this.brandAdapter = new ImageListItemView(mContext);
        // The store image column is hidden when the image type is "none"; the brand image on the
        // right shows only for a multi-brand app whose image type is "store".
        this.brandAdapter.setLeftContainerVisible(!TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListImageType(), "none"));
        this.brandAdapter.setRightImageVisible(AppConfigManager.getInstance().getAppConfig().isSingleBrand()
                || !TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListImageType(), "store") ? false : true);
        this.brandAdapter.setItemClickListener(this::openSelectedStoreDetail);
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(this.brandAdapter);
        this.formView.setAdapter(formAdapter);
        // 8 and 0 are View.GONE and View.VISIBLE, so the card is hidden in list mode. The switch
        // is set here, but viewMode keeps its initial 0, so the first switchViewMode call with
        // either mode passes its same-mode check.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            formView.setVisibility(8);
            toolbar.setSwitchButtonSelected(104);
        } else {
            formView.setVisibility(0);
            toolbar.setSwitchButtonSelected(102);
        }

    }

    private void requestLocation() {
        // The progress dialog stays up until onLoadComplete finds no pending tasks.
        showProgressDialog();
        // Every outcome (refusal, success or failure) starts the brand request; only success
        // stores a location for distances.
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                setRequestState(REQUEST_BRAND);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                userLocation = location;
                setRequestState(REQUEST_BRAND);
            }

            @Override
            public void onRequestLocationFailure() {
                setRequestState(REQUEST_BRAND);
            }
        }).startCheck();
    }

    /**
     * A request made while pendingTasks is non-empty is dropped, not queued. storeList is cleared
     * before either branch runs.
     */
    private void setRequestState(int state) {
        if (pendingTasks.isEmpty()) {
            this.requestState = state;
            storeList.clear();
            switch (requestState) {
                case REQUEST_BRAND:
                    // Brand ids and drawer data are cleared so the new brand list does not mix
                    // with the previous one.
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrands();
                    break;
                case REQUEST_STORE:
                    searchStores();
                    break;
            }
        }
    }

    /**
     * Called from onLoadComplete and from the map's onReady; the location is pushed to the map
     * before stores are shown.
     */
    private void refreshIfReady() {
        if (initialized && locationReady) {
            if (userLocation != null) {
                mapFragment.updateLocation(userLocation);
            }
            refreshStoreList();
        }
    }

    /**
     * Runs after each task finishes but acts only after the last one. For a brand request it fills
     * the drawer through applySearchItems before clearing brandFilterId, so setupBrandFilter can
     * still preselect the preset brand. Store requests only refresh the list.
     */
    final void onLoadComplete() {
        if (pendingTasks.isEmpty()) {
            dismissProgressDialog();
            initialized = true;
            if (requestState == REQUEST_BRAND) {
                refreshIfReady();
                applySearchItems();
                brandFilterId = -1;
            } else {
                refreshStoreList();
            }
        }
    }

    private void loadBrands() {
        // With no brand provider, nothing is added to pendingTasks and no search runs.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name is the task key; the same name is removed on success or
            // failure.
            String providerName = getBrandInfoProvider().getClass().getName();
            pendingTasks.add(providerName);
            getBrandInfoProvider().searchBrandWithInformation(mContext, isSearchAllBrands(),
                    (brands, total) -> onBrandsLoaded(providerName, brands, total), (isApiError, code, message) -> onBrandsFailed(providerName, isApiError, code, message));
        }
    }

    private void onBrandsLoaded(String provider, List brands, Integer total) {
        setErrorStatus(false);
        // putBrand stores each brand in brandInfoMap and returns its id. distinct drops repeated
        // ids, and for a repeated id the later bean overwrites the map entry.
        brandIds.addAll(ListStream.of(brands)
                .map(obj -> putBrand((BrandInformationBean) obj))
                .distinct()
                .toList());
        // The store search is issued before this task's key is removed and onLoadComplete runs.
        searchStores();
        pendingTasks.remove(provider);
        onLoadComplete();
    }

    private void onBrandsFailed(String provider, boolean isApiError, String code, String message) {
        // Failure still removes the task key and calls onLoadComplete, so the progress dialog
        // closes and initialized is set.
        Utility.showRequestFailureDialog(this.mContext, isApiError, message);
        setErrorStatus(true);
        this.pendingTasks.remove(provider);
        this.onLoadComplete();
    }

    /**
     * Uses the same task-key scheme as loadBrands; onBrandInfoLoaded merges the result and removes
     * the key.
     */
    final void loadBrandInformation(List brandIdList) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String provider = getBrandInfoProvider().getClass().getName();
            pendingTasks.add(provider);
            getBrandInfoProvider().getBrandInformation(brandIdList, isSearchAllBrands(), brandMap -> {
                onBrandInfoLoaded(brandMap);
            });
        }
    }

    /**
     * Default params cover every loaded brand id.
     */
    private SearchStoreBody.Params buildSearchParams() {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(brandIds);
        return params;
    }

    private void searchStores() {
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }

        // A preset brand replaces the brand list with that id alone; e.g. store_brand_id 7 gives
        // [7].
        if (brandFilterId != -1) {
            searchParams.setBrand_ids(new ArrayList() {
                {
                    add(brandFilterId);
                }
            });
        }

        storeInfoGetter.searchStore(searchParams, "summary");
    }

    private void onBrandInfoLoaded(Map brandMap) {
        brandInfoMap.putAll(transformBrandMap(brandMap));
        // Removes one occurrence of the provider key, matching one add in loadBrands or
        // loadBrandInformation.
        pendingTasks.remove(getBrandInfoProvider().getClass().getName());
        onLoadComplete();
    }

    private void applySearchItems() {
        // Only items with id 1, 5 or 7 are filled in before the drawer is built from the whole
        // search configuration.
        if (!searchStore.getItems().isEmpty()) {
            ListStream.of(searchStore.getItems())
                    .filter(item -> isFilterItem((SearchItemBean) item))
                    .forEach(item -> setupFilterItem((SearchItemBean) item));
            searchDrawer.setData(searchStore).build();
        }
        resetStatusBar(getNavBarLayout());
    }

    private void refreshStoreList() {
        // Each store gets its brand fields and distance, the list is sorted nearest-first when a
        // location is known, and the first store is selected for the map card. E.g. distances 2.1,
        // 0.4 and 1.3 sort to 0.4, 1.3, 2.1, and the 0.4 store is selected.
        if (!storeList.isEmpty()) {
            ListStream.of(storeList).forEach(store -> decorateStore((StoreListData) store));
            if (userLocation != null) {
                Collections.sort(storeList, new DistanceComparator());
            }
            StoreListData firstStore = (StoreListData) storeList.get(0);
            selectedStoreId = firstStore.getStoreId();
            bindStoreItems();
            // The card is shown only while the map fragment is visible.
            if (!mapFragment.isHidden()) {
                formView.setVisibility(View.VISIBLE);
            }
            listFragment.setStores(storeList);
            mapFragment.showStores(storeList, firstStore.getStoreId());
        } else {
            // With no stores, the card is hidden and both fragments get the empty list; the map
            // keeps the previous selectedStoreId.
            formView.setVisibility(View.GONE);
            listFragment.setStores(storeList);
            mapFragment.showStores(storeList, selectedStoreId);
        }

        // The badge shows the store count, or "0" when the list is empty.
        toolbar.setBadgeText(String.valueOf(StoreActivity.this.storeList.size()));
    }

    private void onErrorRetry(View view) {
        setRequestState(REQUEST_BRAND);
    }

    private void decorateStore(StoreListData store) {
        // A store whose brand is missing from brandInfoMap gets a blank BrandInformationBean, so
        // its brand fields come from that bean's defaults.
        BrandInformationBean brandInfo = (BrandInformationBean) brandInfoMap.get(store.getBrandId());
        BrandInformationBean brand = brandInfo != null ? brandInfo : new BrandInformationBean();
        store.setBrandName(brand.getTitle());
        store.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        store.setMapPinUnselect(brand.getMap_pin_unselect());
        store.setMapPinSelected(brand.getMap_pin_selected());
        if (userLocation != null) {
            // Without a user location, the store's distance is left as it was.
            store.setDistance(StoreListData.getDistanceNumber(userLocation, store.getStoreLocation()));
        }
        store.setStoreImageType(AppConfigManager.getInstance().getAppConfig().getStoreListImageType());
    }

    private void bindStoreItems() {
        // Fills the card from the first store whose id equals selectedStoreId; with no match, the
        // card is left as it was.
        ListStream.of(storeList)
                .filter(store -> isSelectedStore((StoreListData) store))
                .findFirst()
                .ifPresent(store -> bindStoreInfo((StoreListData) store));
    }

    private boolean isSelectedStore(StoreListData store) {
        return store.getStoreId() == selectedStoreId;
    }

    private void openSelectedStoreDetail(View view) {
        openStoreDetail(selectedStoreId);
    }

    private void bindStoreInfo(StoreListData selectedStore) {
        // The right brand image follows the same visibility rule as in initViews.
        brandAdapter.setTitle(selectedStore.getStoreName())
                .setDetailText(selectedStore.getStoreTel())
                .setRightImageUrl(selectedStore.getBrandImageUrl())
                .setRightImageVisible(AppConfigManager.getInstance().getAppConfig().isSingleBrand()
                        || !TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListImageType(), "store") ? false : true)
                .setSubtitle(selectedStore.getStoreAddress())
                .setFooterText(selectedStore.getDistanceText(this.mContext))
                .setLeftImageUrl(selectedStore.getDisplayImageUrl());
    }

    /**
     * Used in the brand stream: records the bean and returns its id for brandIds.
     */
    private Integer putBrand(BrandInformationBean brand) {
        brandInfoMap.put(brand.getBrand_id(), brand);
        return brand.getBrand_id();
    }

    private void bindBrandButton() {
        // Only the first brand item (id 1) is used; with none, the brand button is left untouched.
        ListStream.of(searchStore.getItems())
                .filter(item -> isBrandItem((SearchItemBean) item))
                .findFirst()
                .ifPresent(item -> updateBrandButton((SearchItemBean) item));
    }

    private void updateBrandButton(SearchItemBean brandItem) {
        // Single-brand apps hide the brand button; others show it labelled "all brands", and it
        // opens the drawer on the brand option.
        if (AppConfigManager.getInstance().getAppConfig().isSingleBrand()) {
            this.toolbar.setBrandButtonVisibility(false);
        } else {
            this.toolbar.setBrandButtonVisibility(true);
            this.toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringId("storelist_allbrands"));
            this.toolbar.setBrandButtonClickListener(this::openBrandDrawer);
        }
    }

    private void openBrandDrawer() {
        searchDrawer.openOptionDrawer(1);
    }

    // Search item ids: 1 brand, 5 area, 7 view mode
    private static boolean isBrandItem(SearchItemBean item) {
        return item.getItem_id() == 1;
    }

    private void openStoreDetail(int storeId) {
        // The destination depends on the store-detail type: "standard" and "simple" use different
        // routes and extra keys, and any other value opens nothing.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreDetailType(), "standard")) {
            ARouter.getInstance().build(getString(StringIds.route_standard_store_detail))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(this.mContext);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreDetailType(), "simple")) {
            ARouter.getInstance().build(getString(StringIds.route_simple_store_detail))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(this.mContext);
        }

    }

    /**
     * Each id builds its own option list on the item; applySearchItems passes only these ids.
     */
    private void setupFilterItem(SearchItemBean item) {
        if (item.getItem_id() == 1) {
            setupBrandFilter(item);
        }

        if (item.getItem_id() == 5) {
            setupAreaFilter(item);
        }

        if (item.getItem_id() == 7) {
            setupViewModeOption(item);
        }
    }

    /**
     * Matches exactly the ids that setupFilterItem handles.
     */
    private static boolean isFilterItem(SearchItemBean item) {
        return item.getItem_id() == 1
                || item.getItem_id() == 5
                || item.getItem_id() == 7;
    }

    private void setupViewModeOption(SearchItemBean viewModeItem) {
        // Drawable resource ids are turned into entry names for the icons. The list option (104)
        // comes first and the map option (102) second, matching the viewMode values; the default
        // view mode setting picks the selected one.
        ImageBean listViewIcon = new ImageBean();
        listViewIcon.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_n")));
        listViewIcon.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_h")));
        SearchOption listView = new SearchOption();
        listView.setOption_id(104);
        listView.setImage(listViewIcon);

        ImageBean mapViewIcon = new ImageBean();
        mapViewIcon.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_map_n")));
        mapViewIcon.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_map_h")));
        SearchOption mapView = new SearchOption();
        mapView.setOption_id(102);
        mapView.setImage(mapViewIcon);

        viewModeItem.setOptions(new ArrayList() {
            {
                add(listView);
                add(mapView);
            }
        });
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "map")) {
            viewModeItem.setSelected_option(mapView);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            viewModeItem.setSelected_option(listView);
        }

    }

    /**
     * Builds one option per loaded brand that has known info, in brandIds order. The preset brand
     * is selected if it is among them; otherwise all brands are selected.
     */
    private void setupBrandFilter(SearchItemBean brandItem) {
        List brands = new ArrayList();
        List selectedBrands = new ArrayList();
        ListStream.of(brandIds).forEach(brandId -> addBrandOption(brands, selectedBrands, (Integer) brandId));
        brandItem.setOptions(brands);
        if (selectedBrands.isEmpty()) {
            brandItem.setSelected_options(brands);
        } else {
            brandItem.setSelected_options(selectedBrands);
        }
    }

    private void setupAreaFilter(SearchItemBean areaItem) {
        AreaHelper areaHelper = new AreaHelper(mContext);
        // The option tree starts with an "all cities" entry holding a single "all districts"
        // child, then one entry per city from AreaHelper.
        List cities = new ArrayList(ListStream.of(areaHelper.getCityBeanList())
                .map(city -> createCityOption((CityBean) city)).toList());
        SearchOption allDistricts = new SearchOption();
        allDistricts.setOption_type(2);
        allDistricts.setOption_request_key(getString(StringIds.search_key_district));
        allDistricts.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchalldistricts")));
        SearchOption allCities = new SearchOption();
        allCities.setOption_type(2);
        allCities.setOption_request_key(getString(StringIds.search_key_city));
        allCities.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchallcities")));
        allCities.setSub_options(new ArrayList() {
            {
                add(allDistricts);
            }
        });
        // Inserted at index 0 after the cities are mapped, so "all cities" leads the list.
        cities.add(0, allCities);
        areaItem.setOptions(cities);
    }

    private void addBrandOption(List brands, List selectedBrands, Integer brandId) {
        // Ids with no info in brandInfoMap are skipped, so the drawer can list fewer brands than
        // brandIds holds.
        BrandInformationBean brandInfo = (BrandInformationBean) StoreActivity.this.brandInfoMap.get(brandId);
        if (brandInfo != null) {
            SearchOption brand = new SearchOption();
            brand.setOption_id(brandId);
            brand.setOption_type(1);
            brand.setOption_title(brandInfo.getTitle());
            ImageBean brandIcon = new ImageBean();
            brandIcon.setNormal(brandInfo.getFeature_image_small().getUrl());
            brand.setImage(brandIcon);
            brands.add(brand);
            // Compares the int field with the Integer id by unboxing.
            if (StoreActivity.this.brandFilterId == brandId) {
                selectedBrands.add(brand);
            }
        }
    }

    /**
     * Each city option carries the city name as its key, and its district list gets an "all
     * districts" entry at index 0, ahead of the city's own districts.
     */
    private SearchOption createCityOption(CityBean city) {
        SearchOption cityOption = new SearchOption();
        cityOption.setOption_title(city.getName());
        cityOption.setOption_type(2);
        cityOption.setOption_request_key(getString(AppConfigManager.getInstance().getStringId("store_city_name")));
        cityOption.setOption_key(city.getName());
        List districts = ListStream.of(city.getDistricts()).map(districtName -> createDistrictOption(districtName)).toList();
        SearchOption allDistricts = new SearchOption();
        allDistricts.setOption_type(2);
        allDistricts.setOption_request_key(getString(StringIds.search_key_district));
        allDistricts.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchalldistricts")));
        districts.add(0, allDistricts);
        cityOption.setSub_options(districts);
        return cityOption;
    }

    private SearchOption createDistrictOption(String districtName) {
        SearchOption districtOption = new SearchOption();
        districtOption.setOption_type(2);
        districtOption.setOption_request_key(getString(StringIds.search_key_district));
        districtOption.setOption_title(districtName);
        districtOption.setOption_key(districtName);
        return districtOption;
    }

    // The floating button is only shown in the list view
    private void setFloatingButtonVisible(boolean isVisible) {
        // Drawer opening and closing and mode switches all go through here; any mode other than
        // 104, including the initial 0, hides the button.
        if (viewMode == 104) {
            if (isVisible) {
                floatingButtonHelper.show();
            } else {
                floatingButtonHelper.hide();
            }
        } else {
            floatingButtonHelper.hide();
        }
    }

    private void switchViewMode(int viewMode) {
        // Selecting the current mode again does nothing, avoiding redundant fragment transactions.
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        if (viewMode == 102) {
            setFloatingButtonVisible(false);
            // Map mode shows the card only when there are stores to fill it.
            if (!storeList.isEmpty()) {
                formView.setVisibility(View.VISIBLE);
            }

            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }

        if (viewMode == 104) {
            setFloatingButtonVisible(true);
            // List mode always hides the card.
            formView.setVisibility(View.GONE);

            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    /**
     * Orders stores by ascending distance for Collections.sort in refreshStoreList.
     */
    public class DistanceComparator implements Comparator {
        public DistanceComparator() {
        }

        public int compareDistance(StoreListData store1, StoreListData store2) {
            try {
                return Float.compare(store1.getDistance(), store2.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return this.compareDistance((StoreListData) o1, (StoreListData) o2);
        }
    }
}
