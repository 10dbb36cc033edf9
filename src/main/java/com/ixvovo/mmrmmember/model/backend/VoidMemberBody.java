/*
 * A request body with no parameters, only the access token read from MemberHelper at construction.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Closes the signed-in member's account (member/void_member).
 */
public class VoidMemberBody extends BaseParameterBody<Object> {

    public VoidMemberBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
