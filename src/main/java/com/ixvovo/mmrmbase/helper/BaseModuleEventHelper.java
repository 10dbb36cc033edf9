/*
 * A lazily created, stateless singleton. Each public method builds a fresh Bundle through
 * itemBundle, adds extras where needed, and logs it under a fixed event name through the Firebase
 * Analytics instance of the given context.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;

/**
 * Logs the analytics events of the base module's search drawer: tapping an item, selecting or
 * deselecting all options, and selecting one option. Each event carries the item's id and search
 * key.
 */
public class BaseModuleEventHelper {

    /**
     * Marked volatile for the double-checked locking in getInstance.
     */
    private static volatile BaseModuleEventHelper sInstance;

    public static BaseModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (BaseModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new BaseModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private BaseModuleEventHelper() {
    }

    public void searchDrawerClickItem(Context context, SearchItemBean searchItemBean) {
        logEvent(context, "search_drawer_click_item", itemBundle(searchItemBean));
    }

    public void searchDrawerSelectAllOptions(Context context, SearchItemBean searchItemBean) {
        logEvent(context, "search_drawer_select_all_options", itemBundle(searchItemBean));
    }

    public void searchDrawerDeselectAllOptions(Context context, SearchItemBean searchItemBean) {
        logEvent(context, "search_drawer_deselect_all_options", itemBundle(searchItemBean));
    }

    public void searchDrawerSelectOption(Context context, SearchItemBean searchItemBean, SearchOption option) {
        // Starts from the shared item bundle, so this event carries item_id, search_key, option_id
        // and option_title.
        Bundle bundle = itemBundle(searchItemBean);
        bundle.putInt("option_id", option.getOption_id());
        bundle.putString("option_title", option.getOption_title());
        logEvent(context, "search_drawer_select_option", bundle);
    }

    /**
     * searchItemBean must not be null; a null search key is stored as a null string value.
     */
    private static Bundle itemBundle(SearchItemBean searchItemBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", searchItemBean.getItem_id());
        bundle.putString("search_key", searchItemBean.getSearch_key());
        return bundle;
    }

    private static void logEvent(Context context, String event, Bundle payload) {
        // Looks up the analytics instance from the context on every call, so no context is kept
        // between events.
        FirebaseAnalytics.getInstance(context).logEvent(event, payload);
    }
}
