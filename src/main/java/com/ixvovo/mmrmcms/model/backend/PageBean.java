package com.ixvovo.mmrmcms.model.backend;

/**
 * One CMS page, as listed in a book's chapter and as returned by cms_book_page.
 */
public class PageBean {
    private int page_id;
    private String title;

    public int getPage_id() {
        return page_id;
    }

    public String getTitle() {
        return title;
    }
}
