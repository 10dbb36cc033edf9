package com.ixvovo.mmrmfunctionapi.model.encryptrelay;

import helper.AmountHelper;
import relay.RelayConfig;

import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * The type Base encrypt relay response.
 *
 * @param <T> the type parameter
 */
public abstract class BaseEncryptRelayResponse<T> extends BaseResponse<BaseEncryptRelayResponse.Results> {

    /**
     * Results.getData swaps in an empty DataBean when data is absent.
     */
    @Override
    public DataBean getData() {
        return results.getData();
    }

    /**
     * Gets payload.
     *
     * @return the payload
     */
    public abstract T getPayload();

    /**
     * get decrypted Data.
     *
     * @return the decrypted Data
     */
    public String getDecryptedPayloadString() {
        // A missing payload arrives here as "" and is still passed to decrypt.
        final DataBean data = getData();
        final String payload = data.getPayload();
        return decrypt(payload);
    }

    /**
     * Get payload — returns the decrypted payload string, same as getDecryptedPayloadString().
     *
     * @return the decrypted payload string
     * @deprecated use getDecryptedPayloadString() instead.
     */
    @Deprecated
    public String getPayloadEncryptString() {
        return decrypt(getData().getPayload());
    }

    /**
     * get decrypted & unescaped payloadString.
     *
     * @return the decrypted Data
     */
    public String getUnescapeAndDecryptedPayloadString() {
        String payloadString = getDecryptedPayloadString();
        // Strips at most one quote from each end, independently: "\"abc\"" becomes abc, and a lone
        // "\"" becomes "".
        if (payloadString.startsWith("\"")) {
            payloadString = payloadString.substring(1);
        }
        if (payloadString.endsWith("\"")) {
            payloadString = payloadString.substring(0, payloadString.length() - 1);
        }

        return AmountHelper.unescape(payloadString);
    }

    /**
     * decrypt.
     *
     * @return the decrypted Data, or the given payload if decryption fails
     */
    public String decrypt(String payload) {
        // Any exception along the way, including a bad helper class name or a failed cast, returns
        // the payload unchanged, so the result may still be ciphertext.
        try {
            final String className = RelayConfig.getHelperClassName();
            // The helper class is looked up and instantiated again on every call.
            final BaseNetworkReflectHelper helperInstance = (BaseNetworkReflectHelper) Class.forName(className)
                    .newInstance();
            final String key = helperInstance.getParamsKey();
            String decrypt = SecurityCheck.decryptParams(RelayConfig.getSecurityContext(), key, payload);
            return decrypt;
        } catch (Exception e) {
            return payload;
        }
    }

    /**
     * The type Results.
     */
    public static class Results {


        private DataBean data;


        /**
         * Gets data.
         *
         * @return the data
         */
        public DataBean getData() {
            // The empty bean is not stored, so each call returns a new instance.
            if (data == null) {
                return new DataBean();
            }
            return data;
        }

    }

    /**
     * The type Data bean.
     */
    public static class DataBean {
        private String payload;
        private String status_code;

        /**
         * Gets payload.
         *
         * @return the payload
         */
        public String getPayload() {
            // Null becomes "", so callers never receive null from this getter.
            if (payload == null) {
                return "";
            } else {
                return payload;
            }
        }


        /**
         * Gets status code.
         *
         * @return the status code
         */
        public String getStatus_code() {
            // Null becomes "" here too.
            if (status_code == null) {
                return "";
            } else {
                return status_code;
            }
        }
    }
}
