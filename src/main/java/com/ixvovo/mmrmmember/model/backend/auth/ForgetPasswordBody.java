/*
 * A request body that takes the account, security question and answer. It sets no access token,
 * since the member is not signed in.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Account, security question and answer of a forgotten password (member/forget_password).
 */
public class ForgetPasswordBody extends BaseParameterBody<ForgetPasswordBody.Params> {

    public ForgetPasswordBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;
        private String security_question;
        private String security_answer;

        /**
         * All three values are set only here; Params has no setters.
         */
        public Params(String account, String securityQuestion, String securityAnswer) {
            this.account = account;
            this.security_question = securityQuestion;
            this.security_answer = securityAnswer;
        }
    }
}
