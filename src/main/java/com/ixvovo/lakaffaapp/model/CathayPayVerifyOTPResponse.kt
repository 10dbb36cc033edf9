/*
 * Decodes the OTP-verification relay response the same way as the sync-data response. A non-empty
 * results payload goes to decrypt, and Gson parses the returned JSON into Payload. Otherwise
 * getPayload returns null.
 */
package com.ixvovo.lakaffaapp.model

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvovo.mmrmbase.model.BaseRelayResponse

class CathayPayVerifyOTPResponse : BaseRelayResponse<CathayPayVerifyOTPResponse.Payload>() {

    override fun getPayload(): Payload? {
        val payload = results.payload

        if (!TextUtils.isEmpty(payload)) {
            val decryptedJson = decrypt(payload)

            return Gson().fromJson<Payload>(decryptedJson, object : TypeToken<Payload>() {}.type)
        }

        return null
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
