package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The verify code of a forgotten-password request, with its temporary token (member/forget_password_verify).
 */
public class ForgetPasswordVerifyBody extends BaseParameterBody<ForgetPasswordVerifyBody.Params> {

    public ForgetPasswordVerifyBody(Params params, String memberAccessToken) {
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
