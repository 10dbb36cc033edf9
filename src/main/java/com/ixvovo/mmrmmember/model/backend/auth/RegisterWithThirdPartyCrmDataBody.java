/*
 * Wraps a registration that adds third-party CRM member data to the profile and optional binding
 * that RegisterBody sends; like RegisterBody, it sets no access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Registers with a profile and the member data of a third-party CRM (member/register_with_third_party_crm_data).
 */
public class RegisterWithThirdPartyCrmDataBody extends BaseParameterBody<RegisterWithThirdPartyCrmDataBody.Params> {

    public RegisterWithThirdPartyCrmDataBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private MemberProfileDataBean register;
        /**
         * Typed Object, so whatever structure the caller has for the CRM data is accepted as is;
         * its setter is the camelCase setThirdPartyCrmData.
         */
        private Object third_party_crm_data;
        private BindThirdPartyBean bind_third_party;

        public void setRegister(MemberProfileDataBean register) {
            this.register = register;
        }

        public void setThirdPartyCrmData(Object third_party_crm_data) {
            this.third_party_crm_data = third_party_crm_data;
        }

        public void setBind_third_party(BindThirdPartyBean bind_third_party) {
            this.bind_third_party = bind_third_party;
        }
    }
}
