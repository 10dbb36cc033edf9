/*
 * Shows the stores where one voucher can be used, as a list or on a map, with a card for the
 * selected store and a filter drawer. Loading starts from the location permission check. Every
 * outcome of that check runs the initial load: it fetches brands, then stores for the coupon id
 * from the launch extras. pendingRequests tracks the getters still in flight, so onLoadComplete
 * acts only after all of them have finished. The first display waits for both the map fragment's
 * ready signal and load completion; then stores get brand data and distance, are sorted and are
 * passed to both fragments, and the drawer's filter items are filled. Later searches come from the
 * drawer's OK button and only refresh the store list.
 */
package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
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

@Route(path = "/store/VoucherAvailableStoreActivity")
public class VoucherAvailableStoreActivity extends BaseActivity {
    private StoreListToolbar toolbar;
    private FrameLayout fragmentContainer;
    /**
     * Holds a single card showing the selected store; it is visible in map mode and hidden in list
     * mode.
     */
    private FormView listView;

    /**
     * Both fragments sit in the same container and are switched with show and hide, never
     * replaced.
     */
    private StoreListFragment listFragment;
    private StoreMapFragment mapFragment;

    private StoreInfoGetter storeInfoGetter;
    /**
     * The one item inside listView; bindStoreView rewrites its text and image whenever the
     * selection changes.
     */
    private ImageListItemView storeAdapter;
    private SearchDrawer searchDrawer;

    /**
     * Set only when a location fix succeeds; while null, stores get no distance and are not
     * sorted.
     */
    private Location lastLocation;
    private SearchVoucherAvailableStore voucherSearchData;
    /**
     * Null until the drawer's OK button parses one or the first store fetch builds one from
     * couponId; once set, every later fetch reuses it.
     */
    private SearchVoucherAvailableStoreBody.Params searchParams;

    /**
     * 0 until the first switchViewMode call, so that first call always goes through, even when it
     * picks the mode already on screen.
     */
    private int viewMode;
    /**
     * The last reloadStores type; onLoadComplete uses it to choose between the full initial
     * display and a plain list refresh.
     */
    private int requestType;
    /**
     * Id of the store shown in the card; it is set to the first store after each refresh or to the
     * store tapped on the map.
     */
    private int selectedStoreId;
    /**
     * Stays 0 when the activity starts without extras, and Bundle.getInt also gives 0 when the key
     * is missing.
     */
    private int couponId;

    /**
     * Brand beans keyed by brand id; a later bean with the same id replaces the earlier one.
     */
    private Map brandMap = new HashMap<>();
    /**
     * Filled by the store getter's success callback and cleared at the start of each reload.
     */
    private List storeList = new ArrayList<>();
    /**
     * Distinct brand ids in arrival order, used to build the drawer's brand options.
     */
    private List brandIds = new ArrayList<>();
    /**
     * Class names of getters with a request in flight. While it is non-empty, reloadStores ignores
     * new requests and onLoadComplete does nothing. Each start adds one name, and remove drops one
     * matching entry.
     */
    private List pendingRequests = new ArrayList<>();

    /**
     * mapReady and loadFinished together gate showResultsIfReady; loadFinished is never reset, so
     * after the first load only mapReady matters.
     */
    private boolean mapReady;
    private boolean loadFinished;

    @Override
    protected int getContentView() {
        return LayoutIds.activity_voucher_available_store;
    }

