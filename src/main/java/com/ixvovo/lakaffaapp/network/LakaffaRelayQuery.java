/*
 * Retrofit service for relay calls: each of the eight methods POSTs a caller-built GeneralSignBody
 * to the same relay/send_payload path and returns an RxJava Observable of its own response type.
 * Because the URL is shared, the operations differ only in the body sent and the class the reply
 * is parsed into, such as QueryMemberIdResponse, whose getPayload then decrypts the payload.
 */
package com.ixvovo.lakaffaapp.network;

import com.ixvovo.lakaffaapp.model.CathayPayBindCardResponse;
import com.ixvovo.lakaffaapp.model.CathayPayCardTxnRecordsResponse;
import com.ixvovo.lakaffaapp.model.CathayPayInitResponse;
import com.ixvovo.lakaffaapp.model.CathayPayRemoveCardResponse;
import com.ixvovo.lakaffaapp.model.CathayPayResendOTPResponse;
import com.ixvovo.lakaffaapp.model.CathayPaySyncDataResponse;
import com.ixvovo.lakaffaapp.model.CathayPayVerifyOTPResponse;
import com.ixvovo.lakaffaapp.model.QueryMemberIdResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LakaffaRelayQuery {

    /**
     * The request is sent when the Observable is subscribed, and again on each new subscription.
     */
    @POST("relay/send_payload")
    Observable<QueryMemberIdResponse> queryMemberId(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    Observable<CathayPayInitResponse> cathayPayInit(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    Observable<CathayPaySyncDataResponse> cathayPaySyncData(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    Observable<CathayPayBindCardResponse> cathayPayBindCard(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    Observable<CathayPayRemoveCardResponse> cathayPayRemoveCard(@Body GeneralSignBody generalSignBody);

    /**
     * getPayload on this reply returns null when no payload came back.
     */
    @POST("relay/send_payload")
    Observable<CathayPayCardTxnRecordsResponse> cathayPayCardTransactionRecords(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    Observable<CathayPayVerifyOTPResponse> cathayPayVerifyOTP(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    Observable<CathayPayResendOTPResponse> cathayPayResendOTP(@Body GeneralSignBody generalSignBody);
}
