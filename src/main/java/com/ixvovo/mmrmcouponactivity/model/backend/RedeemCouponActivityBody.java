/*
 * Builds a redeem request from the caller's parameters and attaches the member's access token,
 * read when the body is constructed.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Redeems one coupon activity for the logged-in member: with a point or external point for
 * "point" activities, with a redeem code for "redeem_code" ones.
 */
public class RedeemCouponActivityBody extends BaseParameterBody<RedeemCouponActivityBody.Params> {

    public RedeemCouponActivityBody(Params params) {
        setRequestParameter(params);
        // The token is read once here. A body built before a login or logout keeps the token that
        // was current at construction.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int coupon_activity_id;
        /**
         * Boxed types let point_id and external_point_id stay null when not set, as redeem_code
         * can. coupon_activity_id is a primitive and defaults to 0.
         */
        private Integer point_id;
        private Integer external_point_id;
        private String redeem_code;

        public void setCoupon_activity_id(int coupon_activity_id) {
            this.coupon_activity_id = coupon_activity_id;
        }

        public void setPoint_id(Integer point_id) {
            this.point_id = point_id;
        }

        public void setExternal_point_id(Integer external_point_id) {
            this.external_point_id = external_point_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
