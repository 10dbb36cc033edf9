/*
 * Sends the four coupon activity requests. Each public method encrypts its body with the inherited
 * encrypt, passes the result to the matching Retrofit service call, and hands that call to
 * toSubscribe with the caller's subscriber. The service is built once, in the constructor, and
 * only when a server URL is configured. Otherwise it stays null.
 */
package com.ixvovo.mmrmcouponactivity.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * A singleton API for the coupon activity endpoints of CouponActivityQuery. Server URL, context,
 * debug flag and reflect class come from the app-wide configuration (MMRMBase_API); a config
 * change resets the instance so the next one uses the new URL.
 */
public class CouponActivityAPI extends MMRMBase_API {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CouponActivityAPI instance = null;
    /**
     * Null when the server URL was empty at construction; every request method calls through it.
     */
    private CouponActivityQuery service;

    public static CouponActivityAPI getInstance() {
        if (instance == null) {
            synchronized (CouponActivityAPI.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // create only one instance.
                if (instance == null) {
                    instance = new CouponActivityAPI();
                }
            }
        }
        return instance;
    }

    private CouponActivityAPI() {
        // An empty URL skips building Retrofit and leaves service null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(CouponActivityQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Only clears the static reference. The next getInstance builds a new object that reads
        // the current server URL, while holders of the old instance keep using it.
        instance = null;
    }

    public void briefCouponActivityType(BriefCouponActivityBody body, ApiSubscriber callback) {
        toSubscribe(service.briefCouponActivityType(encrypt(body)), callback);
    }

    public void searchCouponActivity(SearchCouponActivityBody body, ApiSubscriber callback) {
        toSubscribe(service.searchCouponActivity(encrypt(body)), callback);
    }

    public void couponActivityInformation(CouponActivityInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.couponActivityInformation(encrypt(body)), callback);
    }

    public void redeemCouponActivity(RedeemCouponActivityBody body, ApiSubscriber callback) {
        toSubscribe(service.redeemCouponActivity(encrypt(body)), callback);
    }
}
