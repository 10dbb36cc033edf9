/*
 * Builds the store-availability request for one coupon; unlike the member detail bodies, it sets
 * no member access token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks where a coupon can be used.
 */
public class SearchCouponAvailableStoreBody extends BaseParameterBody<SearchCouponAvailableStoreBody.Params> {

    public SearchCouponAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int coupon_id;

        public int getCoupon_id() {
            return coupon_id;
        }

        /**
         * coupon_id stays 0 until this is called.
         */
        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
