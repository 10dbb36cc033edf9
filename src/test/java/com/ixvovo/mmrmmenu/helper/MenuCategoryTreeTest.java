/*
 * Builds a MenuCategoryTree from four categories parsed with Gson and checks its shape, its item
 * collection and its path names. The fixture lists a grandchild first, so the checks show that
 * parents are linked through previous_id regardless of input order.
 */
package com.ixvovo.mmrmmenu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuCategoryTreeTest {

    private static MenuCategoryTree tree() {
        // Listed child-first: the root is the one whose previous_id names no category.
        String json = "["
                + "{\"category_id\":4,\"title\":\"冰茶\",\"previous_id\":2,\"menu_item_ids\":[5]},"
                + "{\"category_id\":1,\"title\":\"咖啡\",\"previous_id\":0,\"menu_item_ids\":[1,2]},"
                + "{\"category_id\":0,\"title\":\"全部\",\"previous_id\":-1,\"menu_item_ids\":[]},"
                + "{\"category_id\":2,\"title\":\"茶飲\",\"previous_id\":0,\"menu_item_ids\":[3]}]";
        // The TypeToken subclass keeps the generic list type, which Gson needs in order to build
        // BriefMenuItemCategoryBean elements.
        List<BriefMenuItemCategoryBean> beans = new Gson().fromJson(json, new TypeToken<List<BriefMenuItemCategoryBean>>() { }.getType());
        return new MenuCategoryTree(beans);
    }

    /** Categories link to their previous_id parent; a category's items are its own then its children's, pre-order. */
    @Test
    public void buildsTreeAndCollectsItemsOfCategoryAndChildren() {
        MenuCategoryTree tree = tree();
        assertEquals(0, tree.getRoot().getData().getCategory_id());
        // Categories 1 and 2 both name 0 as previous_id, and 4 hangs below 2, so the root has two
        // children.
        assertEquals(2, tree.getRoot().getChildList().size());
        // With the root at level 0, categories 1 and 2 are at level 1 and category 4 is at level
        // 2, hence 2.
        assertEquals(2, tree.getMaxLevel());
        // Trace from the root: its own empty list, then child 1 gives 1 and 2, then child 2 gives
        // 3 followed by its child 4's 5. Children keep input order, so 1 comes before 2.
        assertEquals(Arrays.asList(1, 2, 3, 5), tree.getCategoryAndChildrenMenuItemIdList(0));
        assertEquals(Arrays.asList(3, 5), tree.getCategoryAndChildrenMenuItemIdList(2));
        // An unknown id yields null.
        assertNull(tree.searchCategoryId(9));
    }

    /** A category's name joins its parents' titles below the root. */
    @Test
    public void categoryNameJoinsParentsBelowRoot() {
        MenuCategoryTree tree = tree();
        // Parents' titles are joined top-down with " > ", and the root's own title is left out.
        assertEquals("茶飲 > 冰茶", tree.getCategoryAndParentName(4));
        assertEquals("咖啡", tree.getCategoryAndParentName(1));
        // For the root itself nothing is joined.
        assertEquals("", tree.getCategoryAndParentName(0));
    }
}
