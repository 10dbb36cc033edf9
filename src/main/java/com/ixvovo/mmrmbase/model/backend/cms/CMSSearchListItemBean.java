/*
 * Getters replace missing values so callers need no null checks: text reads as empty strings, and
 * the image and link block read as new objects. brand_id is a primitive and reads 0 when absent.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One CMS list item (ad, news, EDM, FAQ ...) with its image and the links it opens.
 */
public class CMSSearchListItemBean {
    private int brand_id;
    private String title;
    private String sub_title;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public LinkBlockBean getLink_block() {
        // A fresh LinkBlockBean is returned on each call when the field is absent, so changes to
        // it are not kept.
        return link_block == null ? new LinkBlockBean() : link_block;
    }
}
