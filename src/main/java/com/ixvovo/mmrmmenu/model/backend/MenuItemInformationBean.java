/*
 * Holds one menu item returned by the item-information request, with ids tying it to its menu,
 * category and brand; every object getter replaces null with an empty value.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu item.
 */
public class MenuItemInformationBean {
    private int menu_item_id;
    private int menu_id;
    private int category_id;
    private int brand_id;
    private String title;
    private String content;
    private List<KeyValueBean> meta;
    private String summary;
    private String price;
    private FeatureImage feature_image;
    private List<FeatureImage> images;

    public int getMenu_item_id() {
        return menu_item_id;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * When meta is null, each call returns a new empty list, so anything added to that list is not
     * kept in the bean; the same holds for getImages and getFeature_image.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    /**
     * Price stays text, returned as given or empty when absent; nothing here parses it as a
     * number.
     */
    public String getPrice() {
        return price == null ? "" : price;
    }

    /**
     * A blank FeatureImage stands in for a missing one, so MenuListData item rows always hold a
     * non-null image.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }
}
