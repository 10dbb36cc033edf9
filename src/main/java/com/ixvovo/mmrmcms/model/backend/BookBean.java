package com.ixvovo.mmrmcms.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A CMS book: its chapters, each holding its pages in order.
 */
public class BookBean {
    private String title;
    private List<ChapterBean> chapters;

    public String getTitle() {
        return title;
    }

    public List<ChapterBean> getChapters() {
        return chapters == null ? new ArrayList<>() : chapters;
    }
}
