/*
 * Carries a profile for a check before registration, nested under register_check, and sets no
 * access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Checks a profile before registering (member/register_check).
 */
public class RegisterCheckBody extends BaseParameterBody<RegisterCheckBody.Params> {

    public RegisterCheckBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Unlike RegisterBody, the profile sits in the field register_check and there is no binding; a
     * field that is never set stays null.
     */
    public static class Params {
        private MemberProfileDataBean register_check;

        public void setRegister_check(MemberProfileDataBean register_check) {
            this.register_check = register_check;
        }
    }
}
