/*
 * Requests a mobile change for the signed-in member: Params holds the new mobile and the current
 * member password, and the token is read from MemberHelper at construction.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Changes the member's mobile, confirmed with the member password (member/update_member_mobile).
 */
public class UpdateMemberMobileBody extends BaseParameterBody<UpdateMemberMobileBody.Params> {

    public UpdateMemberMobileBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String mobile;
        /**
         * The member password, not a payment password or a verify code; the verify code for the
         * new mobile is sent separately with MemberVerifyBody.
         */
        private String password;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
