package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/login: {"member_access_token", "two_factor_auth", "temp_access_token"}. With
 * two-factor login the access token is empty and the temporary token goes to member/login_verify.
 */
public class LoginResponse extends BaseResponse<LoginResponse.LoginResult> {

    public static class LoginResult {
        private String member_access_token;
        private boolean two_factor_auth;
        private String temp_access_token;

        public String getMember_access_token() {
            return member_access_token;
        }

        public boolean isTwo_factor_auth() {
            return two_factor_auth;
        }

        public String getTemp_access_token() {
            return temp_access_token;
        }
    }
}
