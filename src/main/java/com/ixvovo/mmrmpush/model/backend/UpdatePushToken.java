package com.ixvovo.mmrmpush.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Registers ("register") or deregisters ("deregister") the device's push token; the member
 * access token set on the params, if any, is sent as the body's member_access_token.
 */
public class UpdatePushToken extends BaseParameterBody<UpdatePushToken.Params> {

    public UpdatePushToken(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(params.member_access_token);
    }

    public static class Params {
        private String type;
        private String push_token;
        private transient String member_access_token;

        public void setType(String type) {
            this.type = type;
        }

        public void setPush_token(String push_token) {
            this.push_token = push_token;
        }

        public void setMember_access_token(String member_access_token) {
            this.member_access_token = member_access_token;
        }
    }
}
