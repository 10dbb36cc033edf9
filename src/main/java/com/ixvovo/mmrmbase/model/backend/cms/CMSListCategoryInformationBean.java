/*
 * Getters never return null. A missing type reads as an empty string and missing categories as a
 * fresh empty list, which is not stored back.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.IdTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of one CMS list type (e.g. "news").
 */
public class CMSListCategoryInformationBean {
    private String type;
    private List<IdTitleBean> cms_list_category;

    public String getType() {
        return type == null ? "" : type;
    }

    public List<IdTitleBean> getCms_list_category() {
        return cms_list_category == null ? new ArrayList<>() : cms_list_category;
    }
}
