/*
 * Sends the news module's analytics events to Firebase Analytics through one lazily made instance,
 * using the application context from BaseMyApplication.
 */
package com.ixvovo.mmrmnews.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnews.model.local.NewsListData;

/**
 * Logs the news module's analytics events: opening the news list and tapping a news item, with
 * the item's title and brand.
 */
public class NewsModuleEventHelper {

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NewsModuleEventHelper sInstance;

    public static NewsModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (NewsModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new NewsModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private NewsModuleEventHelper() {
    }

    public void openNewsList() {
        logEvent("open_news_list", new Bundle());
    }

    public void newsClickNews(NewsListData newsData) {
        Bundle bundle = new Bundle();
        // newsData must not be null; a missing title goes out as "" because getNewsTitle never
        // returns null.
        bundle.putString("title", newsData.getNewsTitle());
        bundle.putInt("brand_id", newsData.getBrandId());
        logEvent("news_click_news", bundle);
    }

    private static void logEvent(String event, Bundle payload) {
        // The Analytics instance is looked up on every event rather than kept in a field.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
