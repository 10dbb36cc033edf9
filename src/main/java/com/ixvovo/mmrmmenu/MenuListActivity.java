package com.ixvovo.mmrmmenu;

import stream.ListStream;
import com.annimon.stream.IntPair;
import config.AppConfigManager;
import pickerlistener.PickerItemClickListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.drawables.DrawableFactory;
import app.menu.adapter.MenuListAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.model.local.MenuBrandData;
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// mark - Route for MenuListActivity
@Route(path = "/menu/MenuListActivity")
public class MenuListActivity extends BaseActivity {

    //Data
    private int requestState;

    // Key : BrandId;  Value : BrandInformationBean
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * -1 means not chosen. categoryId is set from the category tree before any menu-item request.
     */
    private int brandId,
            categoryId,
            menuId;

    /**
     * The tree is replaced on each category load. requestMenuItemInformation and buildMenuItemList
     * read it.
     */
    private MenuCategoryTree categoryTree; // Cache the menu category tree
    private List<MenuListData> menuItems = new ArrayList<>();

    // Use for switch content view(list/card)
    private MenuListAdapter menuAdapter;

    /**
     * After onBrandsLoaded this holds only brands owning at least one menu. Brand picker rows
     * index into it.
     */
    private List<MenuBrandData> brandDataList = new ArrayList<>();
    /**
     * These are the tags of requests in flight. checkRequestsDone only finishes a stage once this
     * list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    // view. Views are bind at {@link MenuListActivity#bindViews()}
    private BasicListToolbar toolbar;
    private RecyclerView recyclerView;

    //Widget
    private OptionsPickerView brandPicker, categoryPicker;

    protected void bindViews() {
        toolbar = (BasicListToolbar) findViewById(MenuViewResources.menuListToolbar);
        recyclerView = (RecyclerView) findViewById(MenuViewResources.menuListRecyclerView);
    }

    @Override
    protected int getContentView() {
        return MenuLayoutResources.activityMenuList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews uses toolbar and recyclerView.
        bindViews();

        // Read data from intent
        readIntentExtras();

        // Init view and data
        initViews();

        // Start request states
        changeRequestState(responseBrandData);

    }

    /**
     * Both ids stay -1 when the intent or its extras are missing.
     */
    private void readIntentExtras() {

        //default value
        brandId = -1; // Brand ID
        menuId = -1; // Menu ID

        // If intent content the Extras
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Get the brand id if possible
            brandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            // Get the menu id if possible
            menuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        }
    }

    private void initViews() {
        // title view
        setNavTitleText(AppConfigManager.getInstance().getResourceId("menulist_title"));

        // error view callback
        setOnErrorViewClickListener(view -> onErrorRetry(view));

        // toolbar
        toolbar.setSwitchButtonGroupType(202);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                // categoryPicker exists only after categories have loaded.
                if (categoryPicker != null) {
                    categoryPicker.show();
                }
            }

            @Override
            public void onSwitchButtonClick(int type) {
                menuAdapter.setContentViewType(type);
            }
        });

        // init the recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // use divider recycler (item decoration)
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());

        // new Adapter
        menuAdapter = new MenuListAdapter(mContext);

        // Item click callback
        menuAdapter.setListener(data -> openMenuDetail(data));

        // apply to recycler list
        recyclerView.setAdapter(menuAdapter);
        recyclerView.addItemDecoration(itemDecoration);

        // set the layout manager
        recyclerView.setLayoutManager(layoutManager);
        //app configManager for menulist default viewmode
        if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getMenuListDefaultViewMode(), "card"))
            menuAdapter.setContentViewType(103);
        // Any other config value keeps the adapter's own view type.
        if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getMenuListDefaultViewMode(), "list"))
            menuAdapter.setContentViewType(104);
    }

    private void onErrorRetry(View view) {
        // requestState is set to requestDone only when a stage finishes without error, so a retry
        // re-issues the stage that failed. After success, requestDone matches no case and a retry
        // does nothing.
        changeRequestState(requestState); // resume
    }

    private void openMenuDetail(MenuListData data) {
        ARouter.getInstance().build(getString(MenuStringResources.menuDetailRoute))
                .withInt("menu_detail_item_id", data.getMenuItemId())
                .navigation(mContext);
    }

    private void changeRequestState(int state) {

        this.requestState = state; // Save current state

        switch (state) {
            case responseBrandData: // Brand info
                requestBrandInformation();
                break;
            case responseCategoryData: // Brief category
                requestBriefMenuItemCategory();
                break;
            case responseMenuItemData: // Menu item
                requestMenuItemInformation();
                break;
            default:
                break;
        }
    }

    private void requestBrandInformation() {

        // With no provider, no request is sent and no tag is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The tag is the provider's class name. Both callbacks capture it, so they remove
            // exactly the tag added here.
            String tag = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (data, id) ->
                            onBrandInfoSuccess(tag, data, id),
                    (networkError, message, title) ->
                            onBrandInfoFailure(tag, networkError, message, title)
            );
        }
    }

    private void requestBriefMenuItemCategory() {

        // Create parameters with menu id
        BriefMenuItemCategoryBody.Params params = new BriefMenuItemCategoryBody.Params(menuId);

        // Create request body
        BriefMenuItemCategoryBody body = new BriefMenuItemCategoryBody(params);

        showProgressDialog();
        // Each anonymous callback has its own class, so its class name gives a tag distinct from
        // the tags of the other stages.
        pendingRequests.add(responseBriefCategoryData.getClass().getName());

        // sent request

        MenuAPI.getInstance().briefMenuItemCategory(body, new ApiSubscriber(mContext, responseBriefCategoryData));
    }

    private void requestBriefMenuList() {

        // Take all brand data and digest them to IDs
        List<Integer> brandIds = ListStream.of(brandDataList).map(MenuBrandData::getBrandId).toList();

        //Request body
        BriefMenuListBody.Params params = new BriefMenuListBody.Params(brandIds);
        BriefMenuListBody body = new BriefMenuListBody(params);

        showProgressDialog();
        pendingRequests.add(responseBrandAndMenuData.getClass().getName());
        // sent request
        MenuAPI.getInstance().briefMenuList(body, new ApiSubscriber(mContext, responseBrandAndMenuData));
    }

    /**
     * When the selected category has no item ids, no request is sent and pendingRequests is
     * untouched. Only the empty status is set.
     */
    private void requestMenuItemInformation() {

        // Get MenuItemId list
        List<Integer> menuItemIdList = categoryTree.getCategoryAndChildrenMenuItemIdList(categoryId);
        // check if is empty
        if (!menuItemIdList.isEmpty()) {

            // Build requset body
            MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIdList, false);
            MenuItemInformationBody body = new MenuItemInformationBody(params);

            showProgressDialog();
            pendingRequests.add(responseMenuItemInfoData.getClass().getName());
            // send request
            MenuAPI.getInstance().menuItemInformation(body, new ApiSubscriber(mContext, responseMenuItemInfoData));
        } else setEmptyStatus(true);
    }

    // Called whenever a request finishes
    private void checkRequestsDone() {

        // When all requests are done
        if (pendingRequests.isEmpty()) {

            // check there is no error
            if (!isErrorStatus()) {

                // dispatch to each request handler
                switch (requestState) {
                    case responseBrandData:

                        // This runs only after both brand info and the menu list have come back.
                        // setupBrandPicker must come before applyDefaultSelection, which may call
                        // brandPicker.setSelection or brandPicker.show.
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            // if success then setup the brand picker
                            setupBrandPicker();

                            // Select the default brand id menu
                            applyDefaultSelection();
                        }
                        break;
                    case responseCategoryData:
                        // Nothing to do here. The category success callback already moves to the
                        // menu-item stage through onCategoriesLoaded.
                        break;
                    case responseMenuItemData:
                        if (!isEmptyStatus() && !isErrorStatus())
                            // Refresh header and recycler view
                            refreshHeaderAndList();
                        break;
                    default:
                        break;
                }

                // all request is done
                if (pendingRequests.isEmpty()) requestState = requestDone;
            }

            // This runs once nothing is pending, whether or not the stage failed.
            dismissProgressDialog();
        }
    }

    private void applyDefaultSelection() {

        // check the data is not empty
        if (brandDataList.isEmpty())
            return;

        // -1 means the extra was absent. An explicit menu skips the brand picker and goes straight
        // to the category stage, if a brand is given or some loaded brand owns that menu.
        if (menuId != -1 && (brandId != -1 || ListStream.of(brandDataList).anyMatch(this::hasSelectedMenu))) {
            if (brandId == -1) {
                // When only the menu was passed in, the brand is derived from it.
                brandId = ListStream.of(brandDataList)
                        .filter(MenuListActivity.this::hasSelectedMenu)
                        .findFirst()
                        .get()
                        .getBrandId();
            }

            changeRequestState(responseCategoryData);
        } else { // if the menu is not defined

            // With neither brand nor menu given, a single-brand config takes the first brand.
            // Otherwise the picker opens when there are several brands.
            if (brandId == -1) { // auto select the first brand

                // when app config is single brand
                if (AppConfigManager.getInstance().getConfig().isSingleBrand()) {
                    // get the first brand's id
                    brandId = brandDataList.get(0).getBrandId();
                    selectBrandMenu();
                } else {
                    showBrandPickerOrSelect();
                }
            } else {
                selectBrandMenu(); // select the brand
            }
        }
    }

    private void selectBrandMenu() {

        if (brandDataList == null || brandDataList.size() == 0)
            return;

        // menus of the selected brand, or of the first brand when none matches
        List<BriefMenuListBean> menuBeanList = ListStream.of(brandDataList)
                .filter(brand -> brand.getBrandId() == brandId)
                .findFirst()
                .orElse(brandDataList.get(0))
                .getMenuBeanList();

        // check if has more then 1 menu
        if (menuBeanList.size() > 1) {

            // This is the row of the brand matching brandId. It falls back to row 0 when no brand
            // matches, including when brandId is -1.
            int position = ListStream.of(brandDataList)
                    .map(MenuBrandData::getBrandId)
                    .findFirstIndexed((index, itemBrandId) ->
                            isBrandIdMatch(index, itemBrandId)) // index : Brand Id
                    .orElse(new IntPair<>(0, 0))
                    .getFirst(); // select the first element if none selected
            brandPicker.setSelectOptions(position);
            brandPicker.show();
        } else if (menuBeanList.size() == 1) { // only 1 menu then no need to show brand picker

            // reset the menu and change the category state
            menuId = menuBeanList.get(0).getMenu_id();
            changeRequestState(responseCategoryData);
        }
    }

    /**
     * Precondition: some brand in brandDataList owns menuId. The header is built from the
     * "menulist_header" resource, filled with the brand title and then the menu title.
     */
    private void refreshHeaderAndList() {

        // Title of the selected menu
        String menuTitle = ListStream.of(ListStream.of(brandDataList)
                        .filter(this::containsSelectedMenu)
                        .findFirst()
                        .get()
                        .getMenuBeanList())
                .filter(this::isMenuIdSelected)
                .findFirst()
                .map(BriefMenuListBean::getTitle)
                .orElse("");

        // brandTitle is empty when no info was cached for the brand. menuTitle is empty when none
        // of that brand's menus matches menuId.
        BrandInformationBean bean = brandInfoMap.get(brandId);
        String brandTitle = bean != null ? bean.getTitle() : "";
        String header = getString(AppConfigManager.getInstance().getResourceId("menulist_header"), brandTitle, menuTitle);

        menuAdapter.setTitle(header);
        // The list is replaced, not appended. It is cleared before the new items are added.
        menuAdapter.clear();
        menuAdapter.addAll(menuItems);
    }

    private void showBrandPickerOrSelect() {

        if (brandDataList == null)
            return;

        // when data contain more then 1 brands
        if (brandDataList.size() > 1) {
            // If picker then show it.
            brandPicker.show();
        } else if (brandDataList.size() == 1) {
            // select the brand and continue to select the brand's menu.
            brandId = brandDataList.get(0).getBrandId();
            selectBrandMenu();
        }
    }

    /**
     * Handle onBrandsLoaded
     * Filter out brands which have no menu available
     */
    private void onBrandsLoaded(List<BriefMenuListBean> data) {

        // save the brands
        List<MenuBrandData> selectableBrand = new ArrayList<>();

        // Filter list by brand
        ListStream.of(brandDataList).forEach(brand -> {
            // Convert response to data list
            filterMenusByBrand(data, selectableBrand, brand);
        });

        // reset data list
        brandDataList = selectableBrand;

        // Set empty status when no brand has a menu.
        if (brandDataList.isEmpty()) setEmptyStatus(true);
        else setEmptyStatus(false);
    }

    private boolean hasSelectedMenu(MenuBrandData data) {

        // check if contain selected menu id
        return ListStream.of(data.getMenuBeanList()).anyMatch(this::isMenuSelectedBean);
    }

    /**
     * Filter out menu which owned by current processing brand
     **/
    private static void filterMenusByBrand(List<BriefMenuListBean> data, List<MenuBrandData> selectableBrand, MenuBrandData brand) {

        // This mutates brand: its menu list is replaced by the matching menus. The brand is added
        // only when at least one menu matches.
        final int brandId = brand.getBrandId(); // Get brand id
        // Keep the menus owned by this brand
        List<BriefMenuListBean> menuBeanList = ListStream.of(data)
                .filter(menu -> isBrandMenu(brandId, menu))
                .toList();

        // check if has selectable menu
        if (!menuBeanList.isEmpty()) {
            brand.setMenuBeanList(menuBeanList);
            selectableBrand.add(brand);
        }
    }

    private RequestCallback responseBrandAndMenuData = new RequestCallback() {

        /***
         * If the response has data, keep the brands that own menus in it;
         * otherwise set the empty status.
         */
        private void handleBriefMenuList_responseBrandAndMenuData(BriefMenuListResponse data) {
            // An empty menu list sets the empty status rather than the error status. The brand
            // stage then skips the picker setup but still ends as requestDone.
            if (!data.isEmpty()) {
                setErrorStatus(false);
                // The error status is cleared first. onBrandsLoaded then sets the empty status
                // depending on whether any brand kept a menu.
                onBrandsLoaded(data.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // This removes whatever tag the subscriber reports. The list only empties when that
            // tag equals the class name added in requestBriefMenuList.
            pendingRequests.remove(tag);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleBriefMenuList_responseBrandAndMenuData((BriefMenuListResponse) response);
        }
    };

    private RequestCallback responseBriefCategoryData = new RequestCallback() {
        /***
         * If the response has data, build the categories;
         * otherwise set the error status.
         */
        private void handleBriefMenuItemCategory_responseCategoryData(BriefMenuItemCategoryResponse data) {
            // Empty categories count as an error, so requestState stays responseCategoryData and a
            // retry asks for them again.
            if (!data.isEmpty()) {
                setErrorStatus(false);
                onCategoriesLoaded(data.getData());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleBriefMenuItemCategory_responseCategoryData((BriefMenuItemCategoryResponse) response);
        }
    };

    private RequestCallback responseMenuItemInfoData = new RequestCallback() {
        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleMenuItemInformation_responseMenuItemInfoData((MenuItemInformationResponse) response);
        }

        private void handleMenuItemInformation_responseMenuItemInfoData(MenuItemInformationResponse data) {
            setEmptyStatus(false);
            menuItems = buildMenuItemList(data.getData());
        }
    };

    // Request states
    private static final int requestDone = 14,
            responseBrandData = 11,
            responseCategoryData = 13,
            responseMenuItemData = 12;
    private List<MenuListData> buildMenuItemList(List<MenuItemInformationBean> menuItemInfo) {
        // list for recycler data
        List<MenuListData> recyclerDataList = new ArrayList<>();

        // This returns the selected category and its children. Each one contributes its own group
        // of rows.
        List<BriefMenuItemCategoryBean> categoryList = categoryTree.getCategoryAndChildrenBeanList(categoryId);

        ListStream.of(categoryList).forEach(category ->
                appendCategoryMenuItems(menuItemInfo, recyclerDataList, category));
        return recyclerDataList;
    }

    private static boolean isBrandMenu(int brandId, BriefMenuListBean bean) {
        return brandId == bean.getBrand_id();
    }

    private boolean isMenuIdSelected(BriefMenuListBean bean) {
        return bean.getMenu_id() == menuId;
    }

    private void onBrandButtonClick(View v) {
        if (brandPicker != null)
            brandPicker.show();
    }

    private void onBrandPickerDismiss(Object data) {
        // This acts only before any menu items have loaded and while no request is in flight. It
        // then falls back to the first brand's first menu. Every kept brand owns at least one
        // menu, so both get(0) calls find an element when brandDataList is non-empty.
        if (menuItems.isEmpty() && pendingRequests.isEmpty()) {
            menuId = brandDataList.get(0).getMenuBeanList().get(0).getMenu_id();

            changeRequestState(responseCategoryData);
        }
    }
    private void buildCategoryNode(List<String> currentOptions, List<List<String>> nextOptions, Tree<BriefMenuItemCategoryBean>.Node tree) {
        // The first option of first picker is parent category title
        currentOptions.add(tree.getData().getTitle());

        // The position 0 of options will fill an "All" button.
        List<String> childTitles = new ArrayList<String>();
        // Every child list starts with "All", so index 0 of the second column means the whole
        // parent category.
        childTitles.add(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall")));

        ListStream.of(tree.getChildList()).forEach(childTree -> {
            addCategoryTitle(childTitles, childTree);
        });
        nextOptions.add(childTitles);
    }

    private void onCategorySelected(List<String> options1Items, List<List<String>> options2Items, int options1, int options2, int options3, View v) {
        // parent name + join format + title name
        StringBuilder categoryTitle = new StringBuilder();

        // check which option is selected
        if (options1 == 0) { // it's "All"

            categoryId = categoryTree.getRoot().getData().getCategory_id();

            categoryTitle.append(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall")))
                    .append(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryjoinformat")))
                    .append(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall")));
        } else {
            categoryTitle.append(options1Items.get(options1))
                    .append(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryjoinformat")));

            if (options2 == 0) {
                // "All" of the parent category
                categoryId = categoryTree.getRoot().getChildList().get(options1 - 1).getData().getCategory_id();
                categoryTitle.append(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall")));
            } else {
                // Both columns are shifted by one for their "All" rows. For example, options1 = 2
                // and options2 = 3 pick child 2 of root child 1.
                categoryId = categoryTree.getRoot().getChildList().get(options1 - 1).getChildList().get(options2 - 1).getData().getCategory_id();
                // nextOptions row 0 is the single-"All" list and each child list starts with
                // "All", so the raw picker indexes are used here without the shift.
                categoryTitle.append(options2Items.get(options1).get(options2));
            }
        }

        toolbar.setFilterTextTitle(categoryTitle.toString());

        changeRequestState(responseMenuItemData);
    }

    private void appendCategoryMenuItems(List<MenuItemInformationBean> menuItemInfo, List<MenuListData> recyclerDataList, BriefMenuItemCategoryBean category) {
        List<Integer> categoryMenuItemIds = category.getMenu_item_ids();

        // A category with no menu item ids adds no rows, not even a header.
        if (!categoryMenuItemIds.isEmpty()) {

            // Convert menu id to bean
            List<MenuListData> menuBeanList = ListStream.of(categoryMenuItemIds) // list of menu item ids
                    .map(menuItemId -> findMenuItem(menuItemInfo, menuItemId)) // find by id convert to data
                    .map(MenuListData::new) // convert to data
                    .toList();

            // Build the category data
            String categoryTitle = categoryTree.getCategoryAndParentName(category.getCategory_id());

            // create category holder
            MenuListData categoryGroup = new MenuListData(categoryTitle);

            // Rows are a category header followed by its items. For example, ids [5, 7] give three
            // rows.
            recyclerDataList.add(categoryGroup);
            recyclerDataList.addAll(menuBeanList);
        }
    }

    private static MenuItemInformationBean findMenuItem(List<MenuItemInformationBean> menuItemInfo, Integer menuItemId) {

        // An id missing from the response yields an empty MenuItemInformationBean, so each id
        // still produces one row.
        return ListStream.of(menuItemInfo)
                .filter(menuItem -> isMenuItemMatch(menuItemId, menuItem))
                .findFirst()
                .orElse(new MenuItemInformationBean());
    }
    private boolean isBrandIdMatch(int index, Integer brandId1) {
        // index is unused. brandId1 is unboxed, so this compares values, not Integer references.
        return brandId1 == brandId;
    }

    private boolean isSelectedMenu(BriefMenuListBean bean) {
        return bean.getMenu_id() == menuId;
    }

    private boolean containsSelectedMenu(MenuBrandData data) {
        return ListStream.of(data.getMenuBeanList()).anyMatch(this::isSelectedMenu);
    }

    private boolean isMenuSelectedBean(BriefMenuListBean bean) {
        return bean.getMenu_id() == menuId;
    }


    /**
     * The info bean is cached by brand id for later titles. A repeated brand id overwrites the
     * earlier bean.
     */
    private MenuBrandData toBrandData(BrandInformationBean bean) {
        // Save BrandInformationBean
        brandInfoMap.put(bean.getBrand_id(), bean);

        // Build brand data
        MenuBrandData data = new MenuBrandData();
        data.setBrandId(bean.getBrand_id());

        return data;
    }

    private void onBrandInfoSuccess(String tag, List<BrandInformationBean> data, Integer id) {
        // An empty brand list counts as an error, so the error view's retry requests brand info
        // again.
        if (!data.isEmpty()) {
            setErrorStatus(false);

            // save the brands
            brandDataList.clear();
            brandDataList.addAll(ListStream.of(data).map(this::toBrandData).toList());

            // Next request is get brief menu list
            requestBriefMenuList();
        } else {
            setErrorStatus(true);
        }

        // Remove this tag
        pendingRequests.remove(tag);
        // requestBriefMenuList runs before this tag is removed, so its own tag is already pending.
        // checkRequestsDone then waits for the menu list instead of finishing the brand stage with
        // brands that have no menus yet.
        checkRequestsDone();
    }

    private void onBrandInfoFailure(String tag, boolean networkError, String message, String title) {
        Utility.showRequestFailureDialog(mContext, networkError, title);
        setErrorStatus(true);
        // Remove this tag
        pendingRequests.remove(tag);
        checkRequestsDone();
    }


    private void setupBrandPicker() {


        // Build brand picker
        List<String> brandTitles = new ArrayList<>();
        List<List<String>> menuTitles = new ArrayList<>();
        // List Stream the item and handle them.
        ListStream.of(brandDataList)
                .forEachIndexed((idx, brandData) -> {
                    collectBrandTitles(brandTitles, menuTitles, idx, brandData);
                });

        // Brand picker click listener
        PickerItemClickListener listener = (int option1, int option2, int option3, View v) -> onBrandSelected(option1, option2, option3, v);
        brandPicker = (OptionsPickerView) Utility.getBasePickerView(mContext, getString(AppConfigManager.getInstance().getResourceId("menulist_brandmenutitle")), listener);

        // Skip the brand button when there is a single brand with only one menu
        if (!(AppConfigManager.getInstance().getConfig().isSingleBrand() && menuTitles.get(0).size() == 1)) {
            addNavRightButton(getString(AppConfigManager.getInstance().getResourceId("menulist_b_brandmenu")), view -> onBrandButtonClick(view));
            brandPicker.setOnDismissListener(data -> onBrandPickerDismiss(data));
            brandPicker.setPicker(brandTitles, menuTitles);
        }
    }

    private static boolean isMenuItemMatch(Integer menuItemId, MenuItemInformationBean menuItem) {
        return menuItem.getMenu_item_id() == menuItemId;
    }


    private void collectBrandTitles(List<String> brandTitles, List<List<String>> menuTitles, int idx, MenuBrandData brandData) {
        int brandId = brandData.getBrandId();

        // get bean
        BrandInformationBean bean = brandInfoMap.get(brandId);

        // create bean when cannot find it.
        if (bean == null) bean = new BrandInformationBean();

        // Add brand title
        brandTitles.add(bean.getTitle());

        // Menu titles keep the getMenuBeanList order so that onBrandSelected can map the second
        // column back by index.
        List<String> items = ListStream.of(brandData.getMenuBeanList()) // list of menu bean
                .map(BriefMenuListBean::getTitle) // map to menu title
                .toList();

        menuTitles.add(items);
    }

    private void onBrandSelected(int option1, int option2, int option3, View v) {
        // Select item to normilize data
        brandId = brandDataList.get(option1).getBrandId();
        menuId = brandDataList.get(option1).getMenuBeanList().get(option2).getMenu_id();

        // reset menu category & menu item
        changeRequestState(responseCategoryData);
    }

    private void onCategoriesLoaded(List<BriefMenuItemCategoryBean> data) {

        // Convert it a tree
        categoryTree = new MenuCategoryTree(data);

        // Build name and category list
        List<String> nameList = new ArrayList<>();
        List<List<String>> nextCategoryChildren = new ArrayList<>();
        nameList.add(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall"))); // add the first 'all' button
        // Row 0 of both columns is "All", so each first-column position is the root child index
        // plus one, which onCategorySelected undoes.
        nextCategoryChildren.add(new ArrayList<String>() {{ // 2D list.
            add(getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall")));
        }});

        ListStream.of(categoryTree.getRoot().getChildList()).forEach(tree -> {

            // Build the first and second level options of each top category
            buildCategoryNode(nameList, nextCategoryChildren, tree);

        });

        // Create a base picker view
        PickerItemClickListener clickListener = ((options1, options2, options3, view) -> onCategorySelected(nameList, nextCategoryChildren, options1, options2, options3, view));
        // filter button
        String allTitle = getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall"))
                + getString(AppConfigManager.getInstance().getResourceId("menulist_categoryjoinformat"))
                + getString(AppConfigManager.getInstance().getResourceId("menulist_categoryall"));
        toolbar.setFilterTextTitle(allTitle);

        // create picker
        categoryPicker = (OptionsPickerView) Utility.getBasePickerView(
                mContext,
                getString(AppConfigManager.getInstance().getResourceId("menulist_categorypickertitle")),
                clickListener);
        categoryPicker.setPicker(nameList, nextCategoryChildren);

        // The root category is the default filter, matching the "All" title set above.
        categoryId = categoryTree.getRoot().getData().getCategory_id();

        // request the menu items of the category
        changeRequestState(responseMenuItemData);

    }

    private static void addCategoryTitle(List<String> childTitles, Tree<BriefMenuItemCategoryBean>.Node childTree) {
        childTitles.add(childTree.getData().getTitle());
    }


}
