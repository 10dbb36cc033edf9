/*
 * Wraps a relay response whose result holds an API name and a raw payload string, and leaves each
 * subclass to turn that into a typed payload through getPayload. isPayloadEmpty builds on that
 * abstract method, and decrypt decodes payload text with a key from a helper class chosen at
 * runtime.
 */
package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * BFF Relay接口的共用response參數
 *
 * @param <T> 內容(payload)類型
 */
public abstract class BaseRelayResponse<T> extends BaseResponse<BaseRelayResponse.BaseRelayResults> {
    @SuppressWarnings("unused")
    public class BaseRelayResults {
        private String api_name;
        private String payload;

        /**
         * 回應所屬的接口名稱
         * @return 對應的接口資訊
         */
        public String getApi_name() {
            return api_name;
        }

        /**
         * 取得接口回應內容
         * @return 因接口而異的接口回應
         */
        public String getPayload() {
            return payload;
        }
    }

    /**
     * 取得實際接口的payload內容
     * @return 該接口的response model
     */
    public abstract T getPayload();
    /** true:payload內容為空 false:payload內容有效 */
    public boolean isPayloadEmpty() {
        // Calls the subclass's getPayload on every check, so the result follows whatever that
        // method returns at the time.
        return (getPayload() == null);
    }

    //=============================================================================================
    /**
     * 對BFF回應的payload資料做解碼
     *
     * @param response 回應的資料
     * @return decrypt字串, 如果decrypt失敗則回傳原字串
     */
    public String decrypt(String response) {
        try {
            // The helper class name is read from a string resource; that class needs a no-argument
            // constructor and must implement BaseNetworkReflectHelper.
            Class<?> clazz = Class.forName(BaseMyApplication.getContext().getString(StringIds.network_reflect_helper_class));
            BaseNetworkReflectHelper networkReflectHelper = (BaseNetworkReflectHelper) clazz.newInstance();
            return SecurityCheck.decryptParams(BaseMyApplication.getContext(), networkReflectHelper.getParamsKey(),
                    response);
        } catch (Exception e) {
            // Any failure, such as a missing class, a bad cast or a decrypt error, returns the
            // input unchanged, so callers cannot tell a failed decode from plain text.
            return response;
        }
    }
}
