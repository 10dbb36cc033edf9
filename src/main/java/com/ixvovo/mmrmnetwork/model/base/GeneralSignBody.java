package com.ixvovo.mmrmnetwork.model.base;

/**
 * The signed request body every service posts: {"sign": "<Base64 of JSON>.<h>"}, as
 * BaseMMRMRetrofitBuilder.encrypt builds it.
 */
public class GeneralSignBody {
    private String sign;

    public GeneralSignBody(String sign) {
        this.sign = sign;
    }
}
