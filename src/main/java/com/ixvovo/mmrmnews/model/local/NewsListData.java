/*
 * Every text getter turns a missing value into "" and getLinkBlockBean gives a new LinkBlockBean,
 * so list rows bind without null checks.
 */
package com.ixvovo.mmrmnews.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * Holds one news item for the list. The constructor fills the news fields from the CMS list item;
 * the brand name, brand image and head-quarter flag stay unset until their setters are called.
 */
public class NewsListData {

    private int brandId;
    private String newsTitle;
    private String newsSubtitle;
    private String newsImageUrl;
    private LinkBlockBean linkBlockBean;

    private String brandName;
    private String brandImageUrl;
    private boolean headerQuarterBrand;

    /**
     * bean and its feature image must both be non-null, or the image URL line throws
     * NullPointerException.
     */
    public NewsListData(CMSSearchListItemBean bean) {
        brandId = bean.getBrand_id();
        newsTitle = bean.getTitle();
        newsSubtitle = bean.getSub_title();
        newsImageUrl = bean.getFeature_image().getUrl();
        linkBlockBean = bean.getLink_block();
    }

    /**
     * NewsModuleEventHelper sends this as brand_id in the news click event.
     */
    public int getBrandId() {
        return brandId;
    }

    public String getNewsTitle() {
        return newsTitle == null ? "" : newsTitle;
    }

    public String getNewsSubtitle() {
        return newsSubtitle == null ? "" : newsSubtitle;
    }

    public String getNewsImageUrl() {
        return newsImageUrl == null ? "" : newsImageUrl;
    }

    /**
     * When no link block was set, a new LinkBlockBean is made on each call and not stored.
     */
    public LinkBlockBean getLinkBlockBean() {
        return linkBlockBean == null ? new LinkBlockBean() : linkBlockBean;
    }

    /**
     * Returns "" until setBrandName is called.
     */
    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setHeaderQuarterBrand(boolean headerQuarterBrand) {
        this.headerQuarterBrand = headerQuarterBrand;
    }
}
