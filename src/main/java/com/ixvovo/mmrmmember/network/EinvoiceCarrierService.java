/*
 * Declares the one Retrofit endpoint of EinvoiceCarrierAPI, which posts a signed body and returns
 * an Observable of the mobile barcode verification result.
 */
package com.ixvovo.mmrmmember.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * E-invoice carrier endpoints, relative to the configured server URL.
 */
public interface EinvoiceCarrierService {

    @POST("einvoice_carrier/verify_mobile_barcode")
    Observable<VerifyMobileBarcodeResponse> verifyMobileBarcode(@Body GeneralSignBody signBody);
}
