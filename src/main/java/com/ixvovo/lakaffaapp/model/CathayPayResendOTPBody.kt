package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody

/**
 * Relay request to resend_otp that carries sdk_payload with the member's current access token.
 */
class CathayPayResendOTPBody(body: RequestBody) :
    BaseRelayBody<CathayPayResendOTPBody.RequestBody>(body) {

    override fun getApiName(): String = "api/cathay_pay/resend_otp"

    override fun getMemberAccessToken(): String =
        MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())

    class RequestBody(payload: String) {
        val sdk_payload: String = payload
    }
}
