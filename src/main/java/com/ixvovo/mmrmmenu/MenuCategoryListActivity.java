/*
 * Shows the categories of one menu once a brand and a menu are chosen, by the user or by intent
 * extras. Loading runs as a chain driven by dispatchStep: brands from the brand provider, then the
 * menus of those brands, then the chosen menu's categories, then item information for category
 * images. Each request adds a key to pendingRequests, and each completion removes it and calls
 * onRequestsFinished. That method acts on loadStep only once nothing is pending and no error is
 * set. The choice lives in selectedBrandId and selectedMenuId, with -1 meaning none, and is
 * written by the extras, the brand/menu picker and the defaults.
 */
package com.ixvovo.mmrmmenu;

import com.annimon.stream.IntPair;
import stream.ListStream;

import config.AppConfigManager;

import pickerlistener.PickerItemClickListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.DrawableFactory;
import app.menu.adapter.MenuCategoryAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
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
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/menu/MenuCategoryListActivity")
public class MenuCategoryListActivity extends BaseActivity {
    
    /**
     * Brand id to the BrandInformationBean from the brand provider; filled by toBrandData and read
     * for picker and header titles.
     */
    private Map brandInfoMap = new HashMap();
    /**
     * MenuBrandData per brand; after updateBrandList only brands with at least one menu remain, in
     * brand-provider order.
     */
    private List brandDataList = new ArrayList();
    /**
     * Flattened adapter rows built from the category tree: title-only rows for top-level
     * categories with children, and item rows.
     */
    private List categoryDataList = new ArrayList();
    /**
     * -1 means no brand chosen; set from extras, the picker or a default.
     */
    private int selectedBrandId;
    private int selectedMenuId;
    /**
     * Step of the load chain: 11 brands and menus, 13 categories, 12 item information;
     * onRequestsFinished sets 14 once a step's results are handled.
     */
    private int loadStep;
    private OptionsPickerView pickerView;
    private MenuCategoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Keys of requests still in flight; being a List, a key added twice needs two removals. The
     * progress dialog is dismissed only when it is empty.
     */
    private List pendingRequests = new ArrayList();
    private List menuItemIds = new ArrayList();
    private MenuCategoryTree categoryTree;
    /**
     * Handles the menus of the loaded brands, the second request of step 11.
     */
    private RequestCallback briefMenuListCallback = new RequestCallback() {
        public void handleResponse(BriefMenuListResponse briefMenuListResponse) {
            if (!briefMenuListResponse.isEmpty()) {
                setErrorStatus(false);
                updateBrandList(briefMenuListResponse.getData());
            } else  {
                // No menus at all shows the empty view rather than the error view; tapping it
                // reloads from step 11.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleResponse((BriefMenuListResponse) response);
        }

        @Override
        public void onRequestFailure(boolean z, String errCode, String errMsg) {
            Utility.showRequestFailureDialog(mContext ,z ,errMsg);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String clsName) {
            // Removes the key that onRequestDone passes; onRequestsFinished then proceeds only if
            // nothing else is pending.
            pendingRequests.remove(clsName);
            onRequestsFinished();
        }
    };
    private RequestCallback briefMenuItemCategoryCallback = new RequestCallback() {
        public void handleResponse(BriefMenuItemCategoryResponse briefMenuItemCategoryResponse) {
            if (!briefMenuItemCategoryResponse.isEmpty()) {
                setErrorStatus(false);
                // Cleared before rebuilding so a reload or a second menu choice does not append to
                // the old rows.
                categoryDataList.clear();
                // onCategoryListLoaded dispatches step 12 from here, so the item request is
                // already pending when this request's onRequestDone removes its own key.
                onCategoryListLoaded(briefMenuItemCategoryResponse.getData());
            } else {
                // An empty category list is treated as an error, not as empty.
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleResponse((BriefMenuItemCategoryResponse) response);
        }

        @Override
        public void onRequestFailure(boolean z, String errCode, String errMsg) {
            Utility.showRequestFailureDialog(mContext ,z ,errMsg);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String clsName) {
            pendingRequests.remove(clsName);
            onRequestsFinished();
        }
    };
    private RequestCallback menuItemInformationCallback = new RequestCallback() {
        public void handleResponse(MenuItemInformationResponse menuItemInformationResponse) {
            // Clears empty status so onRequestsFinished shows the list for step 12.
            setEmptyStatus(false);
            fillMenuItemFeatureImages(menuItemInformationResponse.getData());
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleResponse((MenuItemInformationResponse) response);
        }

        @Override
        public void onRequestFailure(boolean z, String errCode, String errMsg) {
            Utility.showRequestFailureDialog(mContext ,z ,errMsg);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String clsName) {
            pendingRequests.remove(clsName);
            onRequestsFinished();
        }
    };

    @Override
    protected int getContentView() {
        return MenuLayoutResources.menuCategoryListLayout;
    }

    /**
     * recyclerView must be bound before setupViews configures it.
     */
    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(MenuViewResources.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        // Extras are read before the first load so resolveSelection can honour a preset brand or
        // menu.
        readIntentExtras();
        setupViews();
        dispatchStep(11);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // An absent extra gives -1, the same as no preset.
            selectedBrandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            selectedMenuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        }else {
            selectedBrandId = -1;
            selectedMenuId = -1;
        }
    }

    private void setupViews() {
        //初始化title
        setNavTitleText(AppConfigManager.getInstance().getStringId("discretemenu_title"));
        //設置EmptyView點擊後的操作
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        //設置ErrorView點擊後的操作
        setOnErrorViewClickListener(this::onErrorViewClick);
        //初始化右上方的BrandMenu
        addNavRightButton( 
            getString(AppConfigManager.getInstance().getStringId("discretemenu_b_brandmenu")),
            this::onBrandMenuButtonClick
        );
        //設置RecyclerView的LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(
            mContext, 
            LinearLayoutManager.VERTICAL,
            false
        );
        //設置RecyclerView的ItemDevider
        DividerItemDecoration divider = new DividerItemDecoration(
            mContext, 
            layoutManager.getOrientation()
        );
        //設置自定義的樣式
        divider.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        //設置RecyclerView的Adapter
        adapter = new MenuCategoryAdapter(mContext);
        //設置RecyclerView的ItemClick 
        adapter.setListener(this::openProductCategory);
        //設置RecyclerView的Adapter
        recyclerView.setAdapter(adapter);
        //設置RecyclerView的ItemDevider
        recyclerView.addItemDecoration(divider);
        //設置RecyclerView的LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        //設置RecyclerView的ContentViewType
        adapter.setContentViewType(104);
    }

