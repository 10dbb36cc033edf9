package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The verify code of a registration, sent with its temporary token (member/register_verify).
 */
public class RegisterVerifyBody extends BaseParameterBody<RegisterVerifyBody.Params> {

    public RegisterVerifyBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String verify_code;

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
