package com.ixvovo.mmrmcms.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter of a CMS book, with its pages in order.
 */
public class ChapterBean {
    private String title;
    private List<PageBean> pages;

    public String getTitle() {
        return title;
    }

    public List<PageBean> getPages() {
        return pages == null ? new ArrayList<>() : pages;
    }
}
