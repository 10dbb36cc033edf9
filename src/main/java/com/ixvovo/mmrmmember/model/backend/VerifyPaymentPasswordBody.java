package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Checks the payment password (member/verify_payment_password).
 */
public class VerifyPaymentPasswordBody extends BaseParameterBody<VerifyPaymentPasswordBody.Params> {

    public VerifyPaymentPasswordBody(Params params) {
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
