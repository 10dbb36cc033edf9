package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The login verify code, sent with the temporary token of a two-factor login (member/login_verify).
 */
public class LoginVerifyBody extends BaseParameterBody<LoginVerifyBody.Params> {

    public LoginVerifyBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String verify_code;

        public Params(String verifyCode) {
            this.verify_code = verifyCode;
        }
    }
}
