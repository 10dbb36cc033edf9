/*
 * Supplies the network layer with this app's identity and keys: an app ID from a resource, the
 * device UUID, params and body keys from GetSignatures, and fixed application ID and version
 * strings. In debug builds it also adds a SignatureInterceptor to the OkHttp builder before
 * handing the builder to the superclass.
 */
package com.ixvovo.lakaffaapp.reflect;

import interceptor.SignatureInterceptor;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmsignatures.GetSignatures;

import okhttp3.OkHttpClient;

import resources.DrawableIds;

/**
 * BaseNetworkReflectHelper 自定義覆寫
 */
public class NetworkReflect extends BaseNetworkReflectHelper {

    @Override
    public String getAppId() {
        return BaseMyApplication.getContext().getString(DrawableIds.app_id);
    }

    @Override
    public String getDeviceUUID() {
        return Utility.getUUID(BaseMyApplication.getContext());
    }

    @Override
    public String getParamsKey() {
        // The params and body keys are both requested with the literal "release", so every build
        // type gets the same values.
        return GetSignatures.getParamsSignatures(BaseMyApplication.getContext(), "release");
    }

    @Override
    public String getBodyKey() {
        return GetSignatures.getBodySignatures(BaseMyApplication.getContext(), "release");
    }

    @Override
    public String getApplicationID() {
        return "com.lakaffaapp.app";
    }

    @Override
    public String getApplicationVersion() {
        return "3.12.0";
    }

    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        if (BuildConfigManager.isDebug()) {
            // The lambda receives JSON text and returns the string to report. If the "sign" value
            // contains a dot, it returns the first segment Base64-decoded and read as text;
            // otherwise it returns the input unchanged.
            SignatureInterceptor signatureInterceptor = new SignatureInterceptor(context, jsonWebToken -> {
                JsonParser jsonParser = new JsonParser();
                // reads the "sign" field of the JSON body as a string
                String sign = jsonParser.parse(jsonWebToken).getAsJsonObject().get("sign").getAsString();
                String[] arr = sign.split("\\.");
                if (arr.length > 1) {
                    byte[] decodeBytes = Base64.decode(arr[0], Base64.DEFAULT);
                    return new String(decodeBytes);
                }
                return jsonWebToken;
            });
            builder.addInterceptor(signatureInterceptor);
        }
        // The superclass still receives and finishes the builder, so its own setup runs after the
        // debug interceptor has been added.
        return super.getOkHttpClientBuilder(context, builder);
    }
}
