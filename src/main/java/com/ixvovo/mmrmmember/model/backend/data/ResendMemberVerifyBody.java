package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a new verify code of a mobile change (member/resend_member_verify).
 */
public class ResendMemberVerifyBody extends BaseParameterBody<Object> {

    public ResendMemberVerifyBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
