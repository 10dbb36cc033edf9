/*
 * A singleton whose one public method turns an EDM item into a Firebase Analytics bundle and logs
 * it through the application context.
 */
package com.ixvovo.mmrmedm.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmedm.model.local.EdmListData;

/**
 * Logs the EDM module's analytics event: tapping an EDM page, with the item's title and brand.
 */
public class EdmModuleEventHelper {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed helper.
     */
    private static volatile EdmModuleEventHelper sInstance;

    public static EdmModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (EdmModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new EdmModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private EdmModuleEventHelper() {
    }

    public void edmClickEdm(EdmListData edmData) {
        Bundle bundle = new Bundle();
        // getEdmTitle turns a null title into an empty string, so the title key always holds a
        // string.
        bundle.putString("title", edmData.getEdmTitle());
        bundle.putInt("brand_id", edmData.getBrandId());
        logEvent("edm_click_edm", bundle);
    }

    private static void logEvent(String event, Bundle payload) {
        // The analytics instance is looked up on every log rather than kept in a field.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
