/*
 * Builds the redeem request: the params become the body's request parameter, and the logged-in
 * member's access token is attached when the body is constructed.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Redeems one point activity for the logged-in member, with a redeem code for "redeem_code"
 * ones.
 */
public class RedeemPointActivityBody extends BaseParameterBody<RedeemPointActivityBody.Params> {

    public RedeemPointActivityBody(Params params) {
        setRequestParameter(params);
        // The token is read once, at construction, so a body built before a login or logout
        // carries the token of that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int point_activity_id;
        private String redeem_code;

        public void setPoint_activity_id(int point_activity_id) {
            this.point_activity_id = point_activity_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
