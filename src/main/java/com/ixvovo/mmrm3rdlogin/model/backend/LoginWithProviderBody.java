package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * The member type and its verify data, for member/login_with_provider.
 */
public class LoginWithProviderBody extends BaseParameterBody<LoginWithProviderBody.Params> {

    public LoginWithProviderBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String source;
        private Map<String, Object> verify_data;

        public Params(String source, Map<String, Object> verifyData) {
            this.source = source;
            this.verify_data = verifyData;
        }
    }
}
