package com.ixvovo.mmrmtermapi.model;

/**
 * One term (e.g. the register terms) in a given version.
 */
public class TermBean {
    private int id;
    private String title;
    private String content;
    private String version;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }
}
