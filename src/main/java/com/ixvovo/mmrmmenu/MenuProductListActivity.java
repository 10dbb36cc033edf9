/*
 * Shows one category's menu items in a two-column grid, with the category's path above them.
 * onCreate binds the views, reads the category id from the intent, and takes that category's node
 * and item ids from MenuDataHolder's category tree. It then builds the adapter and loads. Loading
 * sends the ids to MenuAPI, and requestCallback either fills the adapter or sets the empty or
 * error state, whose views reload when clicked. Tapping an item routes to its detail screen.
 */
package com.ixvovo.mmrmmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import app.menu.adapter.MenuItemAdapter;
import config.AppConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path, and callers pass the category id as the int extra
 * menu_product_category_id.
 */
@Route(path = "/menu/MenuProductListActivity")
public class MenuProductListActivity extends BaseActivity {

    private TextView pathTextView;
    private RecyclerView productRecyclerView;

    private MenuItemAdapter adapter;
    private Tree.Node categoryNode; // category node when go to menu product list

    /**
     * Starts empty so that, when the intent has no extras, loadMenuItems shows the empty state
     * without sending a request.
     */
    private List menuItemIds = new ArrayList();

    /**
     * Every loadMenuItems call uses this callback; it touches the adapter, so it relies on
     * initViews having created the adapter first.
     */
    private RequestCallback requestCallback = new RequestCallback() {

        public void onItemInfoResponse(MenuItemInformationResponse menuItemInformationResponse) {
            // A successful response clears the error state first, so a retry that works hides the
            // error view.
            setErrorStatus(false);
            if (!menuItemInformationResponse.isEmpty()) {
                setEmptyStatus(false);
                adapter.addAll(menuItemInformationResponse.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String url) {
            // Closes the progress dialog that loadMenuItems opened before the request.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean connectFailure, String errorCode, String errorMessage) {
            // Shows a dialog built from the failure details, then the error view, whose click
            // retries through loadMenuItems.
            Utility.showRequestFailureDialog(mContext, connectFailure, errorMessage);
            setErrorStatus(true);
        }

        @Override
        public void onRequestSuccess(Object response) {
            // The cast relies on menuItemInformation delivering a MenuItemInformationResponse to
            // this callback.
            onItemInfoResponse((MenuItemInformationResponse) response);
        }

    };

    private void loadCategoryFromIntent() {

        // Without extras, categoryNode stays unset and menuItemIds stays the empty list.
        if ((getIntent() == null) || (getIntent().getExtras() == null)) {
            return;
        }

        // Bundle.getInt gives 0 when the key is missing.
        int categoryId = getIntent().getExtras().getInt("menu_product_category_id");
        categoryNode = MenuDataHolder.getInstance().getCategoryTree().searchCategoryId(categoryId);
        // Only this category's own menu_item_ids are listed, not those of its child categories.
        menuItemIds = ((BriefMenuItemCategoryBean) categoryNode.getData()).getMenu_item_ids();

    }

    private void initViews() {

        setNavTitleText(AppConfigManager.getInstance().getStringResId("discretemenuitemlist_title"));

        setOnEmptyViewClickListener((View view) -> onEmptyViewClick(view));
        setOnErrorViewClickListener((View view) -> onErrorViewClick(view));

        pathTextView.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
        // Uses categoryNode, which is why onCreate reads the intent before calling this method.
        pathTextView.setText(MenuDataHolder.getInstance().getPath(categoryNode, getString(AppConfigManager.getInstance().getStringResId("discretemenuitemlist_categoryjoinformat"))));

        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        adapter = new MenuItemAdapter(mContext);
        adapter.setListener((MenuItemInformationBean menuItemInfo) -> openMenuItemDetail(menuItemInfo));

        productRecyclerView.setAdapter(adapter);
        productRecyclerView.setLayoutManager(layoutManager);
        productRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * The empty and error views both retry the same load; with no ids, the retry only shows the
     * empty state again.
     */
    private void onEmptyViewClick(View view) {
        loadMenuItems();
    }

    private void onErrorViewClick(View view) {
        loadMenuItems();
    }

    private void openMenuItemDetail(MenuItemInformationBean menuItemInfo) {
        // The route path is a string resource, and the detail screen receives the tapped item's id
        // as menu_detail_item_id.
        ARouter.getInstance().build(getString(MenuStringResources.menuItemDetailRouteStringId))
                .withInt("menu_detail_item_id", menuItemInfo.getMenu_item_id()).navigation(mContext);
    }

    private void loadMenuItems() {

        // With no ids, the adapter is cleared and no request is made.
        if (menuItemIds.isEmpty()) {
            adapter.clear();
            setEmptyStatus(true);
            return;
        }

        // All ids go out in one request body.
        MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIds, false);
        MenuItemInformationBody body = new MenuItemInformationBody(params);

        showProgressDialog();

        MenuAPI.getInstance().menuItemInformation(body, new ApiSubscriber(mContext, requestCallback));

    }

    protected void bindViews() {
        // Both ids must exist in the content layout; if one is missing, findViewById gives null
        // and later calls on that view fail.
        pathTextView = (TextView) findViewById(MenuViewResources.categoryPathTextId);
        productRecyclerView = (RecyclerView) findViewById(MenuViewResources.productRecyclerViewId);
    }

    @Override
    protected int getContentView() {
        return MenuLayoutResources.contentLayoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: views must be bound and categoryNode read before initViews uses them, and
        // initViews must create the adapter before loadMenuItems touches it.
        bindViews();
        loadCategoryFromIntent();
        initViews();
        loadMenuItems();

    }

}
