/*
 * Checks the fusion-style menu list, where categories and their items share one flat list, with
 * each category row followed by its items' rows. One test enters through the home bottom-button
 * handler with button id 11 and walks from the latte row into MenuDetailActivity, checking title,
 * price and image pager. The other routes directly with a menu id that no brand lists. Both read
 * titles from MenuListAdapter's data, in order, through rows.
 */
package com.ixvovo.mmrmmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.menu.adapter.MenuListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MenuListActivityTest extends ModuleTestSupport {
    /**
     * The header row is not in the data list; it only shifts adapter positions by one.
     */
    private static List<String> rows(MenuListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getDataList()) {
            titles.add(((MenuListData) row).getTitle());
        }
        return titles;
    }

    /**
     * The home menu button opens the menu of the only brand owning one, grouped by category; an
     * item opens its detail with price and images.
     */
    @Test
    public void homeMenuButtonListsMenuByCategoryAndOpensItemDetail() throws Exception {
        ButtonBean menuButton = new ButtonBean();
        menuButton.setButton_id(11);
        // Button id 11 takes the handler's menu path; the screen it opens is taken up by follow
        // below.
        HomeButtonIdManager.bottomButtonsItemClick(app, menuButton, null, null);
        MenuListActivity list = follow(app, MenuListActivity.class);
        RecyclerView recycler = list.findViewById(MenuViewResources.menuListRecyclerView);
        MenuListAdapter adapter = (MenuListAdapter) recycler.getAdapter();
        idleUntil(() -> !adapter.getDataList().isEmpty());
        // Expected order: 咖啡 then its two items, then 茶飲 then its one item.
        assertEquals(List.of("咖啡", "拿鐵", "美式咖啡", "茶飲", "伯爵紅茶"), rows(adapter));

        // Latte is data index 1, right after its category row, and its price is kept as the string
        // "120".
        MenuListData latte = (MenuListData) adapter.getDataList().get(1);
        assertEquals("120", latte.getPrice());
        // Latte's view is at adapter position 2, one past its data index, because of the header.
        layOut(recycler);
        // adapter position 0 is the brand/menu header row
        RecyclerView.ViewHolder latteRow = recycler.findViewHolderForAdapterPosition(2);
        latteRow.itemView.findViewById(MenuViewResources.itemRoot).performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Latte's item id, 1, travels as menu_detail_item_id.
        assertEquals(1, detailIntent.getIntExtra("menu_detail_item_id", 0));

        MenuDetailActivity detail = Robolectric.buildActivity(MenuDetailActivity.class, detailIntent).setup().get();
        TextView price = detail.findViewById(MenuViewResources.txt_price);
        // The price view fills only after the detail data arrives, so the wait checks its text,
        // not just that the view exists.
        idleUntil(() -> price != null && "120".contentEquals(price.getText()));
        assertEquals("拿鐵", ((TextView) detail.findViewById(MenuViewResources.txt_title)).getText().toString());
        assertEquals("120", price.getText().toString());
        // This item has one image, so the pager has one page.
        assertEquals(1, ((ViewPager) detail.findViewById(MenuViewResources.pager_image)).getAdapter().getCount());
    }

    /** A menu id that no brand lists (a removed menu), with no brand, leads to the only brand's menu. */
    @Test
    public void removedMenuShowsTheBrandsMenu() throws Exception {
        // Same fallback as the discrete list: menu 9 without a brand ends on the only brand's menu
        // with identical rows.
        ARouter.getInstance().build(app.getString(R.string.route_home_menu_fusion))
                .withInt("menu_list_menu_id", 9).navigation(app);
        MenuListActivity list = follow(app, MenuListActivity.class);
        MenuListAdapter adapter = (MenuListAdapter) ((RecyclerView) list.findViewById(MenuViewResources.menuListRecyclerView)).getAdapter();
        idleUntil(() -> !adapter.getDataList().isEmpty());
        assertEquals(List.of("咖啡", "拿鐵", "美式咖啡", "茶飲", "伯爵紅茶"), rows(adapter));
    }
}
