/*
 * Holds one CMS page as read from the backend and exposes it only through getters. The list
 * getters and getBottom_link_block never return null: a missing value gives a fresh empty list or
 * a new LinkBlockBean. Callers can iterate without checks, but changes made to a returned default
 * are not kept in the bean.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One CMS page, as listed in a book's chapter and as returned by cms_book_page.
 */
public class PageBean {
    private int page_id;
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private List<LinkBlockBean> link_blocks;
    private LinkBlockBean bottom_link_block;
    private boolean page_has_detail;

    public int getPage_id() {
        return page_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Unlike the lists, the title, content and feature image are returned as stored and may be
     * null.
     */
    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<LinkBlockBean> getLink_blocks() {
        return link_blocks == null ? new ArrayList<>() : link_blocks;
    }

    public LinkBlockBean getBottom_link_block() {
        return bottom_link_block == null ? new LinkBlockBean() : bottom_link_block;
    }

    public boolean isPage_has_detail() {
        return page_has_detail;
    }
}
