package com.ixvovo.mmrmnetwork.model;

/**
 * A key and its value, as in "meta" lists and config responses: {"key": "...", "value": "..."}.
 */
public class KeyValueBean {
    private String key;
    private String value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
