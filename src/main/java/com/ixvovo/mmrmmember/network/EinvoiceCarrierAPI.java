package com.ixvovo.mmrmmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import apisetup.ApiSetup;

/**
 * The e-invoice carrier API, a singleton with the same settings as MemberAPI (from ApiSetup).
 */
public class EinvoiceCarrierAPI extends Base_API {

    private static volatile EinvoiceCarrierAPI instance = null;
    private EinvoiceCarrierService service;

    public static EinvoiceCarrierAPI getInstance() {
        if (instance == null) {
            synchronized (EinvoiceCarrierAPI.class) {
                if (instance == null) {
                    instance = new EinvoiceCarrierAPI();
                }
            }
        }
        return instance;
    }

    private EinvoiceCarrierAPI() {
        // The service is created only when a server URL is set; a URL set later needs
        // resetInstance and a new getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(EinvoiceCarrierService.class);
        }
    }

    @Override
    protected Context getContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ApiSetup.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return ApiSetup.getBaseUrl();
    }

    @Override
    protected void handleResponseCode(String rc, String rm) {
        if (ApiSetup.getResponseCodeHandler() != null) {
            ApiSetup.getResponseCodeHandler().onHandleSpecialRC(rc, rm);
        }
    }

    @Override
    protected boolean isDebug() {
        return ApiSetup.isDebug();
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void verifyMobileBarcode(VerifyMobileBarcodeBody body, ApiSubscriber callback) {
        toSubscribe(service.verifyMobileBarcode(encrypt(body)), callback);
    }
}
