/*
 * A request body holding the member password and the new payment password, with the signed-in
 * member's access token.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Sets a new payment password after checking the member password (member/reset_payment_password).
 */
public class ResetPaymentPasswordBody extends BaseParameterBody<ResetPaymentPasswordBody.Params> {

    public ResetPaymentPasswordBody(Params params) {
        setRequestParameter(params);
        // The token is taken from MemberHelper at construction, so the body should be built only
        // after the member is signed in.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        /**
         * The member's account password, sent with the request alongside the new payment password.
         */
        private String member_password;
        private String new_payment_password;

        public void setMember_password(String member_password) {
            this.member_password = member_password;
        }

        public void setNew_payment_password(String new_payment_password) {
            this.new_payment_password = new_payment_password;
        }
    }
}
