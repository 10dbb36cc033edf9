/*
 * Holds one row of a CMS list, either a chapter heading or a page entry, with itemType telling
 * which kind it is. The chapter constructor takes only a title and sets pageId to -1, while the
 * page constructor copies id, title and feature image URL from a PageBean. pageNumber is set only
 * through its setter. String getters turn null into an empty string, and getPageNumberText formats
 * pageNumber through a string resource looked up by name.
 */
package com.ixvovo.mmrmcms.model.local;

import config.AppConfigManager;

import android.content.Context;

import com.ixvovo.mmrmcms.model.backend.PageBean;

public class CMSListData {
    private String chapterTitle;
    private int itemType, pageNumber;
    private int pageId;
    private String pageImageUrl, pageTitle;

    public static final int VIEW_TYPE_CHAPTER = 10;
    public static final int VIEW_TYPE_PAGE = 12;

    public @interface CMSListItemViewTypeDef {
    }

    public CMSListData() {
    }

    /**
     * Chapter rows carry no page, so pageId -1 marks a row with no page behind it.
     */
    public CMSListData(String chapterTitle) {
        this.itemType = VIEW_TYPE_CHAPTER;
        this.chapterTitle = chapterTitle;
        this.pageId = -1;
    }

    public CMSListData(PageBean pageBean) {
        this.itemType = VIEW_TYPE_PAGE;
        this.pageId = pageBean.getPage_id();
        this.pageTitle = pageBean.getTitle();
        this.pageImageUrl = pageBean.getFeature_image().getUrl();
    }

    public String getChapterTitle() {
        return chapterTitle == null ? "" : chapterTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageImageUrl() {
        return pageImageUrl == null ? "" : pageImageUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * The resource id comes from AppConfigManager by name and is formatted with pageNumber, which
     * stays 0 unless setPageNumber was called.
     */
    public String getPageNumberText(Context context) {
        return context.getString(AppConfigManager.getInstance().getStringResId("stdstylecmspagelist_pagenumber"), pageNumber);
    }

    public String getPageTitle() {
        return pageTitle == null ? "" : pageTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setItemType(@CMSListItemViewTypeDef int itemType) {
        this.itemType = itemType;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageImageUrl(String pageImageUrl) {
        this.pageImageUrl = pageImageUrl;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
