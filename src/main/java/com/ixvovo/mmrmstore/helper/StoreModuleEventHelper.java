/*
 * Sends the store screens' analytics events to Firebase Analytics through one shared instance.
 * Each public method builds a Bundle of event parameters, with the store fields added through
 * storeBundle, and passes it with a fixed event name to logEvent. logEvent looks up
 * FirebaseAnalytics from the application context.
 */
package com.ixvovo.mmrmstore.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.ArrayList;

/**
 * Logs the store module's analytics events: the store list's search button and brand filter,
 * opening a store's detail and tapping one of its main buttons.
 */
public class StoreModuleEventHelper {

    /**
     * volatile, for the double-checked locking in getInstance.
     */
    private static volatile StoreModuleEventHelper sInstance;

    public static StoreModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (StoreModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new StoreModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private StoreModuleEventHelper() {
    }

    public void storeClickSearch() {
        logEvent("store_click_search", new Bundle());
    }

    public void storeListDidSetFilter(SearchStoreBody.Params params) {
        Bundle bundle = new Bundle();
        // putIntegerArrayList needs an ArrayList, so the brand ids are copied into one; a null
        // params or a null id list throws NullPointerException here.
        bundle.putIntegerArrayList("brand_ids", new ArrayList<>(params.getBrand_ids()));
        logEvent("store_list_did_set_filter", bundle);
    }

    public void openStoreDetail(StoreInformationBean storeInfo) {
        // storeInfo must not be null, because storeBundle reads it directly.
        logEvent("open_store_detail", storeBundle(storeInfo));
    }

    public void storeClickMainButton(StoreInformationBean storeInfo, ButtonBean buttonBean) {
        // Unlike openStoreDetail, a null store is allowed here and just leaves out the store
        // fields; buttonBean must still be non-null.
        Bundle bundle = storeInfo != null ? storeBundle(storeInfo) : new Bundle();
        bundle.putInt("button_id", buttonBean.getButton_id());
        logEvent("store_click_main_button", bundle);
    }

    private static Bundle storeBundle(StoreInformationBean storeInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeInfo.getStore_id());
        bundle.putInt("brand_id", storeInfo.getBrand_id());
        bundle.putString("title", storeInfo.getTitle());
        return bundle;
    }

    private static void logEvent(String event, Bundle payload) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
