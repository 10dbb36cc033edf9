/*
 * Replaces the mobile of a pending registration, authorised by the token the caller passes, which
 * is the temporary token from member/register rather than a stored member token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Changes the mobile of a registration still to be verified (member/update_register_mobile).
 */
public class UpdateRegisterMobileBody extends BaseParameterBody<UpdateRegisterMobileBody.Params> {

    public UpdateRegisterMobileBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
