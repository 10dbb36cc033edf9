/*
 * Builds a category tree from a flat list in which each category names its parent through
 * previous_id, then answers queries on that tree. The constructor picks the root and makes one
 * node per category in mTempMenuItemMap. setNode then walks down from the root, attaching each
 * category under the node whose id equals its previous_id. Lookups search the finished tree depth
 * first by category id, the list helpers gather a subtree's beans or menu item ids in pre-order,
 * and the name helpers join the titles from below the root down to a node.
 */
package com.ixvovo.mmrmmenu.helper;

import stream.ListStream;

import stream.StreamCollectors;

import collection.IntKeyMap;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MenuCategoryTree extends Tree<BriefMenuItemCategoryBean> {

    /**
     * Both temporaries are filled in the constructor and read by setNode while linking; they are
     * not cleared afterwards.
     */
    private List<BriefMenuItemCategoryBean> mTempBeanList = new ArrayList();
    private IntKeyMap mTempMenuItemMap = new IntKeyMap();

    /**
     * Stays 0 when the list has one category, because setNode is not called in that case.
     */
    private int mMaxLevel;

    public MenuCategoryTree(List<BriefMenuItemCategoryBean> categoryList) {

        mTempBeanList.addAll(categoryList);

        // With one category, no map entry is made and setNode never runs, so the root has no
        // children.
        if (categoryList.size() == 1) {
            // if total size is one, then set the only category as root
            root = new Node(categoryList.get(0), null);
        } else {
            // root is the category whose previous id matches no category id
            BriefMenuItemCategoryBean rootBean = (BriefMenuItemCategoryBean) ListStream.of(mTempBeanList).filter((BriefMenuItemCategoryBean candidate) -> ListStream.of(mTempBeanList).allMatch((BriefMenuItemCategoryBean target) -> (candidate.getPrevious_id() != target.getCategory_id()))).findFirst().orElse(categoryList.get(0));
            root = new Node(rootBean, null);

            mTempMenuItemMap.put(rootBean.getCategory_id(), root);

            // Every category, the root included, gets its own node, so the root's map entry is
            // replaced by a new node while setNode still starts from root itself. If two
            // categories share an id, the later node wins.
            ListStream.of(categoryList).forEach(bean -> {
                Tree<BriefMenuItemCategoryBean>.Node subNode = new Node((BriefMenuItemCategoryBean) bean, null);
                mTempMenuItemMap.put(((BriefMenuItemCategoryBean) bean).getCategory_id(), subNode);
            });

            setNode(root);
        }
    }

    /**
     * Pre-order: the node's bean is added before those of its children, depth first, all into the
     * list that was passed in.
     */
    private List<BriefMenuItemCategoryBean> getNodeAndChildrenCategoryBeanList(Tree<BriefMenuItemCategoryBean>.Node node, List<BriefMenuItemCategoryBean> categoryBeanList) {
        categoryBeanList.add(node.getData());

        if (!node.getChildList().isEmpty()) {
            ListStream.of(node.getChildList()).forEach(child -> getNodeAndChildrenCategoryBeanList((Tree<BriefMenuItemCategoryBean>.Node) child, categoryBeanList));
        }

        return categoryBeanList;
    }

    private void setNode(Tree<BriefMenuItemCategoryBean>.Node root) {

        // Each child is walked only after setParent, so getLevel reads it with its parent already
        // in place.
        mMaxLevel = (root.getLevel() > mMaxLevel) ? root.getLevel() : mMaxLevel;

        // A node's children are the categories whose previous_id equals its id, attached in list
        // order; in the example above, 2 and 3 go under 1.
        ListStream.of(mTempBeanList).filter((BriefMenuItemCategoryBean bean) -> (bean.getPrevious_id() == root.getData().getCategory_id())).forEach((BriefMenuItemCategoryBean bean) -> {

                    Tree<BriefMenuItemCategoryBean>.Node subNode = (Tree<BriefMenuItemCategoryBean>.Node) mTempMenuItemMap.get(bean.getCategory_id());

                    if (subNode != null) {
                        subNode.setParent(root);
                        root.addChild(subNode);
                        setNode(subNode);
                    }

                }
        );

    }

    public List<BriefMenuItemCategoryBean> getNodeAndChildrenBeanList(Tree<BriefMenuItemCategoryBean>.Node node) {
        return getNodeAndChildrenCategoryBeanList(node, new ArrayList<BriefMenuItemCategoryBean>());
    }

    public List<BriefMenuItemCategoryBean> getCategoryAndChildrenBeanList(int categoryId) {
        return getNodeAndChildrenBeanList(searchCategoryId(categoryId));
    }

    /**
     * Same pre-order walk, collecting menu item ids; an id listed in several categories appears
     * once for each of them.
     */
    private List<Integer> getNodeAndChildrenMenuItemIdList(Tree<BriefMenuItemCategoryBean>.Node node, List<Integer> menuItemIds) {
        menuItemIds.addAll(node.getData().getMenu_item_ids());

        if (!node.getChildList().isEmpty()) {
            ListStream.of(node.getChildList()).forEach(child -> getNodeAndChildrenMenuItemIdList((Tree<BriefMenuItemCategoryBean>.Node) child, menuItemIds));
        }

        return menuItemIds;
    }

    public List<Integer> getNodeAndChildrenMenuItemIdList(Tree<BriefMenuItemCategoryBean>.Node node) {
        return getNodeAndChildrenMenuItemIdList(node, new ArrayList<Integer>());
    }

    public List<Integer> getCategoryAndChildrenMenuItemIdList(int categoryId) {
        return getNodeAndChildrenMenuItemIdList(searchCategoryId(categoryId));
    }

    /**
     * Depth first; returns the first match in pre-order, or null when no node in this subtree has
     * the id.
     */
    private Tree<BriefMenuItemCategoryBean>.Node searchCategoryId(Tree<BriefMenuItemCategoryBean>.Node root, int categoryId) {

        if (root.getData().getCategory_id() == categoryId) {
            return root;
        }

        Tree<BriefMenuItemCategoryBean>.Node node = null;

        for (Tree<BriefMenuItemCategoryBean>.Node child : root.getChildList()) {
            node = searchCategoryId(child, categoryId);
            if (node != null) break;
        }

        return node;
    }

    /**
     * Search category id by id from root.
     *
     * @param categoryId category id
     * @return Node of hit category id
     */
    public Tree<BriefMenuItemCategoryBean>.Node searchCategoryId(int categoryId) {
        return searchCategoryId(getRoot(), categoryId);
    }

    public int getMaxLevel() {
        return mMaxLevel;
    }

    private List<String> getCategoryName(Tree<BriefMenuItemCategoryBean>.Node node, List<String> categoryChain) {

        // Stops at level 0, so the root's title is never included.
        if ((node == null) || (node.getLevel() == 0)) {
            return categoryChain;
        }

        // Inserting at the front keeps the chain top-down: for root > Drinks > Tea, the result is
        // Drinks, Tea.
        categoryChain.add(0, node.getData().getTitle());

        return getCategoryName(node.getParent(), categoryChain);
    }

    public String getCategoryAndParentName(Tree<BriefMenuItemCategoryBean>.Node node) {
        // The separator is the string configured under discretemenuitemlist_categoryjoinformat.
        return ListStream.of(getCategoryName(node, new ArrayList<>())).collect(StreamCollectors.joining(BaseMyApplication.getContext().getString(AppConfigManager.getInstance().getStringResId("discretemenuitemlist_categoryjoinformat"))));
    }

    public String getCategoryAndParentName(int categoryId) {
        return getCategoryAndParentName(searchCategoryId(categoryId));
    }

    public String getCategoryName(int categoryId) {
        return searchCategoryId(categoryId).getData().getTitle();
    }

}
