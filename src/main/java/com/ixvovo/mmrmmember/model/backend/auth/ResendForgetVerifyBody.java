package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a new forgotten-password verify code (member/resend_forget_verify).
 */
public class ResendForgetVerifyBody extends BaseParameterBody<Object> {

    public ResendForgetVerifyBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }
}
