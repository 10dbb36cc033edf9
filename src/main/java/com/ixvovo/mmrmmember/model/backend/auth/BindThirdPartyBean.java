package com.ixvovo.mmrmmember.model.backend.auth;

import java.util.Map;

/**
 * The third-party account a registration binds: {"source": "Facebook", "verify_data": {...}}.
 */
public class BindThirdPartyBean {
    private String source;
    private Map<String, Object> verify_data;

    public void setSource(String source) {
        this.source = source;
    }

    public void setVerify_data(Map<String, Object> verify_data) {
        this.verify_data = verify_data;
    }
}
