/*
 * Decodes the relay reply for card transaction records: getPayload takes the encrypted payload
 * string from the results, decrypts it with the inherited decrypt and parses the JSON with Gson
 * into a Payload holding a CardTxnHistory list.
 */
package com.ixvovo.lakaffaapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.List;

public final class CathayPayCardTxnRecordsResponse extends BaseRelayResponse<CathayPayCardTxnRecordsResponse.Payload> {
    @Override
    public Payload getPayload() {
        String s;
        Payload payload = null;
        // An empty or null payload string yields null instead of a Payload.
        if (!TextUtils.isEmpty(s = getResults().getPayload())) {
            payload = new Gson().fromJson(decrypt(s),
                    new TypeToken<Payload>() {
                    }.getType());
        }
        return payload;
    }

    public static final class Payload {

        private List<CardTxnHistory> sdk_response = new ArrayList<>();

        public final List<CardTxnHistory> getSdk_response() {
            return sdk_response;
        }

        public final void setSdk_response(List<CardTxnHistory> list) {
            sdk_response = list;
        }
    }
}
