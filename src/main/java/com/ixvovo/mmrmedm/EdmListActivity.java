/*
 * Shows EDM entries as fragment pages in a ViewPager with a circle indicator. The entries come
 * from a CMS search provider, and brand names and images from a brand provider are added to them.
 * refreshList starts a load, and every request it sends puts a tag into pendingRequests. Each
 * callback removes its tag and calls checkLoadComplete, which binds data only once no tags remain
 * and no error was flagged. Type 11 also reloads the brand options and rebuilds the filter drawer,
 * while type 14 reloads only the list. The drawer's OK button swaps in new search params and
 * starts a type 14 reload.
 */
package com.ixvovo.mmrmedm;

import stream.ListStream;

import adapter.EdmPagerAdapter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfigManager;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/edm/EdmListActivity")
public class EdmListActivity extends BaseActivity {

    private ViewPager viewPager;
    private CircleIndicator indicator;

    private EdmPagerAdapter pagerAdapter;
    private SearchDrawer searchDrawer;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Created on the first request and replaced by the drawer's filter, then reused by every later
     * refresh, so a chosen filter stays in effect.
     */
    private CMSSearchListItemBody.Params searchParams;
    private SearchEdm searchEdm;
    /**
     * Remembered so that checkLoadComplete knows whether the finished load must also rebuild the
     * drawer.
     */
    private int requestType;
    /**
     * Brand passed in the intent, where -1 means none; it limits the requests and preselects that
     * brand in the drawer until a type 11 load finishes.
     */
    private int brandId;
    /**
     * Brand cache keyed by id and filled by both brand lookups; it is read when building drawer
     * options and when binding entries.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private List<EdmListData> edmDataList = new ArrayList<>();
    /**
     * Tags of requests still in flight, either the list callback's class name or the brand
     * provider's class name. Because it is a list, the same provider tag can be added twice and
     * each remove takes out one copy.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Brand ids in the order the brand search returned them; they decide the order of the drawer's
     * brand options.
     */
    private List<Integer> brandInfoList = new ArrayList<>();
    private RequestCallback<CMSSearchListItemResponse> listCallback = new RequestCallback<CMSSearchListItemResponse>() {
        // Appends the parsed entries, then fetches each brand only once; for example, entries with
        // brands 3, 3 and 5 request [3, 5].
        public void onListLoaded(CMSSearchListItemResponse response) {
            setErrorStatus(false);
            if (!response.isEmpty()) {
                setEmptyStatus(false);

                //解析
                edmDataList.addAll(ListStream.of(response.getData())
                        .map(item -> new EdmListData(item)).toList());

                //取得品牌ID
                List<Integer> brandIdList = ListStream.of(edmDataList)
                        .map(edmListData -> edmListData.getBrandId()).distinct().toList();
                fetchBrandInformation(brandIdList);
            } else {
                // An empty result is not an error, so checkLoadComplete still binds, which leaves
                // the pager empty.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestSuccess(CMSSearchListItemResponse successResponseBody) {
            onListLoaded(successResponseBody);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            // Setting the error flag stops checkLoadComplete from binding anything for this load.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            // Completion is judged here, after the result was handled, using the tag the request
            // reports.
            pendingRequests.remove(tag);
            checkLoadComplete();
        }
    };

    private CMSSearchListItemBody.Params createSearchParams() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("edm");
        return params;
    }

