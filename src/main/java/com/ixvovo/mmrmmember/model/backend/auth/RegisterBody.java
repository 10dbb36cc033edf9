/*
 * Wraps a registration request: a Params holding the new profile and an optional third-party
 * binding, handed to the base body without any access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * The new member's profile, and optionally a third-party binding (member/register).
 */
public class RegisterBody extends BaseParameterBody<RegisterBody.Params> {

    /**
     * No token is set here; the temporary token for the next step comes back in RegisterResponse.
     */
    public RegisterBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private MemberProfileDataBean register;
        private BindThirdPartyBean bind_third_party;

        public void setRegister(MemberProfileDataBean register) {
            this.register = register;
        }

        public void setBind_third_party(BindThirdPartyBean bind_third_party) {
            this.bind_third_party = bind_third_party;
        }
    }
}
