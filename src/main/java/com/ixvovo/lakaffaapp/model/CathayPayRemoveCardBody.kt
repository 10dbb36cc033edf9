package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody

/**
 * Relay request to remove_card that sends both card_id and sdk_payload, with the member's current
 * access token.
 */
class CathayPayRemoveCardBody(body: RequestBody) :
    BaseRelayBody<CathayPayRemoveCardBody.RequestBody>(body) {

    override fun getApiName(): String = "api/cathay_pay/remove_card"

    override fun getMemberAccessToken(): String =
        MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())

    class RequestBody(cardId: String, payload: String) {
        val card_id: String = cardId
        val sdk_payload: String = payload
    }
}
