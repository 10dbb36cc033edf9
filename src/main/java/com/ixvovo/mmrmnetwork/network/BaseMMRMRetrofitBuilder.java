/*
 * Sets up shared HTTP client settings and request-body signing for API services built on
 * BaseApiService. Subclasses supply the context, the debug flag and the class name of a
 * BaseNetworkReflectHelper. That helper is created by reflection each time it is needed, both to
 * adjust the OkHttp builder and to provide the key used when signing bodies.
 */
package com.ixvovo.mmrmnetwork.network;

import android.content.Context;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.wmaapikit.network.BaseApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseMMRMRetrofitBuilder extends BaseApiService  {
    /**
     * Response codes that Base_API compares against: C01 lets a response through, and the two
     * token codes are handled apart from all other errors.
     */
    public static final String C01 = "C01";
    public static final String TOKEN_IS_EXPIRED = "TOKEN_IS_EXPIRED";
    public static final String TOKEN_IS_NOT_EXIST = "TOKEN_IS_NOT_EXIST";

    @Override
    protected boolean isHttps() {
        return getBaseDebug();
    }

    @Override
    protected int getTimeOut() {
        // Seconds; okhttpBuilder applies this value as the read timeout.
        return 60;
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        OkHttpClient.Builder builder = super.okhttpBuilder();
        builder.readTimeout(getTimeOut(), TimeUnit.SECONDS);

        BaseNetworkReflectHelper helper = null;
        try {
            // Needs a class with a public no-arg constructor. Any failure, including a wrong name,
            // leaves helper null, and the builder is then returned with only the timeout change.
            helper = (BaseNetworkReflectHelper) Class.forName(getNetworkReflectClassName()).newInstance();
        } catch (Exception ignored) {
        }

        return helper == null ? builder : helper.getOkHttpClientBuilder(getBaseContext(), builder);
    }

    protected abstract Context getBaseContext();

    protected abstract boolean getBaseDebug();

    protected abstract String getNetworkReflectClassName();

    public abstract void resetInstance();


    protected <T> GeneralSignBody encrypt(T body) {
        return encrypt(body, false);
    }

    /**
     * Serializes the body to JSON without HTML escaping and Base64-encodes it on one line. It then
     * signs that text with the helper's key and joins the two as text.signature. If creating the
     * helper or signing throws, the signature keeps its initial value and the request body is
     * still built.
     */
    protected <T> GeneralSignBody encrypt(T body, boolean isPretty) {
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();
        if (isPretty) {
            gsonBuilder.setPrettyPrinting();
        }
        String str = gsonBuilder.create().toJson(body);
        String tmp = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);

        String h = "";
        try {
            BaseNetworkReflectHelper helper =
                    (BaseNetworkReflectHelper) Class.forName(getNetworkReflectClassName()).newInstance();
            h = SecurityCheck.encryptBody(getBaseContext(), helper.getBodyKey(), tmp);
        } catch (Exception e) {
        }

        return new GeneralSignBody(String.format("%s.%s", tmp, h));
    }
}
