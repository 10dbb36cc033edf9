/*
 * A request body holding the account and password for login. It sets no access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Account and password of member/login.
 */
public class LoginBody extends BaseParameterBody<LoginBody.Params> {

    public LoginBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;
        private String password;

        /**
         * Params starts empty, so both setters are needed before the body is sent.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
