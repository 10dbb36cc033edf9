/*
 * Relay request for card transaction records that names the API, supplies the member access token
 * and sends one card_id.
 */
package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody
import com.ixvovo.lakaffaapp.network.APIName

class CathayPayCardTxnRecordsBody(body: RequestBody) :
    BaseRelayBody<CathayPayCardTxnRecordsBody.RequestBody>(body) {

    override fun getApiName(): String = APIName.CATHAY_PAY_CARD_TRANSACTION_RECORDS

    /**
     * The token is fetched on each call and is not stored in the body.
     */
    override fun getMemberAccessToken(): String =
        MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())

    class RequestBody(cardId: String) {
        val card_id: String = cardId
    }
}
