package com.ixvovo.mmrmmemberdataapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a verify code by SMS to reset a forgotten password (member/forget_password_sms).
 */
public class ForgetPasswordSMSBody extends BaseParameterBody<ForgetPasswordSMSBody.Params> {

    public ForgetPasswordSMSBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;

        public Params(Context context, String account) {
            this.account = account;
        }
    }
}
