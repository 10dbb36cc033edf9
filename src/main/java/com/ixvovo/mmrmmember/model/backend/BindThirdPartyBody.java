/*
 * A request body carrying the third-party source and its verify data, together with the signed-in
 * member's access token.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import java.util.Map;

/**
 * Binds a third-party account to the member (member/bind_third_party).
 */
public class BindThirdPartyBody extends BaseParameterBody<BindThirdPartyBody.Params> {

    public BindThirdPartyBody(Params params) {
        setRequestParameter(params);
        // The token is read from MemberHelper when the body is constructed, so the body carries
        // whatever token is stored at that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String source;
        private Map<String, Object> verify_data;

        public void setSource(String source) {
            this.source = source;
        }

        public void setVerify_data(Map<String, Object> verify_data) {
            this.verify_data = verify_data;
        }
    }
}