    /**
     * With no brand provider this adds no tag, so completion depends only on the list request.
     */
    private void fetchBrandInformation(List<Integer> brandIdList) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdList, this::onBrandInfoLoaded);
        }
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Falls back to -1, meaning no brand, when the extra is missing.
            brandId = getIntent().getExtras().getInt("edm_brand_id", -1);
        } else {
            brandId = -1;
        }

        // The items of these search settings decide whether the filter button and the drawer are
        // set up at all.
        searchEdm = AppConfigManager.getInstance().getSearchSetting().getEdm();

        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext);
        searchDrawer.setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onViewModeChange(int type) {

            }

            @Override
            public void onItemClick(SearchItemBean searchItem) {

            }

            @Override
            public void onOkClick(String params) {
                // The drawer's JSON replaces the whole params object, and the type is set again so
                // the search stays on EDM entries whatever the JSON holds.
                searchParams = new Gson().fromJson(params, CMSSearchListItemBody.Params.class);
                searchParams.setType("edm");
                // Type 14 keeps the brands already loaded and the drawer that is already built.
                refreshList(14);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return EdmLayoutIds.activityLayout;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Below API 35 this method changes nothing.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when no drawer is open.
        if (searchDrawer != null && searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found and settings read before setupViews uses viewPager and searchEdm,
        // and the drawer must exist before refreshList(11) clears it.
        findViews();
        initData();
        setupViews();
        setupSearchDrawer();
        refreshList(11);
    }
    
    /**
     * find views
     */
    protected void findViews() {
        indicator = (CircleIndicator) findViewById(EdmViewIds.indicatorView);
        viewPager = (ViewPager) findViewById(EdmViewIds.viewPagerView);
    }

    /**
     * Setup views
     */
    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("edmlist_title"));
        // The filter button appears only when the search settings contain items.
        if (!searchEdm.getItems().isEmpty()) {
            addNavRightButton(getString(AppConfigManager.getInstance().getStringId("edmlist_b_filter")), this::onFilterClick);
        }

        setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(AppConfigManager.getInstance().getStringId("edmlist_empty")));
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        int pagerMargin = getResources().getDimensionPixelSize(EdmDimenIds.pagerMarginDimen);
        pagerAdapter = new EdmPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(pagerMargin);
    }

    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoMap) {
        this.brandInfoMap.putAll(brandInfoMap);
        // Takes out one copy of the provider tag added by fetchBrandInformation.
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        checkLoadComplete();
    }

    /**
     * ON filter button click.
     *
     * @param view the view
     */
    private void onFilterClick(View view) {
        searchDrawer.openDrawer();
    }

    /**
     * ON empty view click. will request data again.
     *
     * @param view the view
     */
    private void onEmptyViewClick(View view) {
        // An empty result only needs the list again.
        refreshList(14);
    }

    /**
     * ON error view click. will request data again.
     *
     * @param view the view
     */
    private void onErrorViewClick(View view) {
        // An error may have come from the brand search, so the full load runs again.
        refreshList(11);
    }

    private void loadBrandOptions() {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, this::onBrandSearchSuccess, this::onBrandSearchFailure);
        }
    }

    private void onBrandSearchSuccess(List<BrandInformationBean> brandInfoList, Integer defaultBrandId) {
        this.brandInfoList.clear();
        // cacheBrandInfo stores each brand in the cache and maps it to its id, keeping the search
        // order.
        this.brandInfoList.addAll(ListStream.of(brandInfoList)
                .map(brandInfo -> cacheBrandInfo(brandInfo)).toList());
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        checkLoadComplete();
    }

    private Integer cacheBrandInfo(BrandInformationBean brandInfo) {
        brandInfoMap.put(brandInfo.getBrand_id(), brandInfo);
        return brandInfo.getBrand_id();
    }

    private void onBrandSearchFailure(boolean showDialog, String errorResponseMessage, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, showDialog, errorMessage);
        // A failed brand search also blocks binding the list, because checkLoadComplete checks the
        // same error flag.
        setErrorStatus(true);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        checkLoadComplete();
    }

    private void requestEdmList() {
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        // Limits the search to the one brand given in the intent.
        if (brandId != -1) {
            searchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(brandId);
            }});
        }

        if (getCMSSearchProvider() != null) {
            // The dialog stays open until checkLoadComplete finds no pending tags.
            showProgressDialog();
            pendingRequests.add(listCallback.getClass().getName());
            getCMSSearchProvider().getCMSSearchListItemInformation(searchParams, listCallback);
        }
    }

    private void setupDrawerData() {
        if (!searchEdm.getItems().isEmpty()) {
            // Only item id 1, the brand filter, gets options filled in before the drawer is built.
            ListStream.of(searchEdm.getItems())
                    .filter(searchItem -> isDefaultItem(searchItem))
                    .forEach(searchItem -> onSearchItemSelected(searchItem));
            searchDrawer.setData(searchEdm).build();
        }

        resetStatusBar(getNavBarLayout());
    }

    // item id 1 is the brand filter
    private static boolean isDefaultItem(SearchItemBean searchItem) {
        return searchItem.getItem_id() == 1;
    }

    private void onSearchItemSelected(SearchItemBean searchItem) {
        if (searchItem.getItem_id() == 1) {
            applyBrandOptions(searchItem);
        }
    }

    private void applyBrandOptions(SearchItemBean searchItem) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        ListStream.of(brandInfoList).forEach(optionBrandId -> addBrandOption(options, selectedOptions, optionBrandId));

        searchItem.setOptions(options);
        // When nothing is preselected every brand counts as selected; with brandId 5, only brand 5
        // is.
        if (selectedOptions.isEmpty()) {
            searchItem.setSelected_options(options);
        } else {
            searchItem.setSelected_options(selectedOptions);
        }
    }

    private void addBrandOption(List<SearchOption> options, List<SearchOption> selectedOptions, Integer optionBrandId) {
        BrandInformationBean brandInfo = brandInfoMap.get(optionBrandId);
        // Brands that are not in the cache are skipped, so they get no option.
        if (brandInfo != null) {
            SearchOption option = new SearchOption();
            option.setOption_id(optionBrandId);
            option.setOption_type(1);
            option.setOption_title(brandInfo.getTitle());

            ImageBean optionImage = new ImageBean();
            optionImage.setNormal(brandInfo.getFeature_image_small().getUrl());
            option.setImage(optionImage);

            // The Integer is unboxed against the int, so this compares values and not references.
            if (brandId == optionBrandId) {
                selectedOptions.add(option);
            }
            options.add(option);
        }
    }

    private void bindEdmList() {
        // Fills in brand name and image on each entry before the adapter gets the list, and the
        // indicator is attached after the data so its dots match the pages.
        ListStream.of(edmDataList).forEach(edmListData -> bindBrandToData(edmListData));

        pagerAdapter.setData(edmDataList);
        indicator.setViewPager(viewPager);
    }

    private void bindBrandToData(EdmListData edmListData) {
        BrandInformationBean brandInfo = brandInfoMap.get(edmListData.getBrandId());
        if (brandInfo == null) {
            // An unknown brand gets an empty bean, so the entry still binds.
            brandInfo = new BrandInformationBean();
        }

        edmListData.setBrandName(brandInfo.getTitle());
        edmListData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
    }

    // 14 reloads only the list, 11 also reloads the brands and the drawer
    private void refreshList(int type) {
        // Refreshes asked for while any request is pending are dropped, which keeps loads from
        // overlapping.
        if (!pendingRequests.isEmpty()) {
            return;
        }

        requestType = type;
        edmDataList.clear();
        pagerAdapter.clear();
        // Only types 14 and 11 send requests; any other type just empties the list and pager.
        switch (requestType) {
            case 14:
                requestEdmList();
                break;

            case 11:
                searchDrawer.clearData();
                loadBrandOptions();
                requestEdmList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        pagerAdapter.clear();
        super.onDestroy();
    }

    private void checkLoadComplete() {
        // Runs after each callback, but acts only when the last pending tag is gone.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                if (requestType == 11) {
                    // The drawer is built while brandId still holds the intent brand so it can be
                    // preselected, and it is then reset so later loads stop adding it.
                    setupDrawerData();
                    brandId = -1;
                }
                bindEdmList();
            }
        }
    }
}
