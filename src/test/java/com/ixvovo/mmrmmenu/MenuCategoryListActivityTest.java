/*
 * Drives the discrete-style menu screens end to end under Robolectric. Each test routes to
 * MenuCategoryListActivity through ARouter with a menu id, and sometimes a brand id, takes the
 * started screen from follow, and reads category rows from MenuCategoryAdapter once they arrive.
 * The first test follows the chain from a category row to MenuProductListActivity and then to
 * MenuDetailActivity, checking the ids carried in each started Intent. The last test swaps in a
 * server whose data gains an extra category before navigating. Titles are compared in adapter
 * order, so a change to category ordering breaks these lists.
 */
package com.ixvovo.mmrmmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.menu.adapter.MenuCategoryAdapter;
import app.menu.adapter.MenuItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class MenuCategoryListActivityTest extends ModuleTestSupport {
    /** The discrete menu lists a store menu's categories; a category lists its products, which open their detail. */
    @Test
    public void categoryListOpensProductListThenDetail() throws Exception {
        // As the store's menu button opens it in the "discrete" menu style.
        ARouter.getInstance().build(app.getString(R.string.route_home_menu_discrete))
                .withInt("menu_list_menu_id", 1).withInt("menu_list_brand_id", 1).navigation(app);
        MenuCategoryListActivity categories = follow(app, MenuCategoryListActivity.class);
        RecyclerView recycler = categories.findViewById(MenuViewResources.recyclerView);
        MenuCategoryAdapter adapter = (MenuCategoryAdapter) recycler.getAdapter();
        // Rows appear only after the screen's request completes. Two rows here are the categories
        // 咖啡 and 茶飲, which the next lines read as data indexes 0 and 1.
        idleUntil(() -> adapter.getDataList().size() == 2);
        MenuCategoryListData tea = (MenuCategoryListData) adapter.getDataList().get(1);
        assertEquals("茶飲", tea.getTitle());
        // This row's getMenuItemId is 3, while the Intent below carries category id 2. The row's
        // menu item id and the category id it opens are therefore separate values.
        assertEquals(3, tea.getMenuItemId());
        assertEquals("https://example.com/img/menu3.png", tea.getFeatureImage().getUrl());

        // Item views exist only after layout. Tea sits at data index 1, which is adapter position
        // 2 because of the header row.
        layOut(recycler);
        // adapter position 0 is the brand/menu header row
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(MenuViewResources.itemRoot).performClick();
        Intent productsIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuProductListActivity.class.getName(), productsIntent.getComponent().getClassName());
        // 0 is the fallback when the extra is absent, so a missing extra fails the check instead
        // of matching by chance.
        assertEquals(2, productsIntent.getIntExtra("menu_product_category_id", 0));

        // Robolectric records the start without launching the screen. The captured Intent is
        // therefore replayed into a new activity built and set up here.
        MenuProductListActivity products = Robolectric.buildActivity(MenuProductListActivity.class, productsIntent).setup().get();
        // A top-level category's path shows only its own title, with no parent prefix.
        assertEquals("茶飲", ((TextView) products.findViewById(MenuViewResources.categoryPathTextId)).getText().toString());
        RecyclerView productList = products.findViewById(MenuViewResources.productRecyclerViewId);
        MenuItemAdapter productAdapter = (MenuItemAdapter) productList.getAdapter();
        // Products load the same way as categories, so the wait ends on the first non-empty list.
        idleUntil(() -> !productAdapter.getDataList().isEmpty());
        layOut(productList);
        RecyclerView.ViewHolder earlGrey = productList.findViewHolderForAdapterPosition(0);
        assertEquals("伯爵紅茶", ((TextView) earlGrey.itemView.findViewById(MenuViewResources.menuItemTitle)).getText().toString());
        earlGrey.itemView.findViewById(MenuViewResources.itemRoot).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Earl grey, the first product row, passes item id 3 to the detail screen.
        assertEquals(3, detail.getIntExtra("menu_detail_item_id", 0));
    }

    /** A menu id that no brand lists (a removed menu), with no brand, leads to the only brand's menu. */
    @Test
    public void removedMenuShowsTheBrandsMenu() throws Exception {
        // Menu 9 with no brand id still ends on the same two categories that menu 1 of brand 1
        // shows.
        ARouter.getInstance().build(app.getString(R.string.route_home_menu_discrete))
                .withInt("menu_list_menu_id", 9).navigation(app);
        MenuCategoryListActivity categories = follow(app, MenuCategoryListActivity.class);
        MenuCategoryAdapter adapter = (MenuCategoryAdapter) ((RecyclerView) categories.findViewById(MenuViewResources.recyclerView)).getAdapter();
        idleUntil(() -> adapter.getDataList().size() == 2);
        assertEquals(List.of("咖啡", "茶飲"), titles(adapter));
    }

    /** A category that holds no products yet is listed beside the others. */
    @Test
    public void emptyCategoryIsListed() throws Exception {
        // The shared server is stopped before its replacement starts, so that this test's requests
        // are answered from the edited data.
        server.stop();
        // The callback edits the data's menu_categories array before it is served. It adds a
        // level-1 category of menu 1 whose previous_id is 0 and whose empty menu_item_ids give it
        // no products.
        server = startServer(data -> {
            JsonObject category = new JsonObject();
            category.addProperty("category_id", 3);
            category.addProperty("menu_id", 1);
            category.addProperty("title", "季節限定");
            category.addProperty("level", 1);
            category.addProperty("previous_id", 0);
            category.add("menu_item_ids", new JsonArray());
            data.getAsJsonArray("menu_categories").add(category);
        });
        System.clearProperty("stubs.backend.data");
        ARouter.getInstance().build(app.getString(R.string.route_home_menu_discrete))
                .withInt("menu_list_menu_id", 1).withInt("menu_list_brand_id", 1).navigation(app);
        MenuCategoryListActivity categories = follow(app, MenuCategoryListActivity.class);
        MenuCategoryAdapter adapter = (MenuCategoryAdapter) ((RecyclerView) categories.findViewById(MenuViewResources.recyclerView)).getAdapter();
        // Three rows: the two existing categories plus the empty one, which comes last because it
        // was appended last.
        idleUntil(() -> adapter.getDataList().size() == 3);
        assertEquals(List.of("咖啡", "茶飲", "季節限定"), titles(adapter));
    }

    /**
     * Casts every row to MenuCategoryListData and keeps only its title, in data order.
     */
    private static List<String> titles(MenuCategoryAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getDataList()) {
            titles.add(((MenuCategoryListData) row).getTitle());
        }
        return titles;
    }
}
