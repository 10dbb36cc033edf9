/*
 * Builds the coupon detail request: the constructor sets the params and the member's access token
 * on the base body together.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the detail of one of the member's coupons.
 */
public class MyCouponDetailBody extends BaseParameterBody<MyCouponDetailBody.Params> {

    public MyCouponDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private int my_coupon_id;

        /**
         * The held-coupon id, the same number as MyCouponDetailBean.getMy_coupon_id(); it stays 0
         * if never set.
         */
        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }
    }
}