    private void onEmptyViewClick(View v) {
        // Both the empty and the error view restart the whole chain from the brand list.
        dispatchStep(11);
    }

    private void onErrorViewClick(View v) {
        dispatchStep(11);
    }

    private void openProductCategory(MenuCategoryListData data) {
        // Opens the product category route for the tapped row, passing its category id.
        ARouter.getInstance().build(
            getString(MenuStringResources.productCategoryRoute)
        ).withInt(
            "menu_product_category_id",
            data.getCategoryId()
        ).navigation(mContext);
    }

    /**
     * Each step sends one request. Step 11 ends in resolveSelection, which may dispatch 13, and
     * the category response dispatches 12.
     */
    private void dispatchStep(int newStep) {
        loadStep = newStep;
        
        switch (newStep) {
            case 11:
                // Cleared because onBrandListLoaded appends to it.
                brandDataList.clear();
                requestBrandList();
                break;
            case 12:
                requestMenuItemInformation();
                break;
            case 13: 
                requestBriefMenuItemCategory();
                break;
        }

    }

    private void requestBrandList() {
        // With no brand provider nothing is requested and the screen keeps its current state.
        if (getBrandInfoProvider() == null) {
            return;
        }
        showProgressDialog();
        // The provider's class name is this request's key in pendingRequests.
        final String clsName = getBrandInfoProvider().getClass().getName();
        pendingRequests.add(clsName);
        getBrandInfoProvider().searchBrandWithInformation(
            mContext, 
            false, 
            (dataList, totalCount) -> onBrandListLoaded(clsName, dataList, totalCount), 
            (status, errorCode, errorMessage) -> 
                onBrandListFailed(clsName, status, errorCode, errorMessage)
        );
    }

