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

import io.reactivex.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every operation posts to the same relay endpoint, so only the request body, not the URL, tells
 * operations apart, and the declared response type decides how the encrypted payload is parsed.
 */
public interface LakaffaRelayQuery {

    /**
     * Pairing a body built for one operation with another method's response type would parse the
     * payload into the wrong class.
     */
    @POST("relay/send_payload")
    l_2<QueryMemberIdResponse> queryMemberId(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPayInitResponse> cathayPayInit(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPaySyncDataResponse> cathayPaySyncData(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPayBindCardResponse> cathayPayBindCard(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPayRemoveCardResponse> cathayPayRemoveCard(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPayCardTxnRecordsResponse> cathayPayCardTransactionRecords(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPayVerifyOTPResponse> cathayPayVerifyOTP(@Body GeneralSignBody generalSignBody);

    @POST("relay/send_payload")
    l_2<CathayPayResendOTPResponse> cathayPayResendOTP(@Body GeneralSignBody generalSignBody);
}
