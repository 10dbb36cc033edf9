package com.ixvovo.mmrmedm.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * Holds one EDM item for its pager page. The constructor fills the EDM fields from the CMS list
 * item; the brand name and image stay unset until their setters are called. Travels as Gson JSON
 * in the page fragment's arguments.
 */
public class EdmListData {

    private int brandId;
    private String edmTitle;
    private String edmSubtitle;
    private String edmImageUrl;
    private LinkBlockBean linkBlockBean;

    private String brandName;
    private String brandImageUrl;

    public EdmListData(CMSSearchListItemBean bean) {
        brandId = bean.getBrand_id();
        edmTitle = bean.getTitle();
        edmSubtitle = bean.getSub_title();
        edmImageUrl = bean.getFeature_image().getUrl();
        linkBlockBean = bean.getLink_block();
    }

    public int getBrandId() {
        return brandId;
    }

    public String getEdmTitle() {
        return edmTitle == null ? "" : edmTitle;
    }

    public String getEdmSubtitle() {
        return edmSubtitle == null ? "" : edmSubtitle;
    }

    public String getEdmImageUrl() {
        return edmImageUrl == null ? "" : edmImageUrl;
    }

    public LinkBlockBean getLinkBlockBean() {
        return linkBlockBean == null ? new LinkBlockBean() : linkBlockBean;
    }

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
}
