/*
 * Builds a Firebase Analytics Bundle for each brand screen action and logs it under a fixed event
 * name, through one lazily created singleton. Every event starts from brandBundle, which adds the
 * brand id and title when a brand is given. Each method then adds one field for its action: a
 * button id, phone number, email, store id, coupon activity id or news title. logEvent looks up
 * the FirebaseAnalytics instance for the application context on every call.
 */
package com.ixvovo.mmrmbrand.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Logs the brand module's analytics events: the brand home's main buttons, its contact channels,
 * its nearest store, coupon activities and news.
 */
public class BrandModuleEventHelper {

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BrandModuleEventHelper sInstance;

    public static BrandModuleEventHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (BrandModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new BrandModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private BrandModuleEventHelper() {
    }

    public void brandClickMainButton(BrandInformationBean brandInfo, ButtonBean buttonBean) {
        Bundle bundle = brandBundle(brandInfo);
        bundle.putInt("button_id", buttonBean.getButton_id());
        logEvent("brand_click_main_button", bundle);
    }

    public void brandClickContactUs(BrandInformationBean brandInfo) {
        logEvent("brand_click_contact_us", brandBundle(brandInfo));
    }

    public void brandClickContactUsTel(BrandInformationBean brandInfo, String tel) {
        Bundle bundle = brandBundle(brandInfo);
        bundle.putString("tel", tel);
        logEvent("brand_click_contact_us_tel", bundle);
    }

    public void brandClickContactUsEmail(BrandInformationBean brandInfo, String email) {
        Bundle bundle = brandBundle(brandInfo);
        bundle.putString("email", email);
        logEvent("brand_click_contact_us_email", bundle);
    }

    public void brandClickNearbyStore(BrandInformationBean brandInfo, StoreInformationBean storeInfo) {
        Bundle bundle = brandBundle(brandInfo);
        bundle.putInt("store_id", storeInfo.getStore_id());
        logEvent("brand_click_nearby_store", bundle);
    }

    public void brandClickCouponActivity(BrandInformationBean brandInfo, CouponActivityInformationBean couponActivity) {
        Bundle bundle = brandBundle(brandInfo);
        bundle.putInt("coupon_activity_id", couponActivity.getCoupon_activity_id());
        logEvent("brand_click_coupon_activity", bundle);
    }

    public void brandClickNews(BrandInformationBean brandInfo, CMSSearchListItemBean news) {
        Bundle bundle = brandBundle(brandInfo);
        bundle.putString("news_title", news.getTitle());
        logEvent("brand_click_news", bundle);
    }

    /**
     * A null brand gives an empty Bundle instead of failing, so the event still logs with only its
     * own field. The other argument of each public method is dereferenced and must not be null.
     */
    private static Bundle brandBundle(BrandInformationBean brandInfo) {
        Bundle bundle = new Bundle();
        if (brandInfo != null) {
            bundle.putInt("brand_id", brandInfo.getBrand_id());
            bundle.putString("title", brandInfo.getTitle());
        }
        return bundle;
    }

    private static void logEvent(String event, Bundle payload) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
