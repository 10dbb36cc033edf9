package com.ixvovo.wmaapikit.common;

/**
 * A response whose rc is not a success code. ApiSubscriber reports it as an API error with the
 * code and the message built from rm.
 */
public class ApiException extends RuntimeException {

    private String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
