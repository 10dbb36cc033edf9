/*
 * Decodes the relay reply to a member lookup: getPayload decrypts the payload string from the
 * results and parses it with Gson into a Payload carrying member_id, or returns null when that
 * string is empty or null.
 */
package com.ixvovo.lakaffaapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

public final class QueryMemberIdResponse extends BaseRelayResponse<QueryMemberIdResponse.Payload> {
    @Override
    public Payload getPayload() {
        String s;
        Payload payload = null;
        if (!TextUtils.isEmpty(s = getResults().getPayload())) {
            payload = new Gson().fromJson(decrypt(s),
                    new TypeToken<Payload>() {
                    }.getType());
        }
        return payload;
    }

    public static final class Payload {

        /**
         * Stays empty if the JSON omits member_id.
         */
        private String member_id = "";

        public final String getMember_id() {
            return member_id;
        }

        public final void setMember_id(String str) {
            member_id = str;
        }
    }
}
