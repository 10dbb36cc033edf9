package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a new registration verify code (member/resend_register_verify).
 */
public class ResendRegisterVerifyBody extends BaseParameterBody<Object> {

    public ResendRegisterVerifyBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }
}
