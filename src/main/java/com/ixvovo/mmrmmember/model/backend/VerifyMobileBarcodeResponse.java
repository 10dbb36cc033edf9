package com.ixvovo.mmrmmember.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of einvoice_carrier/verify_mobile_barcode: {"data": {"payload": "...", "status_code"}},
 * where the payload is the encrypted JSON {"mobile_barcode": {"is_exist": true}}.
 */
public class VerifyMobileBarcodeResponse extends BaseResponse<VerifyMobileBarcodeResponse.Results> {

    /**
     * True when the results carry no payload text.
     */
    public boolean isPayloadEmpty() {
        return getData() == null || getData().data == null || TextUtils.isEmpty(getData().data.payload);
    }

    /**
     * The payload, decrypted with the params key and read as JSON.
     */
    public Payload getPayload() {
        String json = EncryptHelper.decryptParamsAES(BaseMyApplication.getContext(), getData().data.payload);
        return new Gson().fromJson(json, Payload.class);
    }

    public static class Results {
        private Data data;
    }

    static class Data {
        private String payload;
        private String status_code;
    }

    public static class Payload {
        private MobileBarcode mobile_barcode;

        public MobileBarcode getMobile_barcode() {
            return mobile_barcode;
        }
    }

    public static class MobileBarcode {
        private boolean is_exist;

        public boolean isExist() {
            return is_exist;
        }
    }
}