    @Override
    protected void initStaturBarAndNavigationBar(){
        // On API 35 (VANILLA_ICE_CREAM) and later, content is laid out behind the system bars; on
        // earlier versions this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. Views are bound before the toolbar and fragments use them.
        // initStoreInfoGetter reads voucherSearchData, which initToolbar needs. requestLocation
        // comes last because its callbacks start a load that touches the drawer and fragments.
        bindViews();
        initStoreInfoGetter();
        initToolbar();
        initSearchDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    protected void bindViews() {
        toolbar = findViewById(ViewIds.store_list_toolbar);
        fragmentContainer = findViewById(ViewIds.fragment_container);
        listView = findViewById(ViewIds.store_form_view);
    }

    private void initStoreInfoGetter(){
        if(getIntent() != null && getIntent().getExtras() != null){
            couponId = getIntent().getExtras().getInt("voucher_available_store_coupon_id");
        }
        // Read once here; its items decide whether the toolbar shows a filter button and which
        // drawer items get filled.
        voucherSearchData = AppConfigManager.getInstance().getSearchSetting().getVoucherAvailableStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                // Releases this getter's entry in pendingRequests, then lets onLoadComplete decide
                // whether every request is done.
                pendingRequests.remove(storeInfoGetter.getClass().getName());
                onLoadComplete();
            }

            @Override
            public void onRequestFailure(boolean isApiError, String message) {
                Utility.showRequestFailureDialog(mContext, isApiError, message);
                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List requestSuccessList) {
                setErrorStatus(false);
                // Results are appended, not swapped in, because reloadStores clears the list
                // before each request; each returned StoreInformationBean is wrapped in a
                // StoreListData.
                if(!requestSuccessList.isEmpty()){
                    setEmptyStatus(false);
                    storeList.addAll(ListStream.of(requestSuccessList)
                            .map(brand -> new StoreListData((StoreInformationBean) brand))
                            .toList());
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
                // Marks the store getter as in flight; onFinishLoad makes the matching removal.
                pendingRequests.add(storeInfoGetter.getClass().getName());
            }
        });
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {

                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }

                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onOkClick(String item) {
                        // The drawer hands its selection back as JSON, which is parsed straight
                        // into request params that then stay in searchParams. The reload is
                        // dropped if any request is still pending.
                        searchParams = new Gson().fromJson(item, SearchVoucherAvailableStoreBody.Params.class);
                        reloadStores(14);
                    }

                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {

                    }

