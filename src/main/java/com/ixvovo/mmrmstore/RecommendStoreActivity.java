/*
 * Lets the user pick a recommended store from a list or a map and returns that choice to the
 * caller. On create it asks for the user's location and, whatever the outcome, starts a full
 * reload: brands are fetched, a store search follows, and stores appear once both the data and the
 * map fragment are ready. pendingRequests holds the keys of requests in flight. reloadStores
 * refuses to start while it is non-empty, and onLoadFinished acts only once it has emptied. The
 * filter drawer rebuilds the search parameters from JSON and reruns only the store search, while
 * the toolbar and drawer switch between map mode (102) and list mode (104). Confirming puts the
 * selected store's id, code, brand and names on the result intent.
 */
package com.ixvovo.mmrmstore;

import stream.ListStream;
import config.AppConfigManager;
import ui.ViewHelper;
import form.FormAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import ui.listitem.TextListItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The selection lives only in selectedStoreId; the list fragment, map fragment and summary row are
 * each refreshed from storeList by separate calls, so a change made through one of them is not
 * pushed to the others automatically.
 */
@Route(path = "/store/RecommendStoreActivity")
public class RecommendStoreActivity extends BaseActivity {
    /**
     * Orders stores by ascending distance with Float.compare; if reading either distance throws,
     * the pair compares as equal instead of the exception leaving compare. Example: distances 2.5
     * and 0.8 give a positive result, so the 0.8 store sorts first.
     */
    public class DistanceComparator implements Comparator<RecommendStoreListData> {

