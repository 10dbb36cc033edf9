/*
 * Wraps the reward endpoints behind one lazily built singleton; each call encrypts its body and
 * passes it to toSubscribe with the caller's ApiSubscriber. The Retrofit service is created only
 * when a server URL is set at construction.
 */
package com.ixvovo.mmrmreward.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The reward endpoints as a singleton. Server URL, context and debug flag come from the app-wide
 * configuration (MMRMBase_API); RewardAppCreateObserver resets the instance on config changes.
 */
public class RewardAPI extends MMRMBase_API {

    /**
     * Volatile so that threads see a fully constructed instance after the locked check in
     * getInstance.
     */
    private static volatile RewardAPI instance = null;
    private RewardQuery service;

    public static RewardAPI getInstance() {
        if (instance == null) {
            synchronized (RewardAPI.class) {
                if (instance == null) {
                    instance = new RewardAPI();
                }
            }
        }
        return instance;
    }

    private RewardAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(RewardQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Clearing the static field is enough: the next getInstance builds a new instance that
        // reads the server URL again.
        instance = null;
    }

    public void rewardRedeem(RewardRedeemBody body, ApiSubscriber callback) {
        toSubscribe(service.rewardRedeem(encrypt(body)), callback);
    }

    public void myRewardList(MyRewardListBody body, ApiSubscriber callback) {
        toSubscribe(service.myRewardList(encrypt(body)), callback);
    }

    /**
     * The detail body shares RewardRedeemBody's params and member token.
     */
    public void myRewardDetail(MyRewardDetailBody body, ApiSubscriber callback) {
        toSubscribe(service.myRewardDetail(encrypt(body)), callback);
    }
}
