/*
 * Turns a relay response into a typed Payload. When the results carry a payload string, it is
 * passed to the inherited decrypt, and Gson parses the JSON that comes back into the nested
 * sdk_response fields.
 */
package com.ixvovo.lakaffaapp.model

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvovo.mmrmbase.model.BaseRelayResponse

class CathayPaySyncDataResponse : BaseRelayResponse<CathayPaySyncDataResponse.Payload>() {

    override fun getPayload(): Payload? {
        val payload = results.payload

        // A null or empty payload skips decryption, so getPayload returns null.
        if (!TextUtils.isEmpty(payload)) {
            val decryptedJson = decrypt(payload)

            return Gson().fromJson<Payload>(decryptedJson, object : TypeToken<Payload>() {}.type)
        }

        return null
    }

    class Payload {
        var sdk_response: SdkResponse = SdkResponse()

        class SdkResponse {
            var statusCode: String = ""
            var statusMessage: String = ""
            var cardList: List<CathayCardData>? = ArrayList()
            var payload: String = ""
        }
    }
}
