package com.ixvovo.mmrmnetwork.model.base;

/**
 * Common request body: {"member_access_token": "...", "request_parameter": {...}}. It is signed
 * through BaseMMRMRetrofitBuilder.encrypt before it is posted.
 *
 * @param <T> type of "request_parameter"
 */
public class BaseParameterBody<T> {
    private String member_access_token;
    private T request_parameter;

    public String getMemberAccessToken() {
        return member_access_token;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.member_access_token = memberAccessToken;
    }

    public T getRequestParameter() {
        return request_parameter;
    }

    public void setRequestParameter(T requestParameter) {
        this.request_parameter = requestParameter;
    }
}
