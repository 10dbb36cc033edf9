/*
 * Builds the transfer request. A Params object with the receiving account and the coupon's
 * my_coupon_id becomes request_parameter, and the sender's access token is set beside it.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Gives one of the member's coupons to the member with the given account.
 */
public class TransferMyCouponBody extends BaseParameterBody<TransferMyCouponBody.Params> {

    public TransferMyCouponBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String account;
        /**
         * This is a primitive int, so an id that is never set is sent as 0.
         */
        private int my_coupon_id;

        public void setAccount(String account) {
            this.account = account;
        }

        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }
    }
}
