package com.ixvovo.mmrmbase.model;

/**
 * BFF Relay接口的共用request參數: {"api_name": "...", "member_access_token": "...", "payload": {...}}.
 * It is signed through BaseMMRMRetrofitBuilder.encrypt before it is posted to relay/send_payload.
 *
 * @param <T> 內容(payload)類型
 */
public abstract class BaseRelayBody<T> {
    private final String api_name;
    private final String member_access_token;
    private final T payload;

    public BaseRelayBody(T payload) {
        this.payload = payload;
        this.api_name = getApiName();
        this.member_access_token = getMemberAccessToken();
    }

    /** 實際接口的名稱 */
    public abstract String getApiName();

    public abstract String getMemberAccessToken();
}
