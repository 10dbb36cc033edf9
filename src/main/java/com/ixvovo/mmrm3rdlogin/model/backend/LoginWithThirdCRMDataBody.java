package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * The member type and its verify data, for member/login_with_third_party_crm_data.
 */
public class LoginWithThirdCRMDataBody extends BaseParameterBody<LoginWithThirdCRMDataBody.Params> {

    public LoginWithThirdCRMDataBody(Params params) {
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
