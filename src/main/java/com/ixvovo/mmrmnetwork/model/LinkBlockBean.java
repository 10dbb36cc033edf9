/*
 * Holds a block title and its links. Missing values come back as an empty string and as a new
 * empty list, which is not stored, so adding to it changes nothing.
 */
package com.ixvovo.mmrmnetwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of links.
 */
public class LinkBlockBean {
    private String title;
    private List<LinkBean> links;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<LinkBean> getLinks() {
        return links == null ? new ArrayList<>() : links;
    }
}
