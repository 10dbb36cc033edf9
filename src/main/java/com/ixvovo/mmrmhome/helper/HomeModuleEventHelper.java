/*
 * A singleton that builds a Firebase Analytics bundle for each home screen tap and logs it under a
 * fixed event name. The three button events share buttonBundle, so they carry the same keys and
 * differ only in event name. The ad event builds its own bundle from the CMS item. Every event
 * goes through logEvent with the application context.
 */
package com.ixvovo.mmrmhome.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * Logs the taps of the home screen (home ad, main buttons, side menu, nav bar) as analytics
 * events, each with the tapped button's id and title or the ad's title and brand.
 */
public class HomeModuleEventHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper.
     */
    private static volatile HomeModuleEventHelper sInstance;

    public static HomeModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (HomeModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomeModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private HomeModuleEventHelper() {
    }

    public void homeClickHomeAd(CMSSearchListItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        // brand_id is an int, the same key and type that the EDM click event uses.
        bundle.putInt("brand_id", bean.getBrand_id());
        logEvent("home_click_home_ad", bundle);
    }

    public void homeClickMainButton(ButtonBean bean) {
        logEvent("home_click_main_button", buttonBundle(bean));
    }

    public void sideMenuClickMainButton(ButtonBean bean) {
        logEvent("side_menu_click_main_button", buttonBundle(bean));
    }

    public void homeClickNavButton(ButtonBean bean) {
        logEvent("home_click_nav_button", buttonBundle(bean));
    }

    private static Bundle buttonBundle(ButtonBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("button_id", bean.getButton_id());
        // ButtonBean.getTitle takes a Context, so the title is resolved with the application
        // context.
        bundle.putString("title", bean.getTitle(BaseMyApplication.getContext()));
        return bundle;
    }

    private static void logEvent(String event, Bundle payload) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
