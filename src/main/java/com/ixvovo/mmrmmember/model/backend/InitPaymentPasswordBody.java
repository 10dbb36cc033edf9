package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Sets the first payment password (member/init_payment_password).
 */
public class InitPaymentPasswordBody extends BaseParameterBody<InitPaymentPasswordBody.Params> {

    public InitPaymentPasswordBody(Params params) {
        setRequestParameter(params);
        // The access token is read at construction. VerifyPaymentPasswordBody passes its Params
        // through here, so it gets the same token handling.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String password;

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