        @Override
        public int compare(RecommendStoreListData storeListData,
                           RecommendStoreListData other) {
            try {
                return Float.compare(storeListData.getDistance(), other.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Brand id to BrandInformationBean, filled by cacheBrand during the brand search and merged
     * from onBrandInfoLoaded; fillStoreData and addBrandOption read it and both cope with ids it
     * lacks.
     */
    Map brandMap = new HashMap();
    /**
     * Null until an intent store_id, the first store shown, or a user pick sets it; showStores
     * keeps an existing value even when no loaded store matches it.
     */
    Integer selectedStoreId;
    /**
     * Runs the store search; its replies come back through the StoreInfoCallback attached in
     * initData.
     */
    StoreInfoGetter storeInfoGetter;
    /**
     * RecommendStoreListData entries for the current result; reloadStores clears it before each
     * request, and showStores fills, sorts and displays it in place.
     */
    List storeList = new ArrayList();
    // 狀態判斷
    private boolean dataReady;
    /**
     * Set by the map fragment's onMapLoaded; whichever of the map or the data becomes ready second
     * triggers the first display.
     */
    private boolean mapReady;
    // 廠商判斷
    List brandIds = new ArrayList(); // local brands
    /**
     * Brand from the intent extra store_brand_id, -1 meaning none; while set it narrows
     * searchStores to that one brand and preselects it in the brand filter, and onLoadFinished
     * resets it to -1 after the first full load.
     */
    private int brandId;
    // 位置判斷
    private Location userLocation;
    private StoreListToolbar toolbar;
    private FrameLayout fragmentContainer;
    /**
     * Form holding the single summary row storeItemView; visible in map mode and hidden in list
     * mode.
     */
    private FormView storeListView;
    private LinearLayout bottomBar;
    private TextView unselectButton;
    private TextView selectButton;
    private View bottomSeparator;
    private RecommendStoreMapFragment mapFragment;
    private RecommendStoreFragment listFragment;
    // filter
    private SearchStore searchStore;
    private SearchStoreBody.Params searchParams;
    private SearchDrawer searchDrawer;
    /**
     * 102 is map and 104 is list, matching the option ids in populateViewModeFilter; it starts at
     * 0, so the first switchViewMode call with either mode always acts.
     */
    private int viewMode;
    // request status
    private int requestMode;
    /**
     * Keys of requests in flight, here the brand provider's class name; being a List, the same key
     * added twice needs two removes before it empties.
     */
    List pendingRequests = new ArrayList();
    /**
     * Single row that bindStoreItem rebinds to whichever store is selected.
     */
    private TextListItemView storeItemView;

    // floating button
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Same test as matchesCurrentStore; getSelectedStoreData uses it to find the selected entry.
     */
    private boolean matchesSelectedStore(final RecommendStoreListData storeListData) {
        return storeListData.getStoreId() == this.selectedStoreId;
    }

    /**
     * Only records the id; unlike a map selection it neither calls updateStoreBrands nor touches
     * the map fragment.
     */
    private void setSelectedStoreId(final int storeId) {
        this.selectedStoreId = storeId;
    }

    private void onCloseClick(final View view) {
        this.finish();
    }

    /**
     * Only item ids 1, 5 and 7 get their options filled by handleFilterItem; other items reach the
     * drawer unchanged.
     */
    private static boolean isFilterItem(final SearchItemBean searchItemBean) {
        return searchItemBean.getItem_id() == 1 || searchItemBean.getItem_id() == 5 || searchItemBean.getItem_id() == 7;
    }

    /**
     * A retry from the error view runs a full reload, which reloadStores ignores while a request
     * is still pending.
     */
    private void onErrorViewClick(final View view) {
        this.reloadStores(11);
    }

    private void onUnselectClick(final View view) {
        this.cancelSelection();
    }

    private void onSelectClick(final View view) {
        this.confirmSelection();
    }

    /**
     * Opens the drawer directly at item 1, the brand filter that handleFilterItem fills.
     */
    private void openBrandDrawer() {
        this.searchDrawer.openOptionDrawer(1);
    }

    /**
     * Stores the bean for later lookups and returns its id, so the stream in onBrandsLoaded maps
     * beans to ids while caching them.
     */
    private Integer cacheBrand(final BrandInformationBean brandInformationBean) {
        this.brandMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
        return brandInformationBean.getBrand_id();
    }

    /**
     * pendingKey is the key added in loadBrands. The store search starts before that key is removed. If the
     * search has registered its own key by then, onLoadFinished keeps waiting for the stores.
     */
    private void onBrandsLoaded(final String pendingKey, final List brands, final Integer totalCount) {
        this.setErrorStatus(false);
        // distinct only drops duplicates within this response; the ids are appended to brandIds,
        // which a full reload has just cleared.
        this.brandIds.addAll(ListStream.of(brands).map(brandInformationBean -> cacheBrand((BrandInformationBean) brandInformationBean)).distinct().toList());
        this.searchStores();
        this.pendingRequests.remove(pendingKey);
        this.onLoadFinished();
    }

    /**
     * No store search is started on failure, but removing the key still lets onLoadFinished run,
     * which marks data ready and, for a full reload, shows storeList as reloadStores left it, that
     * is empty.
     */
    private void onBrandsLoadFailed(final String pendingKey, final boolean isApiError, final String code, final String message) {
        Utility.showRequestFailureDialog(this.mContext, isApiError, message);
        this.setErrorStatus(true);
        this.pendingRequests.remove(pendingKey);
        this.onLoadFinished();
    }

    /**
     * Builds one city entry whose sub-options start with an "all districts" entry that carries no
     * option key, followed by one entry per district keyed by its name. Example: a city with
     * districts A and B yields sub-options [all districts, A, B].
     */
    private SearchOption buildCityOption(final CityBean cityBean) {
        final SearchOption searchOption = new SearchOption();
        searchOption.setOption_title(cityBean.getName());
        searchOption.setOption_type(2);
        searchOption.setOption_request_key(this.getString(StringIds.cityRequestKey));
        searchOption.setOption_key(cityBean.getName());
        final List districtOptions = ListStream.of(cityBean.getDistricts())
                .map(this::buildDistrictOption)
                .toList();

        final SearchOption allDistrictsOption = new SearchOption();
        allDistrictsOption.setOption_type(2);
        allDistrictsOption.setOption_request_key(this.getString(StringIds.districtRequestKey));
        allDistrictsOption.setOption_title(this.getString(AppConfigManager.getInstance().getStringResId("g_searchalldistricts")));
        districtOptions.add(0, allDistrictsOption);
        searchOption.setSub_options(districtOptions);
        return searchOption;
    }

    /**
     * Type 2 option under the district request key, with title and key both set to the district
     * name.
     */
    private SearchOption buildDistrictOption(final String title) {
        final SearchOption searchOption = new SearchOption();
        searchOption.setOption_type(2);
        searchOption.setOption_request_key(this.getString(StringIds.districtRequestKey));
        searchOption.setOption_title(title);
        searchOption.setOption_key(title);
        return searchOption;
    }

    /**
     * Ids missing from brandMap are skipped. Every known brand becomes an option in options, and the
     * one equal to brandId is also added to selectedOptions as the preselection.
     */
    private void addBrandOption(final List options, final List selectedOptions, final Integer id) {
        final BrandInformationBean brandInformationBean = (BrandInformationBean) this.brandMap.get(id);
        if (brandInformationBean != null) {
            final SearchOption searchOption = new SearchOption();
            searchOption.setOption_id(id);
            searchOption.setOption_type(1);
            searchOption.setOption_title(brandInformationBean.getTitle());
            final ImageBean image = new ImageBean();
            image.setNormal(brandInformationBean.getFeature_image_small().getUrl());
            searchOption.setImage(image);
            options.add(searchOption);
            if (this.brandId == id) {
                selectedOptions.add(searchOption);
            }
        }
    }

    // 依篩選項目種類填入選項：1 品牌、5 城市、7 顯示模式
    private void handleFilterItem(final SearchItemBean searchItemBean) {
        if (searchItemBean.getItem_id() == 1) {
            this.populateBrandFilter(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 5) {
            this.populateCityFilter(searchItemBean);
        }
        if (searchItemBean.getItem_id() == 7) {
            this.populateViewModeFilter(searchItemBean);
        }
    }

    /**
     * Copies the brand name and small image from brandMap onto the store, using an empty bean when
     * the brand id is unknown; the distance is set only when a user location exists.
     */
    private void fillStoreData(final RecommendStoreListData storeListData) {
        BrandInformationBean brand = (BrandInformationBean) this.brandMap.get(storeListData.getBrandId());
        if (brand == null) {
            brand = new BrandInformationBean();
        }
        storeListData.setBrandName(brand.getTitle());
        storeListData.setBrandImageUrl(brand.getFeature_image_small().getUrl());
        if (this.userLocation != null) {
            storeListData.setDistance(StoreListData.getDistanceNumber(this.userLocation, storeListData.getStoreLocation()));
        }
        storeListData.setStoreImageType(AppConfigManager.getInstance().getAppConfig().getStoreListImageType());
    }
    private boolean matchesCurrentStore(final RecommendStoreListData storeListData) {
        return storeListData.getStoreId() == this.selectedStoreId;
    }
    /**
     * Fills the summary row from one store; the row is hidden when the app is configured as
     * single-brand.
     */
    private void bindStoreItem(final RecommendStoreListData storeListData) {
        this.storeItemView.setLeftImageUrl(storeListData.getBrandImageUrl()).setTitle(storeListData.getBrandName()).setSubtitle(storeListData.getStoreName()).setDetailText(storeListData.getStoreAddress()).setFooterText(storeListData.getDistanceText(this.mContext)).setRootVisible(!AppConfigManager.getInstance().getAppConfig().isSingleBrand());
    }

    /**
     * The provider's class name is registered as pending before the async call, so reloadStores
     * and onLoadFinished wait for it; without a provider nothing is requested and no progress
     * dialog appears.
     */
    private void loadBrands() {
        if (this.getBrandInfoProvider() != null) {
            this.showProgressDialog();
            final String name = this.getBrandInfoProvider().getClass().getName();
            this.pendingRequests.add(name);
            this.getBrandInfoProvider().searchBrandWithInformation(this.mContext, this.useAllBrands(), (brands, totalCount) -> onBrandsLoaded(name, brands, totalCount), (isApiError, code, message) -> onBrandsLoadFailed(name, isApiError, code, message));
        }
    }

    /**
     * Example: with cities X and Y the option list becomes [all cities, X, Y], where "all cities"
     * has a single "all districts" sub-option and no option key.
     */
    private void populateCityFilter(final SearchItemBean searchItemBean) {
        final AreaHelper areaHelper = new AreaHelper(this.mContext);
        final List cityOptions = new ArrayList<>(ListStream.of(areaHelper.getCityBeanList()).map(this::buildCityOption).toList());
        final SearchOption allDistrictsOption = new SearchOption();
        allDistrictsOption.setOption_type(2);
        allDistrictsOption.setOption_request_key(this.getString(StringIds.districtRequestKey));
        allDistrictsOption.setOption_title(this.getString(AppConfigManager.getInstance().getStringResId("g_searchalldistricts")));
        final SearchOption searchOption = new SearchOption();
        searchOption.setOption_type(2);
        searchOption.setOption_request_key(this.getString(StringIds.cityRequestKey));
        searchOption.setOption_title(this.getString(AppConfigManager.getInstance().getStringResId("g_searchallcities")));
        searchOption.setSub_options(new ArrayList<SearchOption>() {
            {
                this.add(allDistrictsOption);
            }
        });
        cityOptions.add(0, searchOption);
        searchItemBean.setOptions(cityOptions);
    }

    /**
     * When brandId matches no known brand every option is preselected, otherwise only that brand.
     * Example: brandIds [3, 8] with brandId 8 preselects only brand 8; with brandId -1 both are
     * preselected.
     */
    private void populateBrandFilter(final SearchItemBean searchItemBean) {
        final ArrayList<SearchOption> options = new ArrayList<>();
        final ArrayList<SearchOption> selectedOptions = new ArrayList<>();
        ListStream.of(this.brandIds).forEach(id -> addBrandOption(options, selectedOptions, (Integer) id));
        searchItemBean.setOptions(options);
        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(options);
        }
        else {
            searchItemBean.setSelected_options(selectedOptions);
        }
    }

    /**
     * The button shows only in list mode (104) and only when asked; any other mode hides it
     * regardless of the argument.
     */
    private void setFloatingButtonVisible(final boolean visible) {
        if (this.viewMode == 104) {
            if (visible) {
                this.floatingButtonHelper.show();
            }
            else {
                this.floatingButtonHelper.hide();
            }
        }
        else {
            this.floatingButtonHelper.hide();
        }
    }

    /**
     * Has to run after brands are loaded because populateBrandFilter reads brandIds and brandMap;
     * the status bar is reset even when there are no filter items.
     */
    private void applyFilterData() {
        if (!this.searchStore.getItems().isEmpty()) {
            ListStream.of(this.searchStore.getItems())
                    .filter(item -> isFilterItem((SearchItemBean) item))
                    .forEach(item -> handleFilterItem((SearchItemBean) item));
            this.searchDrawer.setData(this.searchStore).build();
        }
        this.resetStatusBar(this.getNavBarLayout());
    }

    /**
     * An empty list hides the bottom bar and empties both fragments; the selection is left
     * untouched. The badge always shows the count, including "0".
     */
    private void showStores() {
        // Entry to highlight in both fragments; stays null only when the list is empty.
        RecommendStoreListData storeListData = null;
        if (!this.storeList.isEmpty()) {
            ListStream.of(this.storeList)
                    .forEach(item -> fillStoreData((RecommendStoreListData) item));
            // Sorting is skipped without a location because fillStoreData sets no distance then.
            if (this.userLocation != null) {
                Collections.sort(this.storeList, new DistanceComparator());
            }
            // getSelectedStoreData falls back to an empty entry when no store matches, so an id
            // matching no loaded store yields that empty entry here rather than the first store.
            if (this.selectedStoreId != null) {
                storeListData = this.getSelectedStoreData();
            }
            else {
                // After the sort this is the nearest store, or the first loaded one when the
                // location is unknown.
                storeListData = (RecommendStoreListData) this.storeList.get(0);
                this.selectedStoreId = storeListData.getStoreId();
            }

            // Binds the summary row, so it has to follow the lines above that settle
            // selectedStoreId.
            this.updateStoreBrands();
            this.listFragment.setStores(this.storeList);
            this.listFragment.updateCheckedState(storeListData);
            this.mapFragment.setStores(this.storeList, storeListData.getStoreId());
            this.bottomBar.setVisibility(0);
        }
        else {
            this.bottomBar.setVisibility(8);
            this.listFragment.setStores(this.storeList);
            // -1 tells the map there is no store to highlight.
            this.mapFragment.setStores(this.storeList, -1);
        }
        this.toolbar.setBadgeText(String.valueOf(this.storeList.size()));
    }

    private void updateStoreBrands() {
        ListStream.of(this.storeList)
                .filter(item -> matchesCurrentStore((RecommendStoreListData) item))
                .findFirst()
                .ifPresent(item -> bindStoreItem((RecommendStoreListData) item));
    }

    /**
     * Repeating the current mode does nothing; values other than 102 and 104 only update viewMode.
     */
    private void switchViewMode(final int viewMode) {
        if (this.viewMode == viewMode) {
            return;
        }

        this.viewMode = viewMode;
        if (viewMode == 102) {
            this.setFloatingButtonVisible(false);
            // In map mode the summary row appears only when there is a store to describe.
            if (!this.storeList.isEmpty()) {
                this.storeListView.setVisibility(0);
            }

            // Both fragments share one container, so switching hides one and shows the other
            // rather than replacing, and each fragment instance is kept.
            final androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(this.listFragment);
            fragmentTransaction.show(this.mapFragment);
            fragmentTransaction.commit();
        }
        if (viewMode == 104) {
            this.setFloatingButtonVisible(true);
            this.storeListView.setVisibility(8);
            final androidx.fragment.app.FragmentTransaction fragmentTransaction2 = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction2.hide(this.mapFragment);
            fragmentTransaction2.show(this.listFragment);
            fragmentTransaction2.commit();
        }
    }

    /**
     * Builds the list (104) and map (102) options with images stored as drawable resource entry
     * names rather than ids; the default selection follows the configured view mode, and any value
     * other than "map" or "list" leaves none selected.
     */
    private void populateViewModeFilter(final SearchItemBean searchItemBean) {
        final ImageBean image = new ImageBean();
        image.setNormal(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_n")));
        image.setSelected(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_h")));
        final SearchOption listModeOption = new SearchOption();
        listModeOption.setOption_id(104);
        listModeOption.setImage(image);
        final ImageBean mapImage = new ImageBean();
        mapImage.setNormal(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_map_n")));
        mapImage.setSelected(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_map_h")));
        final SearchOption mapModeOption = new SearchOption();
        mapModeOption.setOption_id(102);
        mapModeOption.setImage(mapImage);
        searchItemBean.setOptions(new ArrayList<SearchOption>() {
            {
                this.add(listModeOption);
                this.add(mapModeOption);
            }
        });
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "map")) {
            searchItemBean.setSelected_option(mapModeOption);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listModeOption);
        }
    }

    /**
     * Ignored while any request is pending, so overlapping triggers cannot start a second load.
     * The store list is cleared first, so a failed or empty reply shows no old stores.
     */
    private void reloadStores(final int requestMode) {
        if (!this.pendingRequests.isEmpty()) {
            return;
        }

        this.requestMode = requestMode;
        this.storeList.clear();
        switch (this.requestMode) {
            case 11: {
                // Brand ids and drawer options are rebuilt from the fresh brand response.
                this.brandIds.clear();
                this.searchDrawer.clearData();

                // 廠商資訊也會影查詢附近門市
                this.loadBrands();
                break;
            }
            case 14: {
                // Reuses searchParams as they stand, whether built by createSearchParams or taken
                // from the drawer.
                this.searchStores();
                break;
            }
        }
    }

    /**
     * Reached from both onMapLoaded and onLoadFinished; only the later of the two actually shows
     * stores, with the user location handed to the map first.
     */
    private void tryShowStores() {
        if (this.dataReady && this.mapReady) {
            if (this.userLocation != null) {
                this.mapFragment.setUserLocation(this.userLocation);
            }
            this.showStores();
        }
    }

    /**
     * Only the call that finds no pending keys left closes the progress dialog and shows data. A
     * full reload goes through tryShowStores because the map may not be loaded yet, while a drawer
     * search calls showStores directly.
     */
    final void onLoadFinished() {
        if (!this.pendingRequests.isEmpty()) {
            return;
        }

        this.dismissProgressDialog();
        this.dataReady = true;
        if (this.requestMode == 11) {
            // 要串接門市與廠商資訊 先完成再顯示
            this.tryShowStores();
            // Filters are built after the display and before brandId is cleared, so
            // populateBrandFilter can still preselect the intent's brand.
            this.applyFilterData();
            // Later searches are no longer narrowed to the intent brand.
            this.brandId = -1;
        }
        else {
            this.showStores();
        }
    }

    /**
     * Refusal, failure and success all end in a full reload; only success records a location
     * first, so distances and sorting apply only then.
     */
    private void requestLocation() {
        this.showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            public void onPermissionReject() {
                RecommendStoreActivity.this.reloadStores(11);
            }

            public void onRequestLocationFailure() {
                RecommendStoreActivity.this.reloadStores(11);
            }

            public void onRequestLocationSuccess(final Location userLocation) {
                RecommendStoreActivity.this.userLocation = userLocation;
                RecommendStoreActivity.this.reloadStores(11);
            }
        }).startCheck();
    }

    /**
     * Uses the same pending key as loadBrands, the provider's class name, which onBrandInfoLoaded
     * removes again.
     */
    final void loadBrandInformation(final List requestedBrandIds) {
        if (this.getBrandInfoProvider() != null) {
            this.showProgressDialog();
            this.pendingRequests.add(this.getBrandInfoProvider().getClass().getName());
            this.getBrandInfoProvider().getBrandInformation(requestedBrandIds, this.useAllBrands(), map -> onBrandInfoLoaded(map));
        }
    }

    /**
     * Default search covers every brand id gathered from the brand search.
     */
    private SearchStoreBody.Params createSearchParams() {
        final SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(this.brandIds);
        return params;
    }

    /**
     * Params are created on first use only; after a drawer OK they come from the drawer JSON.
     * While brandId is set the brand list is replaced by that single id, e.g. brandId 8 sends
     * brand_ids [8] whatever brandIds holds.
     */
    private void searchStores() {
        if (this.searchParams == null) {
            this.searchParams = this.createSearchParams();
        }

        if (this.brandId != -1) {
            this.searchParams.setBrand_ids(new ArrayList<Integer>() {
                {
                    this.add(RecommendStoreActivity.this.brandId);
                }
            });
        }
        this.storeInfoGetter.searchStore(this.searchParams, "summary");
    }

    /**
     * Missing extras give brandId -1 and leave selectedStoreId null; a store_id of -1 counts as
     * absent.
     */
    @SuppressLint({ "CheckResult" })
    private void initData() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.brandId = this.getIntent().getExtras().getInt("store_brand_id", -1);
            final int storeId = this.getIntent().getExtras().getInt("store_id", -1);
            if (storeId != -1) {
                this.selectedStoreId = storeId;
            }
        }
        else {
            this.brandId = -1;
        }
        this.floatingButtonHelper = new FloatingButtonHelper(this.mContext);
        // Configured filter items; they decide whether the filter button shows and what
        // applyFilterData fills.
        this.searchStore = AppConfigManager.getInstance().getModelConfig().getStore();
        (this.storeInfoGetter = new StoreInfoGetter(this.mContext)).setStoreInfoGetterCallback(new StoreInfoCallback(this));
    }

