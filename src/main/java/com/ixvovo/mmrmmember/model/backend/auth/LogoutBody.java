/*
 * Builds a logout request with no parameters; its only content is the member access token, which
 * is read once from MemberHelper when the body is constructed.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Ends the signed-in member's session (member/logout).
 */
public class LogoutBody extends BaseParameterBody<Object> {

    public LogoutBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