                    @Override
                    public void onViewModeChange(int mode) {
                        // Keeps the toolbar's switch buttons in step with a mode picked inside the
                        // drawer; the toolbar's own listener does the reverse.
                        toolbar.setSwitchButtonSelected(mode);
                        switchViewMode(mode);
                    }
                });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setStoreListener(new StoreMapFragment.StoreMapListener() {
            @Override
            public void onReady() {
                // Whichever comes second, map readiness or completion of the initial load,
                // triggers the first display.
                mapReady = true;
                showResultsIfReady();
            }

            @Override
            public void onStoreSelected(int selectedStoreId) {
                // Taps that arrive before any stores exist are ignored.
                if (storeList.isEmpty())
                    return;

                VoucherAvailableStoreActivity.this.selectedStoreId = selectedStoreId;
                updateStoreSelection();
            }
        });
        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListCallback() {
            @Override
            public void onLoad() {
                // The list shows a loading state only when store images are used, that is, when
                // the image type is anything but "none".
                if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getStoreListImageType(), "none")) {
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

        // Both fragments are added in one transaction, and the configured default view decides
        // which one is hidden. If the setting is neither "map" nor "list", no show or hide call is
        // made.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragmentContainer.getId(), listFragment);
        transaction.add(fragmentContainer.getId(), mapFragment);

        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getVoucherAvailableStoreListDefaultViewMode(), "map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
        }

        transaction.commit();
    }

    private void initToolbar() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("voucheravailablestorelist_title"));
        setEmptyViewContent(
                AppConfigManager.getInstance().getDrawableId("img_store_empty_n_n"),
                getString(AppConfigManager.getInstance().getStringId("storelist_empty"))
        );

        toolbar.setBackgroundColor(AppConfigManager.getInstance().getColor("common_filter_bar_background"));
        // The filter button and badge appear only when the voucher search setting has items; the
        // brand button is set up from those same items.
        if (!voucherSearchData.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringId("voucheravailablestorelist_b_filter"));
            setupToolbarFilters();
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }
        toolbar.setSwitchButtonGroupType(201);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                // Tells the drawer about the new mode so its view mode item follows the toolbar.
                searchDrawer.setViewMode(viewMode);
                switchViewMode(viewMode);
            }
        });

        storeAdapter = new ImageListItemView(mContext);
        // The card's left image area is hidden when store list images are turned off.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getStoreListImageType(), "none")) {
            storeAdapter.setLeftContainerVisible(false);
        } else {
            storeAdapter.setLeftContainerVisible(true);
        }

        storeAdapter.setItemClickListener(v -> onAdapterItemClick(v));

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(storeAdapter);

        listView.setAdapter(adapter);

        // 104 is the list view mode, 102 the map view mode
        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            // Any setting other than "list" falls into the map branch here, which leaves the card
            // visible.
            listView.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(104);
        } else {
            listView.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(102);
        }
    }

    private void onAdapterItemClick(View v) {
        // The card always shows the selected store, so the clicked view itself is not needed.
        openStoreDetail(selectedStoreId);
    }

    private void loadBrands() {
        // Without a brand provider, nothing is requested and no getter name is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name is the key in pendingRequests; both callbacks capture it
            // so that the same entry is removed on success or failure.
            String getterName = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(getterName);
            VoucherAvailableStoreActivity activity = this;
            getBrandInfoProvider().searchBrandWithInformation(
                    mContext,
                    false,
                    (brands, total) -> activity.onBrandsLoaded(getterName, brands, total),
                    (showMsg, errCode, errMsg) -> activity.onBrandsFailed(getterName, showMsg, errCode, errMsg)
            );
        }
    }

    private void onBrandsLoaded(String getterName, List rawBrands, Integer total) {
        // cacheBrand stores each bean in brandMap and returns its id, and distinct drops repeats,
        // so two beans with id 12 add one id. Ids are appended; reloadStores clears brandIds
        // before each initial load.
        brandIds.addAll(ListStream.of(rawBrands)
                .map(obj -> cacheBrand((BrandInformationBean) obj))
                .distinct().toList());
        setErrorStatus(false);
        // The store fetch starts before the brand entry is removed. If the store getter registers
        // through onStartLoad during this call, pendingRequests never empties in between, and
        // onLoadComplete below waits for the store results.
        fetchVoucherStores();
        pendingRequests.remove(getterName);
        onLoadComplete();
    }

    /**
     * Stores the bean and returns its id, so the caching can run inside the map step of
     * onBrandsLoaded.
     */
    private Integer cacheBrand(BrandInformationBean brand) {
        brandMap.put(brand.getBrand_id(), brand);
        return brand.getBrand_id();
    }

    private void onBrandsFailed(String getterName, boolean showMsg, String errCode, String errMsg) {
        Utility.showRequestFailureDialog(mContext, showMsg, errMsg);
        // A brand failure still completes the load: the name is released and onLoadComplete runs.
        // No store fetch starts here, so the initial display runs with an empty storeList and the
        // drawer gets no brand options.
        setErrorStatus(true);
        pendingRequests.remove(getterName);
        onLoadComplete();
    }

    private void reloadStores(int requestType) {
        // A new search or reload is ignored, not queued, while any getter is still in flight.
        if (!pendingRequests.isEmpty())
            return;

        this.requestType = requestType;
        // Both request types start from an empty store list; the initial type also clears brand
        // ids and the drawer's data before it fetches brands again.
        storeList.clear();

        // 11: initial load with brands, 14: search with the drawer's parameters
        switch (this.requestType) {
            case 11:
                brandIds.clear();
                searchDrawer.clearData();
                loadBrands();
                break;
            case 14:
                fetchVoucherStores();
                break;
        }
    }

    private void fetchVoucherStores() {
        // Built from couponId only when no drawer params exist; after the drawer's OK, its parsed
        // params are sent instead.
        if(searchParams == null){
            searchParams = buildSearchParams();
        }
        storeInfoGetter.searchVoucherAvailableStore(searchParams, "summary");
    }

    private SearchVoucherAvailableStoreBody.Params buildSearchParams() {
        return new SearchVoucherAvailableStoreBody.Params(couponId);
    }

    private void requestLocation() {
        // The dialog appears before the permission check. Each of the three outcomes runs the
        // initial load (11), and only a successful fix stores a location.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                reloadStores(11);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                lastLocation = location;
                reloadStores(11);
            }

            @Override
            public void onRequestLocationFailure() {
                reloadStores(11);
            }
        }).startCheck();
    }

    private void onLoadComplete() {
        // Runs after each getter finishes or fails, and returns until pendingRequests is empty, so
        // only the last getter to finish moves on.
        if (!pendingRequests.isEmpty())
            return;
        dismissProgressDialog();
        // From here on loadFinished stays true. The initial type shows stores once the map is
        // ready and then fills the drawer, while a search only refreshes the stores.
        loadFinished = true;
        if (requestType == 11) {
            showResultsIfReady();
            setupSearchDrawer();
        } else {
            refreshStoreList();
        }
    }

    private void setupSearchDrawer() {
        // Only the brand, location and view mode items are filled; other items reach the drawer as
        // configured. With no items, the drawer is never given data or built.
        if (!voucherSearchData.getItems().isEmpty()) {
            ListStream.of(voucherSearchData.getItems())
                    .filter(VoucherAvailableStoreActivity::isFilterItem)
                    .forEach(this::populateFilterItem);
            searchDrawer.setData(voucherSearchData).build();
        }

        // The status bar is reset even when the drawer was not built.
        resetStatusBar(getNavBarLayout());
    }

    // 1: brand, 5: store location, 7: view mode
    private static boolean isFilterItem(SearchItemBean item) {
        return item.getItem_id() == 1
                || item.getItem_id() == 5
                || item.getItem_id() == 7;
    }

    private void populateFilterItem(SearchItemBean item) {
        // The three checks are independent; isFilterItem has already limited the items to these
        // ids.
        if (item.getItem_id() == 1) {
            populateBrandOptions(item);
        }

        if (item.getItem_id() == 5) {
            populateAreaOptions(item);
        }

        if (item.getItem_id() == 7) {
            populateViewModeOptions(item);
        }
    }

    /**
     * Lists one option per cached brand id, in brandIds order. selectedOptions is never filled
     * here, so every brand option starts selected.
     */
    private void populateBrandOptions(SearchItemBean item) {
        List options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        ListStream.of(brandIds)
                .forEach(id -> addBrandOption(options, (Integer) id));
        item.setOptions(options);
        if (selectedOptions.isEmpty()) {
            item.setSelected_options(options);
        } else {
            item.setSelected_options(selectedOptions);
        }
    }

    /**
     * Brand ids missing from brandMap are skipped. The option's image is the brand's small feature
     * image URL.
     */
    private void addBrandOption(List options, Integer brandId) {
        BrandInformationBean brand = (BrandInformationBean) brandMap.get(brandId);
        if (brand == null) {
            return;
        }
        SearchOption option = new SearchOption();
        option.setOption_id(brandId);
        option.setOption_type(1);
        option.setOption_title(brand.getTitle());
        ImageBean imageBean = new ImageBean();
        imageBean.setNormal(brand.getFeature_image_small().getUrl());
        option.setImage(imageBean);
        options.add(option);
    }

    /**
     * Builds a two-level option tree: an "all cities" entry first, then one entry per city from
     * AreaHelper, each with an "all districts" sub option ahead of its districts. For cities X
     * (districts A, B) and Y (C), the result is all cities [all districts], X [all districts, A,
     * B], Y [all districts, C].
     */
    private void populateAreaOptions(SearchItemBean item) {
        // get areas
        AreaHelper areaHelper = new AreaHelper(mContext);
        List cityList = new ArrayList<>(
                ListStream.of(areaHelper.getCityBeanList())
                        .map(cityBean -> buildCityOption((CityBean) cityBean))
                        .toList());

        // The catch-all entries carry a request key but no option key, unlike the city and
        // district entries.
        SearchOption searchAllDistrictOption = new SearchOption();
        searchAllDistrictOption.setOption_type(2);
        searchAllDistrictOption.setOption_request_key(getString(StringIds.district_request_key));
        searchAllDistrictOption.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchalldistricts")));

        SearchOption searchAllCityOption = new SearchOption();
        searchAllCityOption.setOption_type(2);
        searchAllCityOption.setOption_request_key(getString(StringIds.city_request_key));
        searchAllCityOption.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchallcities")));
        searchAllCityOption.setSub_options(new ArrayList() {
            {
                add(searchAllDistrictOption);
            }
        });
        cityList.add(0, searchAllCityOption);
        item.setOptions(cityList);
    }

    private SearchOption buildCityOption(CityBean cityBean) {
        SearchOption option = new SearchOption();
        option.setOption_title(cityBean.getName());
        option.setOption_type(2);
        option.setOption_request_key(getString(StringIds.city_request_key));
        // City and district entries use their name as both title and key.
        option.setOption_key(cityBean.getName());
        List subOptions = ListStream.of(cityBean.getDistricts())
                .map(district -> buildDistrictOption(district))
                .toList();
        SearchOption allDistrictOption = new SearchOption();
        allDistrictOption.setOption_type(2);
        allDistrictOption.setOption_request_key(getString(StringIds.district_request_key));
        allDistrictOption.setOption_title(getString(AppConfigManager.getInstance().getStringId("g_searchalldistricts")));
        subOptions.add(0, allDistrictOption);
        option.setSub_options(subOptions);
        return option;
    }

    private SearchOption buildDistrictOption(String district) {
        SearchOption option = new SearchOption();
        option.setOption_type(2);
        option.setOption_request_key(getString(StringIds.district_request_key));
        option.setOption_title(district);
        option.setOption_key(district);
        return option;
    }

    private void populateViewModeOptions(SearchItemBean item) {
        ImageBean listIcon = new ImageBean();
        // The drawer receives resource entry names, not resource ids, for the normal and selected
        // icons.
        listIcon.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_n")));
        listIcon.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_h")));
        SearchOption list = new SearchOption();
        // These option ids are the same values switchViewMode checks: 104 for list, 102 for map.
        list.setOption_id(104);
        list.setImage(listIcon);

        ImageBean mapIcon = new ImageBean();
        mapIcon.setNormal(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_map_n")));
        mapIcon.setSelected(getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_map_h")));
        SearchOption map = new SearchOption();
        map.setOption_id(102);
        map.setImage(mapIcon);

        item.setOptions(new ArrayList() {
            {
                add(list);
                add(map);
            }
        });

        // The initial selection follows this screen's default view mode. If the setting is neither
        // "map" nor "list", no option is selected.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getVoucherAvailableStoreListDefaultViewMode(), "map")) {
            item.setSelected_option(map);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            item.setSelected_option(list);
        }
    }

    private void setupToolbarFilters() {
        // Only the first brand item (id 1) counts; without one, the brand button keeps its default
        // state.
        ListStream.of(voucherSearchData.getItems())
                .filter(VoucherAvailableStoreActivity::isBrandItem)
                .findFirst()
                .ifPresent(this::updateBrandButton);
    }

    private static boolean isBrandItem(SearchItemBean item) {
        return item.getItem_id() == 1;
    }

    private void updateBrandButton(SearchItemBean item) {
        // Single-brand apps get no brand button. Otherwise the button shows the all-brands text
        // and opens the drawer's option panel for item 1.
        if (AppConfigManager.getInstance().getAppSetting().isSingleBrand()) {
            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringId("storelist_allbrands"));
            VoucherAvailableStoreActivity activity = this;
            toolbar.setBrandButtonClickListener(
                    () -> activity.openOptionDrawer()
            );

        }
    }

    private void openOptionDrawer() {
        searchDrawer.openOptionDrawer(1);
    }

    private void refreshStoreList() {
        // With no stores, nothing below runs, so the badge, card and fragments are not updated.
        if (storeList.isEmpty())
            return;

        // Every store gets brand name, image, distance and image type before sorting, since the
        // sort reads the distance set here.
        ListStream.of(storeList).forEach(store -> bindStoreBrand((StoreListData) store));

        if (lastLocation != null) {
            // Sorting happens only with a known location. For distances 3.2, 0.8 and 1.5 the order
            // becomes 0.8, 1.5, 3.2, and the store at 0.8 is selected below.
            Collections.sort(storeList, new DistanceComparator());
        }

        StoreListData firstStore = (StoreListData) storeList.get(0);
        // The first store after any sort is selected and also passed to the map as its selected
        // id.
        selectedStoreId = firstStore.getStoreId();
        updateStoreSelection();
        toolbar.setBadgeText(String.valueOf(storeList.size()));
        listFragment.setStores(storeList);
        mapFragment.showStores(storeList, firstStore.getStoreId());
    }

    private void bindStoreBrand(StoreListData store) {
        // A store whose brand id was not loaded gets a new empty BrandInformationBean, so its
        // brand fields come from that bean's defaults.
        BrandInformationBean brand = (BrandInformationBean) brandMap.get(store.getBrandId());
        if (brand == null) {
            brand = new BrandInformationBean();
        }

        store.setBrandName(brand.getTitle());
        store.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        // Distance is computed only with a location fix; otherwise setDistance is not called.
        if (lastLocation != null) {
            store.setDistance(StoreListData.getDistanceNumber(lastLocation, store.getStoreLocation()));
        }
        store.setStoreImageType(AppConfigManager.getInstance().getAppSetting().getStoreListImageType());
    }

    private void showResultsIfReady() {
        // Returns until both flags are set. When a location is known, the map receives it before
        // the stores are refreshed.
        if (!mapReady || !loadFinished)
            return;
        if (lastLocation != null) {
            mapFragment.updateLocation(lastLocation);
        }

        refreshStoreList();
    }

    private void updateStoreSelection() {
        // If no store matches selectedStoreId, the card keeps its previous content.
        ListStream.of(storeList)
                .filter(store -> isSelectedStore((StoreListData) store))
                .findFirst()
                .ifPresent(store -> bindStoreView((StoreListData) store));
    }

    private boolean isSelectedStore(StoreListData store) {
        return store.getStoreId() == selectedStoreId;
    }

    /**
     * Fills the card with the store's name, phone, address, distance text and display image;
     * setters are chained on the same item.
     */
    private void bindStoreView(StoreListData store) {
        storeAdapter.setTitle(store.getStoreName())
                .setDetailText(store.getStoreTel())
                .setSubtitle(store.getStoreAddress())
                .setFooterText(store.getDistanceText(mContext))
                .setLeftImageUrl(store.getDisplayImageUrl());
    }

    private void switchViewMode(int viewMode) {
        // Repeating the current mode does nothing, which skips a redundant fragment transaction.
        if (this.viewMode == viewMode) {
            return;
        }

        this.viewMode = viewMode;

        // Map mode shows the selected-store card together with the map; list mode hides the card,
        // since the list fragment shows every store. Any other value only updates viewMode.
        if (viewMode == 102) {
            listView.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }

        if (viewMode == 104) {
            listView.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    private void openStoreDetail(int storeId) {
        // The configured detail type decides which detail screen opens. Each route expects its own
        // extra key for the store id, and any other type opens nothing.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getStoreDetailType(), "simple")) {
            ARouter.getInstance().build(getString(StringIds.simple_store_detail_route))
                    .withInt("simple_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }

        if (TextUtils.equals(AppConfigManager.getInstance().getAppSetting().getStoreDetailType(), "standard")) {
            ARouter.getInstance().build(getString(StringIds.standard_store_detail_route))
                    .withInt("std_style_store_detail_store_id", storeId)
                    .navigation(mContext);
        }
    }

    /**
     * Orders stores by ascending distance, as computed in bindStoreBrand.
     */
    public class DistanceComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareDistance((StoreListData) o1, (StoreListData) o2);
        }

        public int compareDistance(StoreListData a, StoreListData b) {
            // Any exception while reading or comparing the two distances makes the pair compare as
            // equal instead of aborting the sort.
            try {
                return Float.compare(a.getDistance(), b.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
