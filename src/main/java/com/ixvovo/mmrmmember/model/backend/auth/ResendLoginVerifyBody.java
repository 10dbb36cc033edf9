package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a new login verify code (member/resend_login_verify).
 */
public class ResendLoginVerifyBody extends BaseParameterBody<Object> {

    public ResendLoginVerifyBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }
}
