/*
 * Lazily builds one Retrofit-backed client and reads all of its settings from ThirdPartyLogin's
 * static getters. Each login call encrypts its body through Base_API, then hands the request and
 * the callback to toSubscribe. ThirdPartyLogin must hold its URL before the first getInstance,
 * because the service is created only in the constructor.
 */
package com.ixvovo.mmrm3rdlogin.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The third-party login API, a singleton. Context, URL, debug flag, network reflect class and
 * special response-code listener are the ones ThirdPartyLogin holds.
 */
public class ThirdPartyLoginAPI extends Base_API {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ThirdPartyLoginAPI instance = null;
    /**
     * Null when the URL was empty at construction.
     */
    private ThirdPartyLoginQuery service;

    public static ThirdPartyLoginAPI getInstance() {
        // Checked twice: the outer test skips the lock once the instance exists, and the inner
        // test stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ThirdPartyLoginAPI.class) {
                if (instance == null) {
                    instance = new ThirdPartyLoginAPI();
                }
            }
        }
        return instance;
    }

    private ThirdPartyLoginAPI() {
        // The service is created only when an API URL is set; a URL set later needs
        // resetInstance and a new getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(ThirdPartyLoginQuery.class);
        }
    }

    @Override
    protected Context getContext() {
        return ThirdPartyLogin.getApplicationContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ThirdPartyLogin.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return ThirdPartyLogin.getAPIUrl();
    }

    @Override
    protected void handleResponseCode(String rc, String rm) {
        // Special response codes are ignored when no listener is registered.
        if (ThirdPartyLogin.getSpecialRCListener() != null) {
            ThirdPartyLogin.getSpecialRCListener().onHandleSpecialRC(rc, rm);
        }
    }

    @Override
    protected boolean isDebug() {
        return ThirdPartyLogin.isDebug();
    }

    @Override
    public void resetInstance() {
        // Clears only the static field. This object keeps its service, and the next getInstance
        // builds a new client from the current settings.
        instance = null;
    }

    public void loginWithExternalMember(LoginWithExternalMemberBody body, ApiSubscriber callback) {
        toSubscribe(service.loginWithExternalMember(encrypt(body)), callback);
    }

    public void loginWithProvider(LoginWithProviderBody body, ApiSubscriber callback) {
        toSubscribe(service.loginWithProvider(encrypt(body)), callback);
    }

    public void loginWithThirdCRMData(LoginWithThirdCRMDataBody body, ApiSubscriber callback) {
        toSubscribe(service.loginWithThirdCRMData(encrypt(body)), callback);
    }
}
