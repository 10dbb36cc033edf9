package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Checks the member password (member/verify_member_password).
 */
public class VerifyMemberPasswordBody extends BaseParameterBody<VerifyMemberPasswordBody.Params> {

    public VerifyMemberPasswordBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String password;

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
