package com.ixvovo.mmrmmember.model.backend.auth;

/**
 * The verify code of a forgotten-password request, with its temporary token (member/forget_password_verify).
 * Its parameters are RegisterVerifyBody's.
 */
public class ForgetPasswordVerifyBody extends RegisterVerifyBody {

    public ForgetPasswordVerifyBody(Params params, String memberAccessToken) {
        super(params, memberAccessToken);
    }
}
