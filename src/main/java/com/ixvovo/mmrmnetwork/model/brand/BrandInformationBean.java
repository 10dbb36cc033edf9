/*
 * Holds one brand from the brand information results. Every getter except getBrand_book_id
 * replaces a missing value: strings with empty, and location, images and link block with new empty
 * objects. Chained calls such as getLocation().isInvalidLocation() therefore need no null check.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

/**
 * A brand with its contact data, images, map pins and links.
 */
public class BrandInformationBean {
    private int brand_id;
    private String brand_code;
    private String title;
    private String summary;
    private String content;
    private String tel;
    private String email;
    private String address;
    private LocationBean location;
    private FeatureImage feature_image;
    private FeatureImage feature_image_small;
    /**
     * The selected and unselected map pins are kept as two separate images.
     */
    private FeatureImage map_pin_selected;
    private FeatureImage map_pin_unselect;
    private LinkBlockBean link_block;
    /**
     * This is an Integer so that a brand without a book stays null. getBrand_book_id returns it as
     * is.
     */
    private Integer brand_book_id;
    private boolean brand_has_menu;
    private boolean is_head_quarter;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_code() {
        return brand_code == null ? "" : brand_code;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public LocationBean getLocation() {
        // The fallback LocationBean has latitude and longitude 0, so isInvalidLocation returns
        // true for a brand with no location.
        return location == null ? new LocationBean() : location;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public FeatureImage getMap_pin_selected() {
        return map_pin_selected == null ? new FeatureImage() : map_pin_selected;
    }

    public FeatureImage getMap_pin_unselect() {
        return map_pin_unselect == null ? new FeatureImage() : map_pin_unselect;
    }

    public LinkBlockBean getLink_block() {
        // The fallback LinkBlockBean's own getters then give an empty title and an empty link
        // list.
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public Integer getBrand_book_id() {
        return brand_book_id;
    }

    public boolean isBrand_has_menu() {
        return brand_has_menu;
    }

    public boolean isIs_head_quarter() {
        return is_head_quarter;
    }
}
