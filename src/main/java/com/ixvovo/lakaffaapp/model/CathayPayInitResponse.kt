/*
 * Relay response for init whose payload is decrypted and then parsed by Gson into a status code, a
 * message and an inner payload.
 */
package com.ixvovo.lakaffaapp.model

import com.google.gson.Gson
import com.ixvovo.mmrmbase.model.BaseRelayResponse

class CathayPayInitResponse : BaseRelayResponse<CathayPayInitResponse.Payload>() {

    /**
     * A null or empty raw payload yields null without decrypting.
     */
    override fun getPayload(): Payload? =
        results.payload?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson(decrypt(it), CathayPayInitResponsePayloadType().type)
        }

    class Payload {
        var sdk_response: sdkResponse = sdkResponse()

        class sdkResponse {
            var statusCode: String = ""
            var statusMessage: String = ""
            var payload: String = ""
        }
    }
}
