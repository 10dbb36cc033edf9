/*
 * A request body that holds only the mobile barcode to check. Unlike the member bodies, it sets no
 * member access token.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks whether an e-invoice mobile barcode exists (einvoice_carrier/verify_mobile_barcode).
 */
public class VerifyMobileBarcodeBody extends BaseParameterBody<VerifyMobileBarcodeBody.RequestBody> {

    public VerifyMobileBarcodeBody(RequestBody requestBody) {
        setRequestParameter(requestBody);
    }

    public static class RequestBody {
        private String mobile_barcode;

        public RequestBody(String mobileBarcode) {
            this.mobile_barcode = mobileBarcode;
        }
    }
}
