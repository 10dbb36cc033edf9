/*
 * Relay request body for the member-id query. Its RequestBody has no fields, so the request
 * carries only the API name and the current member access token.
 */
package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.model.BaseRelayBody
import com.ixvovo.lakaffaapp.network.APIName

class QueryMemberIdBody(body: QueryMemberIdBody.RequestBody?) : BaseRelayBody<QueryMemberIdBody.RequestBody>(body) {

    class RequestBody

    override fun getApiName(): String {
        return APIName.QUERY_MEMBER_ID
    }

    override fun getMemberAccessToken(): String {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())
    }
}
