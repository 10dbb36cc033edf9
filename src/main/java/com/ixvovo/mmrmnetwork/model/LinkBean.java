/*
 * Holds one link with null-tolerant getters. Strings fall back to empty, a missing feature image
 * to a new empty FeatureImage, and the two Boolean flags to false. Only getLink_id can return
 * null. Setters for type, link_id and the hyperlink fields let a link be built in code as well as
 * parsed.
 */
package com.ixvovo.mmrmnetwork.model;

/**
 * One link of a link block: a CMS book ("book", by book_id) or a hyperlink with its open
 * options.
 */
public class LinkBean {
    private String type;
    private String title;
    private String sub_title;
    private FeatureImage feature_image;
    /**
     * book_id is a primitive int, so a hyperlink with no book reads 0.
     */
    private int book_id;
    /**
     * This is an Integer so that an absent id stays distinct from 0. getLink_id returns null in
     * that case.
     */
    private Integer link_id;
    private String hyperlink_url;
    private String hyperlink_open_type;
    private String hyperlink_alert;
    /**
     * These are Boolean wrappers so that absent can be told apart from false. Their getters treat
     * absent as false.
     */
    private Boolean hyperlink_open_with_password;
    private Boolean hyperlink_with_parameters;
    private boolean use_oauth;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public FeatureImage getFeature_image() {
        // A new empty FeatureImage is returned on every call when the field is missing, so nothing
        // set on it is kept.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public int getBook_id() {
        return book_id;
    }

    public Integer getLink_id() {
        return link_id;
    }

    public String getHyperlink_url() {
        return hyperlink_url == null ? "" : hyperlink_url;
    }

    public String getHyperlink_open_type() {
        return hyperlink_open_type == null ? "" : hyperlink_open_type;
    }

    public String getHyperlink_alert() {
        return hyperlink_alert == null ? "" : hyperlink_alert;
    }

    public boolean isHyperlink_open_with_password() {
        // The null check runs first, so unboxing never sees null. null and false both give false,
        // and only true gives true.
        return hyperlink_open_with_password != null && hyperlink_open_with_password;
    }

    public boolean isHyperlink_with_parameters() {
        return hyperlink_with_parameters != null && hyperlink_with_parameters;
    }

    public boolean isUse_oauth() {
        return use_oauth;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink_id(Integer link_id) {
        this.link_id = link_id;
    }

    public void setHyperlink_url(String hyperlink_url) {
        this.hyperlink_url = hyperlink_url;
    }

    public void setHyperlink_open_type(String hyperlink_open_type) {
        this.hyperlink_open_type = hyperlink_open_type;
    }

    public void setHyperlink_alert(String hyperlink_alert) {
        this.hyperlink_alert = hyperlink_alert;
    }

    public void setHyperlink_open_with_password(Boolean hyperlink_open_with_password) {
        this.hyperlink_open_with_password = hyperlink_open_with_password;
    }

    public void setHyperlink_with_parameters(Boolean hyperlink_with_parameters) {
        this.hyperlink_with_parameters = hyperlink_with_parameters;
    }
}
