/*
 * A request body pairing a new payment password with its verify code, sent with the member's
 * access token.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * A new payment password with the verify code sent for it (member/update_payment_password_verify).
 */
public class UpdatePaymentPasswordVerifyBody extends BaseParameterBody<UpdatePaymentPasswordVerifyBody.Params> {

    public UpdatePaymentPasswordVerifyBody(Params params) {
        setRequestParameter(params);
        // The access token is read from MemberHelper once, in the constructor.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String new_payment_password;
        private String verify_code;

        /**
         * Both values are fixed here, and Params has no setters to change them later.
         */
        public Params(String newPaymentPassword, String verifyCode) {
            this.new_payment_password = newPaymentPassword;
            this.verify_code = verifyCode;
        }
    }
}
