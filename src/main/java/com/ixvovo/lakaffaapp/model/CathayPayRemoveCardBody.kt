/*
 * Relay request for the remove-card API that names the API, supplies the member access token and
 * sends both a card_id and an sdk_payload string.
 */
package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody
import com.ixvovo.lakaffaapp.network.APIName

class CathayPayRemoveCardBody(body: RequestBody) :
    BaseRelayBody<CathayPayRemoveCardBody.RequestBody>(body) {

    override fun getApiName(): String = APIName.CATHAY_PAY_REMOVE_CARD

    /**
     * The token is fetched on each call and is not stored in the body.
     */
    override fun getMemberAccessToken(): String =
        MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())

    class RequestBody(cardId: String, payload: String) {
        val card_id: String = cardId
        val sdk_payload: String = payload
    }
}
