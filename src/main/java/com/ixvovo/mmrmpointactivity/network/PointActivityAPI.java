/*
 * Wraps the point activity endpoints behind one lazily built singleton: each call encrypts its
 * body, sends it through the Retrofit service and passes the call to toSubscribe with the caller's
 * subscriber. The service is created only if a server URL was configured when the instance was
 * built.
 */
package com.ixvovo.mmrmpointactivity.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * A singleton API for the point activity endpoints of PointActivityQuery. Server URL, context,
 * debug flag and reflect class come from the app-wide configuration (MMRMBase_API); a config
 * change resets the instance so the next one uses the new URL.
 */
public class PointActivityAPI extends MMRMBase_API {

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile PointActivityAPI instance = null;
    /**
     * Set only when the server URL was non-empty at construction.
     */
    private PointActivityQuery service;

    public static PointActivityAPI getInstance() {
        if (instance == null) {
            synchronized (PointActivityAPI.class) {
                if (instance == null) {
                    instance = new PointActivityAPI();
                }
            }
        }
        return instance;
    }

    private PointActivityAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(PointActivityQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Only drops the static reference: the next getInstance builds a new instance, while
        // callers still holding the old one keep its service.
        instance = null;
    }

    public void briefPointActivityType(BriefPointActivityTypeBody body, ApiSubscriber callback) {
        toSubscribe(service.briefPointActivityType(encrypt(body)), callback);
    }

    public void searchPointActivity(SearchPointActivityBody body, ApiSubscriber callback) {
        toSubscribe(service.searchPointActivity(encrypt(body)), callback);
    }

    public void pointActivityInformation(PointActivityInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.pointActivityInformation(encrypt(body)), callback);
    }

    public void redeemPointActivity(RedeemPointActivityBody body, ApiSubscriber callback) {
        toSubscribe(service.redeemPointActivity(encrypt(body)), callback);
    }
}