    private void initSearchDrawer() {
        this.searchDrawer = new SearchDrawer(this.mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(final View view, final float slideOffset) {
            }

            @Override
            public void onDrawerOpened(final View view) {
                // Opening the drawer hides the floating button; closing it restores the button
                // only in list mode, through setFloatingButtonVisible.
                RecommendStoreActivity.this.setFloatingButtonVisible(false);
            }

            @Override
            public void onDrawerClosed(final View view) {
                RecommendStoreActivity.this.setFloatingButtonVisible(true);
            }

            @Override
            public void onDrawerStateChanged(final int newState) {
            }
        })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    public void onCancelClick() {
                    }

                    @SuppressLint({ "CheckResult" })
                    public void onItemClick(final SearchItemBean searchItemBean) {
                    }

                    @SuppressLint({ "CheckResult" })
                    public void onOkClick(final String json) {
                        // The drawer JSON replaces searchParams wholesale, including any brand
                        // narrowing applied earlier.
                        RecommendStoreActivity.this.searchParams = new Gson().fromJson(json, SearchStoreBody.Params.class);
                        // Example: with brandIds [3, 8, 9], selecting all three shows "all
                        // brands", while selecting [3] shows "specific brands" and searches only
                        // brand 3.
                        if (RecommendStoreActivity.this.searchParams.getBrand_ids().size() == RecommendStoreActivity.this.brandIds.size()) {
                            RecommendStoreActivity.this.toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringResId("storelist_allbrands"));
                        }
                        else {
                            RecommendStoreActivity.this.toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringResId("storelist_specificbrands"));
                        }
                        // An empty selection is widened to every loaded brand before searching.
                        if (RecommendStoreActivity.this.searchParams.getBrand_ids().isEmpty()) {
                            RecommendStoreActivity.this.searchParams.setBrand_ids(RecommendStoreActivity.this.brandIds);
                        }
                        // Only the store search reruns; brands and filter options are kept.
                        RecommendStoreActivity.this.reloadStores(14);
                    }

                    public void onViewModeChange(final int viewMode) {
                        // Keeps the toolbar switch in step with the mode chosen in the drawer.
                        RecommendStoreActivity.this.toolbar.setSwitchButtonSelected(viewMode);
                        RecommendStoreActivity.this.switchViewMode(viewMode);
                    }
                });
    }

    private void initFragments() {
        (this.mapFragment = new RecommendStoreMapFragment()).setListener(new RecommendStoreMapFragment.StoreMapListener() {
            public void onMapLoaded() {
                RecommendStoreActivity.this.mapReady = true;
                RecommendStoreActivity.this.tryShowStores();
            }

            @Override
            public void onStoreSelected(final int selectedStoreId) {
                // Map taps are ignored while there are no stores; otherwise the selection, the
                // list check state and the summary row are updated together.
                if (!RecommendStoreActivity.this.storeList.isEmpty()) {
                    RecommendStoreActivity.this.selectedStoreId = selectedStoreId;
                    RecommendStoreActivity.this.listFragment.updateCheckedState(RecommendStoreActivity.this.getSelectedStoreData());
                    RecommendStoreActivity.this.updateStoreBrands();
                }
            }
        });
        this.listFragment = new RecommendStoreFragment();
        // List taps only record the id through setSelectedStoreId.
        this.listFragment.setOnItemClickListener(storeId -> {
            this.setSelectedStoreId(storeId);
        });

        final androidx.fragment.app.FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(this.fragmentContainer.getId(), this.listFragment);
        fragmentTransaction.add(this.fragmentContainer.getId(), this.mapFragment);

        // If the configured mode is neither "map" nor "list", neither fragment is hidden here.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "map")) {
            fragmentTransaction.show(this.mapFragment);
            fragmentTransaction.hide(this.listFragment);
        }
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            fragmentTransaction.hide(this.mapFragment);
            fragmentTransaction.show(this.listFragment);
        }
        fragmentTransaction.commit();
    }

    private void initViews() {
        this.setNavTitleText(AppConfigManager.getInstance().getStringResId("recommendstorelist_title"));
        this.addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableId("btn_nav_close_std_n"), view -> this.onCloseClick(view));
        this.setOnErrorViewClickListener(view -> this.onErrorViewClick(view));
        this.setOnEmptyViewClickListener(null, false);
        this.setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_store_empty_n_n"), this.getString(AppConfigManager.getInstance().getStringResId("storelist_empty")));
        this.unselectButton.setText(AppConfigManager.getInstance().getStringResId("recommendstorelist_b_unselect"));
        this.unselectButton.setOnClickListener(view -> this.onUnselectClick(view));
        this.selectButton.setText(AppConfigManager.getInstance().getStringResId("recommendstorelist_b_select"));
        this.selectButton.setOnClickListener(view -> this.onSelectClick(view));
        this.bottomSeparator.setBackgroundColor(AppConfigManager.getInstance().getColorId("common_btn_background_bottom_main_separate_line"));
        // 新增按鈕Style設定
        ViewHelper.applyStyle(this.bottomBar);
        ViewHelper.applyStyle(this.unselectButton);
        ViewHelper.applyStyle(this.selectButton);
        // Single-brand apps get no brand button, so the brand drawer can only be reached through
        // the filter button.
        if (AppConfigManager.getInstance().getAppConfig().isSingleBrand()) {
            this.toolbar.setBrandButtonVisibility(false);
        }
        else {
            this.toolbar.setBrandButtonVisibility(true);
            this.toolbar.setBrandButtonText(AppConfigManager.getInstance().getStringResId("storelist_allbrands"));
            this.toolbar.setBrandButtonClickListener(() -> this.openBrandDrawer());
        }
        this.toolbar.setSwitchButtonGroupType(201);
        // The filter button appears only when the config defines filter items.
        this.toolbar.setFilterTextButtonVisibility(!this.searchStore.getItems().isEmpty());
        this.toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringResId("storelist_b_filter"));
        this.toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                RecommendStoreActivity.this.searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(final int viewMode) {
                // Also updates the drawer's view-mode selection so both controls agree.
                RecommendStoreActivity.this.searchDrawer.setViewMode(viewMode);
                RecommendStoreActivity.this.switchViewMode(viewMode);
            }
        });
        this.storeItemView = new TextListItemView(this.mContext);
        this.storeItemView.setLeftImageVisible(true);
        final FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(this.storeItemView);
        this.storeListView.setAdapter(formAdapter);
        // Any default other than "list" starts with the summary row visible and the map switch
        // (102) selected; the viewMode field itself is not set here.
        if (TextUtils.equals(AppConfigManager.getInstance().getAppConfig().getStoreListDefaultViewMode(), "list")) {
            this.storeListView.setVisibility(8);
            this.toolbar.setSwitchButtonSelected(104);
        }
        else {
            this.storeListView.setVisibility(0);
            this.toolbar.setSwitchButtonSelected(102);
        }
    }

    /**
     * Merges the map after transformBrandMap, then removes the key added in loadBrandInformation,
     * found again from the provider's class name.
     */
    private void onBrandInfoLoaded(final Map transformBrandMap) {
        this.brandMap.putAll(this.transformBrandMap(transformBrandMap));
        this.pendingRequests.remove(this.getBrandInfoProvider().getClass().getName());
        this.onLoadFinished();
    }

    protected void cancelSelection() {
        // Cancelling still reports RESULT_OK (-1) but with an empty intent, so the caller receives
        // no store_id extra.
        this.setResult(-1, new Intent());
        this.finish();
    }

    protected void confirmSelection() {
        // Does nothing while no store is selected; each extra is read through
        // getSelectedStoreData, which rescans storeList on every call.
        if (this.selectedStoreId != null) {
            final Intent intent = new Intent();
            intent.putExtra("store_id", this.selectedStoreId);
            intent.putExtra("store_code", this.getSelectedStoreData().getStoreInformationBean().getCode());
            intent.putExtra("brand_id", this.getSelectedStoreData().getBrandId());
            intent.putExtra("brand_name", this.getSelectedStoreData().getBrandName());
            intent.putExtra("store_name", this.getSelectedStoreData().getStoreName());
            this.setResult(-1, intent);
            this.finish();
        }
    }

    protected int getContentView() {
        return LayoutIds.recommendStoreLayout;
    }

    protected void initStaturBarAndNavigationBar() {
        final int sdkInt = Build.VERSION.SDK_INT;
        // Only on API 35 and above is the window drawn edge-to-edge with status and navigation
        // bars reset; below that this method does nothing.
        if (sdkInt >= 35) {
            WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
            this.setStatusBar(null);
            this.setNavigationBar(false);
        }
    }

    protected void bindViews() {
        this.toolbar = (StoreListToolbar)this.findViewById(ViewIds.toolbar);
        this.fragmentContainer = (FrameLayout)this.findViewById(ViewIds.fragmentContainer);
        this.storeListView = (FormView)this.findViewById(ViewIds.storeListView);
        this.bottomBar = (LinearLayout)this.findViewById(ViewIds.bottomBar);
        this.unselectButton = (TextView)this.findViewById(ViewIds.unselectButton);
        this.selectButton = (TextView)this.findViewById(ViewIds.selectButton);
        this.bottomSeparator = this.findViewById(ViewIds.bottomSeparator);
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.bindViews();
        this.initData();
        this.initViews();
        this.initSearchDrawer();
        this.initFragments();
        this.requestLocation();
    }

    protected void onDestroy() {
        // System.gc only requests a collection before the base teardown runs.
        System.gc();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        // Reports the screen name to analytics each time the activity resumes.
        this.setGACurrentScreen(this.getString(StringIds.screenName));
    }

    /**
     * Passed to both brand provider calls; false here.
     */
    protected boolean useAllBrands() {
        return false;
    }

    /**
     * Applied in onBrandInfoLoaded before merging into brandMap; returns the map unchanged here.
     */
    protected Map transformBrandMap(final Map map) {
        return map;
    }

    /**
     * With no matching store it returns a new empty RecommendStoreListData instead of null.
     */
    public RecommendStoreListData getSelectedStoreData() {
        return (RecommendStoreListData) ListStream.of(this.storeList)
                .filter(item -> matchesSelectedStore((RecommendStoreListData) item))
                .findFirst()
                .orElse(new RecommendStoreListData());
    }

    /**
     * Returns the given store list unchanged.
     */
    protected List filterStores(final Map brandMap, final List stores) {
        return stores;
    }
}
