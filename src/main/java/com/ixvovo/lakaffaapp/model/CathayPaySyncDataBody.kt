/*
 * Relay request for the sync-data API that names the API, supplies the member access token and
 * wraps one sdk_payload string.
 */
package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody
import com.ixvovo.lakaffaapp.network.APIName

class CathayPaySyncDataBody(body: RequestBody) :
    BaseRelayBody<CathayPaySyncDataBody.RequestBody>(body) {

    override fun getApiName(): String = APIName.CATHAY_PAY_SYNC_DATA

    /**
     * The token is fetched on each call and is not stored in the body.
     */
    override fun getMemberAccessToken(): String =
        MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())

    class RequestBody(payload: String) {
        val sdk_payload: String = payload
    }
}
