package com.ixvovo.mmrmmember.network;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The e-invoice carrier API, a singleton with the same settings as MemberAPI (from ApiSetup).
 */
public class EinvoiceCarrierAPI extends AppNetworkConfigAPI {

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
    public void resetInstance() {
        instance = null;
    }

    public void verifyMobileBarcode(VerifyMobileBarcodeBody body, ApiSubscriber callback) {
        toSubscribe(service.verifyMobileBarcode(encrypt(body)), callback);
    }
}
