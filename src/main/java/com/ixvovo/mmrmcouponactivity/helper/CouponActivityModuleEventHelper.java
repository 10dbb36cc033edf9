/*
 * Holds one lazily created instance that turns coupon activity and coupon screen actions into
 * Firebase Analytics events. Actions on an activity share activityBundle, which records the
 * activity's id and title. The coupon detail and available store events share couponBundle, which
 * records the coupon's id and title. The other list events carry an empty Bundle or only the view
 * mode. Each logEvent call looks up FirebaseAnalytics for the application context.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

/**
 * Logs the coupon activity module's analytics events: list actions (search, view mode, my
 * coupons, point marquee, opening an activity, adding it to the calendar) and redeeming, with the
 * activity's id and title.
 */
public class CouponActivityModuleEventHelper {

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CouponActivityModuleEventHelper sInstance;

    public static CouponActivityModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (CouponActivityModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new CouponActivityModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    private CouponActivityModuleEventHelper() {
    }

    public void couponActivityListClickSearch() {
        // An empty Bundle is passed instead of null, so the event is logged with no parameters.
        logEvent("coupon_activity_list_click_search", new Bundle());
    }

    public void couponActivityListSwitchViewMode(int viewMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("view_mode", viewMode);
        logEvent("coupon_activity_list_switch_view_mode", bundle);
    }

    public void couponActivityListClickMyCoupon() {
        logEvent("coupon_activity_list_click_my_coupon", new Bundle());
    }

    public void couponActivityListClickPointMarquee() {
        logEvent("coupon_activity_list_click_point_marquee", new Bundle());
    }

    public void couponActivityListClickActivity(CouponActivityData activityData) {
        logEvent("coupon_activity_list_click_activity", activityBundle(activityData));
    }

    public void couponActivityListAddCalendar(CouponActivityData activityData) {
        logEvent("coupon_activity_list_add_calendar", activityBundle(activityData));
    }

    public void couponActivityRedeemCouponActivity(CouponActivityData activityData) {
        logEvent("coupon_activity_redeem_coupon_activity", activityBundle(activityData));
    }

    public void openCouponDetail(CouponInformationBean coupon) {
        logEvent("open_coupon_detail", couponBundle(coupon));
    }

    public void couponClickAvailableStore(CouponInformationBean coupon) {
        logEvent("coupon_click_available_store", couponBundle(coupon));
    }

    /**
     * Neither bundle builder checks for null. The coupon or activity passed in must be non-null,
     * or a NullPointerException is thrown before anything is logged.
     */
    private static Bundle couponBundle(CouponInformationBean coupon) {
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_id", coupon.getCoupon_id());
        bundle.putString("title", coupon.getTitle());
        return bundle;
    }

    private static Bundle activityBundle(CouponActivityData activityData) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activityData.getActivityId());
        bundle.putString("title", activityData.getActivityTitle());
        return bundle;
    }

    private static void logEvent(String event, Bundle payload) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
