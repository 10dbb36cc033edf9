package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the category tree the category list loaded, so the product list opened from it can find
 * its category by id.
 */
public class MenuDataHolder {
    private static MenuDataHolder instance;

    private MenuCategoryTree categoryTree;

    public static synchronized MenuDataHolder getInstance() {
        if (instance == null) {
            instance = new MenuDataHolder();
        }
        return instance;
    }

    public MenuCategoryTree getCategoryTree() {
        return categoryTree;
    }

    public void setCategoryTree(MenuCategoryTree categoryTree) {
        this.categoryTree = categoryTree;
    }

    /**
     * The first menu item id of the first category at the deepest level under node (node
     * included), 0 when none of those categories has an item.
     */
    public Integer getMaxLevelFirstMenuItemId(Tree.Node node) {
        List<Tree.Node> deepest = new ArrayList<>();
        collectDeepest(node, deepest);
        for (Tree.Node category : deepest) {
            List<Integer> ids = ((BriefMenuItemCategoryBean) category.getData()).getMenu_item_ids();
            if (!ids.isEmpty()) {
                return ids.get(0);
            }
        }
        return 0;
    }

    private static void collectDeepest(Tree.Node node, List<Tree.Node> deepest) {
        if (deepest.isEmpty() || node.getLevel() == deepest.get(0).getLevel()) {
            deepest.add(node);
        } else if (node.getLevel() > deepest.get(0).getLevel()) {
            deepest.clear();
            deepest.add(node);
        }
        for (Object child : node.getChildList()) {
            collectDeepest((Tree.Node) child, deepest);
        }
    }

    /**
     * Titles from the top-level category down to node, joined with joinFormat; the root is left
     * out.
     */
    public String getPath(Tree.Node node, String joinFormat) {
        List<String> titles = new ArrayList<>();
        for (Tree.Node n = node; n != null && n.getLevel() > 0; n = n.getParent()) {
            titles.add(0, ((BriefMenuItemCategoryBean) n.getData()).getTitle());
        }
        return String.join(joinFormat, titles);
    }
}
