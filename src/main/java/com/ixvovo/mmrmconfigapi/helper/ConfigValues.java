/*
 * Wraps a snapshot of config key/value pairs and reads them back as strings, giving an empty
 * string for any key that is absent or null. The Map constructor copies every entry into its own
 * map. The List constructor adds each KeyValueBean, so a later duplicate key overwrites an earlier
 * one. An empty list gives an object whose getters all return empty strings.
 */
package com.ixvovo.mmrmconfigapi.helper;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigValues {
    private Map values = new HashMap();

    public ConfigValues(Map values) {
        this.values.putAll(values);
    }

    public ConfigValues(List<KeyValueBean> values) {
        for (KeyValueBean keyValueBean : values) {
            this.values.put(keyValueBean.getKey(), keyValueBean.getValue());
        }
    }

    public String getAndroidAppUrl() {
        return this.values.get("android_app_url") != null
            ? (String)this.values.get("android_app_url") : "";
    }

    public String getAndroidAppLatestVersion() {
        return this.values.get("android_app_latest_version") != null
            ? (String)this.values.get("android_app_latest_version") : "";
    }

    public String getValue(String key) {
        return this.values.get(key) != null
            ? (String)this.values.get(key) : "";
    }

    /**
     * Returns the internal map itself, so changes made through it show up in the getters.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public String getCustomerServicePhone() {
        return this.values.get("customer_service_phone") != null
            ? (String)this.values.get("customer_service_phone") : "";
    }

    public String getFeedbackEmailAddress() {
        return this.values.get("feedback_email_address") != null
            ? (String)this.values.get("feedback_email_address") : "";
    }

    public String getFeedbackEmailSubject() {
        return this.values.get("feedback_email_subject") != null
            ? (String)this.values.get("feedback_email_subject") : "";
    }

    public String getIosAppUrl() {
        return this.values.get("ios_app_url") != null
            ? (String)this.values.get("ios_app_url") : "";
    }
}
