/*
 * Each event method builds a Bundle and sends it through one FirebaseAnalytics logEvent call,
 * using the application context so callers need no Context. List-level events carry only the tab's
 * status string. Coupon-level events carry the two ids and the title from MyCouponData. The single
 * instance is created lazily with double-checked locking.
 */
package com.ixvovo.mmrmmycoupon.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;

/**
 * Logs the my-coupon module's analytics events: opening the list (with its tab status) and the
 * detail, and taps on transfer, redeem, available stores and the coupon activity link, with the
 * coupon's ids and title.
 */
public class MyCouponModuleEventHelper {

    /**
     * volatile makes a thread that sees a non-null sInstance also see it fully constructed, which
     * the unlocked first check relies on.
     */
    private static volatile MyCouponModuleEventHelper sInstance;

    public static MyCouponModuleEventHelper getInstance() {
        // The outer check skips the lock once the instance exists. The inner one stops two threads
        // that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (MyCouponModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MyCouponModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private MyCouponModuleEventHelper() {
    }

    public void openMyCouponList(String status) {
        logEvent("open_my_coupon_list", statusBundle(status));
    }

    /**
     * Like the list event, this sends only the status, not coupon data.
     */
    public void myCouponClickCouponActivity(String status) {
        logEvent("my_coupon_click_coupon_activity", statusBundle(status));
    }

    public void openMyCouponDetail(MyCouponData couponData) {
        logEvent("open_my_coupon_detail", couponBundle(couponData));
    }

    public void myCouponClickTransfer(MyCouponData couponData) {
        logEvent("my_coupon_click_transfer", couponBundle(couponData));
    }

    public void myCouponClickRedeem(MyCouponData couponData) {
        logEvent("my_coupon_click_redeem", couponBundle(couponData));
    }

    public void myCouponClickAvailableStore(MyCouponData couponData) {
        logEvent("my_coupon_click_available_store", couponBundle(couponData));
    }

    private static Bundle statusBundle(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        return bundle;
    }

    private static Bundle couponBundle(MyCouponData couponData) {
        Bundle bundle = new Bundle();
        // couponData must not be null. The ids go in as ints and the title as a string, under the
        // keys the event reads.
        bundle.putInt("coupon_id", couponData.getCouponId());
        bundle.putInt("my_coupon_id", couponData.getMyCouponId());
        bundle.putString("title", couponData.getTitle());
        return bundle;
    }

    private static void logEvent(String event, Bundle payload) {
        // FirebaseAnalytics.getInstance is looked up on every event rather than held in a field.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
