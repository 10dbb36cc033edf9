/*
 * Sends push token updates through a lazily built singleton that encrypts the body and passes the
 * call to toSubscribe with the caller's subscriber.
 */
package com.ixvovo.mmrmpush.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The push endpoint as a singleton, configured from the app-wide settings (MMRMBase_API);
 * PushAppCreateObserver resets it on every config event.
 */
public class PushAPI extends MMRMBase_API {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PushAPI instance = null;
    private PushQuery service;

    public static PushAPI getInstance() {
        if (instance == null) {
            synchronized (PushAPI.class) {
                if (instance == null) {
                    instance = new PushAPI();
                }
            }
        }
        return instance;
    }

    private PushAPI() {
        // Without a server URL no service is created, so this instance holds none until it is
        // reset and rebuilt.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(PushQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void updatePushToken(UpdatePushToken body, ApiSubscriber callback) {
        toSubscribe(service.updatePushToken(encrypt(body)), callback);
    }
}
