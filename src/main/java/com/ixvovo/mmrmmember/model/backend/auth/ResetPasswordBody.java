/*
 * Sends the new password with a token that the caller passes in rather than one read from
 * MemberHelper; that token belongs to the forgotten-password flow.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The new password, sent with the verified temporary token (member/reset_password).
 */
public class ResetPasswordBody extends BaseParameterBody<ResetPasswordBody.Params> {

    public ResetPasswordBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String new_password;

        public void setNew_password(String new_password) {
            this.new_password = new_password;
        }
    }
}
