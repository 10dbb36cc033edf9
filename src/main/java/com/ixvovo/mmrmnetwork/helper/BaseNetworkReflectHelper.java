package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The app's network settings. The app names its subclass in a string resource; the network layer
 * creates it by reflection (public no-arg constructor) each time it needs a key or the client
 * builder.
 */
public abstract class BaseNetworkReflectHelper {

    public abstract String getAppId();

    public abstract String getDeviceUUID();

    /**
     * Key for SecurityCheck.encryptParams/decryptParams.
     */
    public abstract String getParamsKey();

    /**
     * Key for SecurityCheck.encryptBody, which signs every request body.
     */
    public abstract String getBodyKey();

    public abstract String getApplicationID();

    public abstract String getApplicationVersion();

    /**
     * Lets the app add its own interceptors; the builder is returned as given by default.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        return builder;
    }

    /**
     * Base_API adds APICacheInterceptor unless this returns true.
     */
    public boolean isAPICacheDisable() {
        return false;
    }
}
