/*
 * Builds the rows of the menu list: a header row from a category title, or an item row copied from
 * a MenuItemInformationBean; getViewType tells the two apart.
 */
package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One row of the menu list. It is either a category header or a menu item, told apart by
 * viewType.
 */
public class MenuListData {
    /**
     * These are the values getViewType returns, so the header and item values must stay distinct.
     */
    public static final int VIEW_TYPE_CATEGORY = 10;
    public static final int VIEW_TYPE_ITEM = 12;

    private int viewType;
    private int menuItemId;
    private String title;
    private String summary;
    private String price;
    private FeatureImage featureImage;

    /**
     * A header row sets only viewType and title; menuItemId stays 0, and summary, price and image
     * stay null, which the getters turn into empty text and a blank FeatureImage.
     */
    public MenuListData(String categoryTitle) {
        this.viewType = VIEW_TYPE_CATEGORY;
        this.title = categoryTitle;
    }

    /**
     * Copies the bean's values once through its null-replacing getters, so item rows never hold
     * null text or a null image.
     */
    public MenuListData(MenuItemInformationBean bean) {
        this.viewType = VIEW_TYPE_ITEM;
        this.menuItemId = bean.getMenu_item_id();
        this.title = bean.getTitle();
        this.summary = bean.getSummary();
        this.price = bean.getPrice();
        this.featureImage = bean.getFeature_image();
    }

    public int getViewType() {
        return viewType;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public FeatureImage getFeatureImage() {
        // For a header row this returns a new blank FeatureImage on every call.
        return featureImage == null ? new FeatureImage() : featureImage;
    }
}