    private void onBrandListLoaded(String clsName, List dataList, Integer totalCount) {
        // The menu request is sent before this request's key is removed, so pendingRequests never
        // empties between the two and step 11 is not finished without menus.
        if (!dataList.isEmpty()) {
            setErrorStatus(false);
            brandDataList.addAll(
                ListStream.of(dataList).map(brandInfo -> {
                    BrandInformationBean brandBean = (BrandInformationBean)brandInfo;
                    return toBrandData(brandBean);
                    }).toList()
            );
            requestBriefMenuList();
        }  else  {
            // An empty brand list is shown as an error.
            setErrorStatus(true);
        }
        pendingRequests.remove(clsName);
        onRequestsFinished();
    }

    private void onBrandListFailed(String clsName, boolean status, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext ,status ,errorMessage);
        setErrorStatus(true);
        pendingRequests.remove(clsName);
        onRequestsFinished();
    }
    
    private MenuBrandData toBrandData(BrandInformationBean brandBean) {
        // Caches the full bean by brand id, and a repeated id keeps the last bean. MenuBrandData
        // carries only the id here and its menus later.
        brandInfoMap.put(brandBean.getBrand_id(), brandBean);
        MenuBrandData menuBrandData = new MenuBrandData();
        menuBrandData.setBrandId(brandBean.getBrand_id());
        return menuBrandData;
    }

    private void onRequestsFinished() {
        // Acts only after the last pending request. With error status set, loadStep stays as it is
        // and only the progress dialog is dismissed.
        if (pendingRequests.isEmpty()) {
            if (!isErrorStatus()) {
                switch (loadStep) {
                    case 11:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            // The picker is built before resolveSelection, which may show it.
                            setupBrandMenuPicker();
                            resolveSelection();
                        }
                        break;
                    case 12:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            showCategoryList();
                        }
                        break;
                    default:
                        break;
                }
                // Marks the step handled. If resolveSelection just dispatched step 13, that value
                // is replaced too; there is no case 13, and the category response sets step 12.
                loadStep = 14;
            }
            dismissProgressDialog();
        }
    }

    private void updateBrandList(List briefMenuListBeans) {
        // Keeps loaded brands that have menus and attaches their menus; e.g. brands [3, 8] with
        // menus only for brand 8 leave [8], and menus of brands not in the list are dropped.
        List newBrandDataList = new ArrayList();
    
        ListStream.of(brandDataList).forEach(brandItem -> {
            MenuBrandData brandData = (MenuBrandData) brandItem;
            int brandId = brandData.getBrandId();
            List brandMenuBeans = ListStream.of(briefMenuListBeans).filter(briefMenuBean -> {
                return brandId == ((BriefMenuListBean) briefMenuBean).getBrand_id();
            }).toList();
            if (!brandMenuBeans.isEmpty()) {
                brandData.setMenuBeanList(brandMenuBeans);
                newBrandDataList.add(brandData);
            }
        });
        
        brandDataList = newBrandDataList;

        if (brandDataList.isEmpty()) {
            // onRequestsFinished checks this empty status before building the picker.
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
        }
    }

    private void resolveSelection() {
        if (!brandDataList.isEmpty()) {
            
            // A preset menu skips the pickers. It requires a preset brand or some loaded brand that
            // lists that menu; without either, the pickers are shown instead.
            if (selectedMenuId != -1 && (selectedBrandId != -1 || ListStream.of(brandDataList).anyMatch(brandData -> {
                return hasCurrentMenu((MenuBrandData) brandData);
            }))) {
                // E.g. menu 5 is preset without a brand: the first brand whose menus include 5
                // becomes the selected brand.
                if (selectedBrandId == -1) {
                    selectedBrandId = ((MenuBrandData) ListStream.of(brandDataList).filter(brandData -> {
                        return hasCurrentMenu((MenuBrandData) brandData);
                    }).findFirst().get()).getBrandId();
                }
                dispatchStep(13);
            } else {
                if (selectedBrandId == -1) {
                    //若只有一個品牌執行以下動作
                    if (AppConfigManager.getInstance().getConfig().isSingleBrand()) {
                        selectedBrandId = ((MenuBrandData)brandDataList.get(0)).getBrandId();
                        showMenuPicker();
                    } else {
                        showBrandPicker();
                    }
                } else {
                    // A preset brand without a usable preset menu still lets the user choose among
                    // its menus.
                    showMenuPicker();
                }
            }
        }
    }

    private boolean hasCurrentMenu(MenuBrandData brandData) {
        return ListStream.of(brandData.getMenuBeanList()).anyMatch(briefMenuBean -> {
            return isCurrentMenu((BriefMenuListBean) briefMenuBean);
        });
    }

    private boolean isCurrentMenu(BriefMenuListBean briefMenuBean) {
        return briefMenuBean.getMenu_id() == selectedMenuId;
    }

    /**
     * pickerView is null until step 11 completes, so the button does nothing before then.
     */
    private void onBrandMenuButtonClick(View v) {
        if (pickerView != null) {
            pickerView.show();
        }
    }

    private void showBrandPicker() {
        if (brandDataList == null) {
            return;
        }
        // With one brand the brand choice is skipped and its menus are offered directly; with none
        // nothing happens.
        if (brandDataList.size() > 1) {
            pickerView.show();
        } else {
            if (brandDataList.size() == 1) {
                selectedBrandId = ((MenuBrandData)brandDataList.get(0)).getBrandId();
                showMenuPicker();
            }
        }
    }

    /**
     * Uses the selected brand's menu count, or the first brand's if the selected one is not loaded.
     * If it has exactly one menu, that menu is loaded with no picker.
     */
    private void showMenuPicker() {
        if (brandDataList == null || brandDataList.size() == 0) {
            return;
        }
        // Falls back to the first brand when no brand has selectedBrandId.
        MenuBrandData currentBrand = (MenuBrandData) ListStream.of(brandDataList).filter(brandData -> {
            return ((MenuBrandData) brandData).getBrandId() == selectedBrandId;
        }).findFirst().orElse(brandDataList.get(0));
        List brandMenuBeans = currentBrand.getMenuBeanList();
        if (brandMenuBeans.size() > 1) {
            // Preselects the picker's first column at the selected brand's position; e.g. brands
            // [7, 9, 12] with brand 9 give index 1, and no match gives 0.
            int selectedIndex = ((IntPair) ListStream.of(brandDataList).map(brandData -> {
                return ((MenuBrandData) brandData).getBrandId();
            }).findIndexed((index, brandId) -> {
                return isBrandIdMatch(index, (Integer) brandId);
            }).orElse(new IntPair(0 ,0))).getFirst();
            pickerView.setSelectOptions(selectedIndex);
            pickerView.show();
        } else {
            // Brands kept by updateBrandList have at least one menu, so a brand with a single menu
            // loads it without a picker.
            if (brandMenuBeans.size() == 1) {
                selectedMenuId = ((BriefMenuListBean)brandMenuBeans.get(0)).getMenu_id();
                dispatchStep(13);
            }
        }
    }

    private boolean isBrandIdMatch(int index, Integer brandId) {
        return brandId.intValue() == selectedBrandId;
    }

    /**
     * Builds brand titles and, per brand, a list of its menu titles in brandDataList order, so
     * picker indexes map back to brands and menus.
     */
    private void setupBrandMenuPicker() {
        List brandTitleList = new ArrayList();
        List menuTitleList = new ArrayList();
        ListStream.of(brandDataList).forEachIndexed((index, brandData) -> {
            collectBrandMenuTitles(brandTitleList, menuTitleList, index, (MenuBrandData) brandData);
        });
        PickerItemClickListener itemClick = (brandIndex ,menuIndex ,optionIndex ,items) -> 
            onBrandMenuPicked(brandIndex, menuIndex, optionIndex, items);
        String title = getString(AppConfigManager.getInstance().getStringId("discretemenu_brandmenutitle"));
        pickerView = (OptionsPickerView) Utility.getBasePickerView(mContext ,title, itemClick);
        // Closing the picker may still load a default menu; see applyDefaultMenuSelection.
        pickerView.setOnDismissListener(this::applyDefaultMenuSelection);

        if (AppConfigManager.getInstance().getConfig().isSingleBrand()) {
            // Single-brand mode shows only the first brand's menus as one column, which is why
            // onBrandMenuPicked reads the menu from the first index there.
            pickerView.setPicker((List) menuTitleList.get(0));
        } else {
            pickerView.setPicker(brandTitleList, menuTitleList);
        }
    }

    private void collectBrandMenuTitles(List brandTitles, List menuTitles, int brandIndex, 
    MenuBrandData brandData) {
        BrandInformationBean brandInfo = (BrandInformationBean)brandInfoMap.get(brandData.getBrandId());
        // A brand missing from the map still adds a title entry, keeping the titles aligned with
        // brandDataList by index.
        if (brandInfo == null) {
            brandInfo = new BrandInformationBean();
        }
        brandTitles.add(brandInfo.getTitle());
        menuTitles.add(
            ListStream.of(brandData.getMenuBeanList()).map(menuBean -> ((BriefMenuListBean) menuBean).getTitle()).toList()
        );
    }

    private void onBrandMenuPicked(int brandIndex, int menuIndex, int optionIndex, View view) {
        // Here the first picker index is the menu's position in the first brand; e.g. picking the
        // third menu gives brandIndex 2.
        if (AppConfigManager.getInstance().getConfig().isSingleBrand()) {
            selectedBrandId = ((MenuBrandData)brandDataList.get(0)).getBrandId();
            List menuList = ((MenuBrandData)brandDataList.get(0)).getMenuBeanList();
            selectedMenuId = ((BriefMenuListBean)menuList.get(brandIndex)).getMenu_id();
        } else {
            selectedBrandId = ((MenuBrandData)brandDataList.get(brandIndex)).getBrandId();
            List menuList = ((MenuBrandData)brandDataList.get(brandIndex)).getMenuBeanList();
            selectedMenuId = ((BriefMenuListBean)menuList.get(menuIndex)).getMenu_id();
        }
        dispatchStep(13);
    }

    private void onCategoryListLoaded(List briefCategoryList) {
        // The tree is also stored in MenuDataHolder, which addCategoryData uses to find item ids
        // for child rows.
        categoryTree = new MenuCategoryTree(briefCategoryList);
        MenuDataHolder.getInstance().setCategoryTree(categoryTree);
        List categoryTitles = new ArrayList();
        List categoryTreeTitles = new ArrayList();
        categoryTitles.add(getString(AppConfigManager.getInstance().getStringId("menulist_categoryall")));
        categoryTreeTitles.add(new ArrayList<String>() {{
            add(getString(AppConfigManager.getInstance().getStringId("menulist_categoryall")));
        }});
        ListStream.of(categoryTree.getRoot().getChildList()).forEach(node -> {
            collectCategoryTitles(categoryTitles, categoryTreeTitles, (Tree.Node) node);
        });
        // Flattens the top two levels into rows; e.g. top-level A (leaf, item ids [31, 32]) and B
        // (children B1, B2) give A with item 31, a title-only row for B, then B1 and B2.
        ListStream.of(categoryTree.getRoot().getChildList()).forEach(node -> {
            addCategoryTreeItems((Tree.Node) node);
        });
        // Step 12 fetches item information for the rows just built.
        dispatchStep(12);
    }

    private void collectCategoryTitles(List categoryTitles, List categoryTreeTitles, Tree.Node node) {
        categoryTitles.add(((BriefMenuItemCategoryBean)node.getData()).getTitle());
        List titles = new ArrayList();
        titles.add(getString(AppConfigManager.getInstance().getStringId("menulist_categoryall")));
        ListStream.of(node.getChildList()).forEach(childNode -> {
            addCategoryTitle(titles, (Tree.Node) childNode);
        });
        categoryTreeTitles.add(titles);
    }

    private static void addCategoryTitle(List titles, Tree.Node childNode) {
        titles.add(((BriefMenuItemCategoryBean)childNode.getData()).getTitle());
    }

    private void addCategoryTreeItems(Tree.Node node) {
        if (node.getChildList().isEmpty()) {
            // A top-level leaf uses the first of its own menu item ids, or 0 when it has none.
            MenuCategoryListData data = new MenuCategoryListData(
                ((BriefMenuItemCategoryBean)node.getData()).getTitle(),
                ((BriefMenuItemCategoryBean)node.getData()).getCategory_id(),
                ((BriefMenuItemCategoryBean)node.getData()).getMenu_item_ids().isEmpty() ? 0 :
                ((BriefMenuItemCategoryBean)node.getData()).getMenu_item_ids().get(0).intValue()
            );
            categoryDataList.add(data);
        } else {
            MenuCategoryListData data = new MenuCategoryListData(((BriefMenuItemCategoryBean)node.getData()).getTitle());
            categoryDataList.add(data);
            ListStream.of(node.getChildList()).forEach(childNode -> {
                addCategoryData((Tree.Node) childNode);
            });
        }
    }

    /**
     * Child rows take their item id from MenuDataHolder.getMaxLevelFirstMenuItemId for the child
     * node, not from the node's own list.
     */
    private void addCategoryData(Tree.Node childNode) {
        MenuCategoryListData data = new MenuCategoryListData(
            ((BriefMenuItemCategoryBean)childNode.getData()).getTitle(),
            ((BriefMenuItemCategoryBean)childNode.getData()).getCategory_id(),
            MenuDataHolder.getInstance().getMaxLevelFirstMenuItemId(childNode).intValue()
        );
        categoryDataList.add(data);
    }

    /**
     * The menu title comes from the first brand that lists the selected menu; the brand title
     * comes from brandInfoMap by selectedBrandId, and a missing bean gives an empty brand title.
     */
    private void showCategoryList() {
        String menuTitle = (String) ListStream.of(((MenuBrandData) ListStream.of(brandDataList).filter(brandData -> {
            return hasSelectedMenu((MenuBrandData) brandData);
        }).findFirst().get()).getMenuBeanList()).filter(menuBean -> {
            return isSelectedMenuForCategory((BriefMenuListBean) menuBean);
        }).findFirst().map(menuBean -> {
            return ((BriefMenuListBean) menuBean).getTitle();
        }).orElse("");
        BrandInformationBean brandInfo = (BrandInformationBean)brandInfoMap.get(selectedBrandId);
        String brandTitle = brandInfo != null ? brandInfo.getTitle() : "";
        String title = getString(
            AppConfigManager.getInstance().getStringId("discretemenu_header"),
            brandTitle, 
            menuTitle
        );
        // The title is set, then all rows are replaced.
        adapter.setTitle(title);
        adapter.clear();
        adapter.addAll(categoryDataList);
    }

    private boolean hasSelectedMenu(MenuBrandData brandData) {
        return ListStream.of(brandData.getMenuBeanList()).anyMatch(briefMenuBean -> isSelectedMenu((BriefMenuListBean) briefMenuBean));
    }

    private boolean isSelectedMenu(BriefMenuListBean briefMenuBean) {
        return briefMenuBean.getMenu_id() == selectedMenuId;
    }

    private boolean isSelectedMenuForCategory(BriefMenuListBean menuBean) {
        return menuBean.getMenu_id() == selectedMenuId;
    }

    private void requestMenuItemInformation() {
        // Kept in a field as the ids last requested.
        menuItemIds = extractMenuItemIds(categoryDataList);
        // With no positive ids nothing is fetched: the list is cleared and shown as empty, so
        // onRequestsFinished skips showCategoryList.
        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody menuItemInfoBody = new MenuItemInformationBody(
                new MenuItemInformationBody.Params(menuItemIds, false)
            );
            showProgressDialog();
            pendingRequests.add(menuItemInformationCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(
                menuItemInfoBody,
                new ApiSubscriber(mContext, menuItemInformationCallback)
            );
        } else {
            adapter.clear();
            setEmptyStatus(true);
        }
    }

    /**
     * Ids of 0 or below, such as a leaf without items, are dropped; e.g. rows with ids 31, 0 and
     * 44 request [31, 44].
     */
    private List extractMenuItemIds(List categoryDataList) {
        return ListStream.of(categoryDataList).map(menuCategory -> {
            return ((MenuCategoryListData) menuCategory).getMenuItemId();
        }).filter(menuItemId ->
            isPositiveId((Integer) menuItemId)
        ).toList();
    }

    private static boolean isPositiveId(Integer menuItemId) {
        return menuItemId.intValue() > 0;
    }

    /**
     * Each row gets the feature image of the first returned bean with the same item id; rows
     * without a match keep their current image.
     */
    private void fillMenuItemFeatureImages(List menuItemInfoBeans) {
        ListStream.of(categoryDataList).forEach(menuCategory -> {
            fillFeatureImage(menuItemInfoBeans, (MenuCategoryListData) menuCategory);
        });
    }

    private static void fillFeatureImage(List menuItemInfoBeans, MenuCategoryListData menuCategory) {
        ListStream.of(menuItemInfoBeans).filter(menuItemInfoBean -> {
            return isSameMenuItem(menuCategory ,(MenuItemInformationBean)menuItemInfoBean);
        }).findFirst().ifPresent(menuItemInfoBean -> {
            applyFeatureImage(menuCategory, (MenuItemInformationBean) menuItemInfoBean);
        });
    }

    private static void applyFeatureImage(MenuCategoryListData menuCategory, MenuItemInformationBean menuItemInfoBean) {
        menuCategory.setFeatureImage(menuItemInfoBean.getFeature_image());
    }

    private static boolean isSameMenuItem(MenuCategoryListData data ,MenuItemInformationBean menuItemInfoBean) {
        return data.getMenuItemId() == menuItemInfoBean.getMenu_item_id();
    }

    /**
     * Runs when the picker closes. It loads the first brand's first menu only if no categories are
     * loaded and no request is pending, so it does not override a request already started, such as
     * one from a pick.
     */
    private void applyDefaultMenuSelection(Object obj) {
        if (categoryDataList.isEmpty() && pendingRequests.isEmpty()) {
            selectedBrandId = ((MenuBrandData)brandDataList.get(0)).getBrandId();
            selectedMenuId = ((BriefMenuListBean)((MenuBrandData)brandDataList.get(0)).getMenuBeanList().get(0)).getMenu_id();
            dispatchStep(13);
        }
    }

    /**
     * Asks for the menus of every loaded brand in one request.
     */
    private void requestBriefMenuList() {
        List currentBrandIds = ListStream.of(brandDataList).map(brandData -> {
            return Integer.valueOf(((MenuBrandData) brandData).getBrandId());
        }).toList();
        BriefMenuListBody briefMenuListBody = new BriefMenuListBody(
            new BriefMenuListBody.Params(currentBrandIds)
        );
        showProgressDialog();
        pendingRequests.add(briefMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(
            briefMenuListBody,
             new ApiSubscriber(mContext, briefMenuListCallback)
        );
    }

    /**
     * Fetches the categories of selectedMenuId; the response is handled by
     * briefMenuItemCategoryCallback.
     */
    private void requestBriefMenuItemCategory() {
        BriefMenuItemCategoryBody.Params param = new BriefMenuItemCategoryBody.Params(selectedMenuId);
        BriefMenuItemCategoryBody briefMenuItemCategoryBody = new BriefMenuItemCategoryBody(param);
        showProgressDialog();
        pendingRequests.add(briefMenuItemCategoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(
            briefMenuItemCategoryBody,
             new ApiSubscriber(mContext, briefMenuItemCategoryCallback)
        );
    }
}
