/*
 * A request body naming the third-party source to unbind, sent with the signed-in member's access
 * token.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Removes a third-party binding (member/unbind_third_party).
 */
public class UnbindThirdPartyBody extends BaseParameterBody<UnbindThirdPartyBody.Params> {

    public UnbindThirdPartyBody(Params params) {
        setRequestParameter(params);
        // The token comes from MemberHelper at construction, not when the request is sent.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }
    }
}
