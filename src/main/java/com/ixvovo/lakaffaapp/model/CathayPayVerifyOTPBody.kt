/*
 * Request body for the OTP-verification relay call. It wraps one sdk_payload string and supplies
 * the API name and the member's access token.
 */
package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody
import com.ixvovo.lakaffaapp.network.APIName

class CathayPayVerifyOTPBody(body: CathayPayVerifyOTPBody.RequestBody?) : BaseRelayBody<CathayPayVerifyOTPBody.RequestBody>(body) {

    class RequestBody(payload: String) {
        val sdk_payload: String

        init {
            this.sdk_payload = payload
        }
    }

    override fun getApiName(): String {
        return APIName.CATHAY_PAY_VERIFY_OTP
    }

    /**
     * The token is looked up through MemberHelper on each call rather than stored in the body.
     */
    override fun getMemberAccessToken(): String {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())
    }

}
