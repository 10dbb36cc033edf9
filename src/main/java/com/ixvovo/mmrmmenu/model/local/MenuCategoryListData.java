package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One row of the menu category list. A title-only row heads a category that has sub-categories;
 * the other rows are categories that open their product list, shown with the image of one of
 * their menu items.
 */
public class MenuCategoryListData {
    public static final int VIEW_TYPE_TITLE = 10;
    public static final int VIEW_TYPE_CATEGORY = 12;

    private int viewType;
    private String title;
    private int categoryId;
    private int menuItemId;
    private FeatureImage featureImage;

    public MenuCategoryListData(String title) {
        this.viewType = VIEW_TYPE_TITLE;
        this.title = title;
    }

    public MenuCategoryListData(String title, int categoryId, int menuItemId) {
        this.viewType = VIEW_TYPE_CATEGORY;
        this.title = title;
        this.categoryId = categoryId;
        this.menuItemId = menuItemId;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public FeatureImage getFeatureImage() {
        return featureImage == null ? new FeatureImage() : featureImage;
    }

    public void setFeatureImage(FeatureImage featureImage) {
        this.featureImage = featureImage;
    }
}
