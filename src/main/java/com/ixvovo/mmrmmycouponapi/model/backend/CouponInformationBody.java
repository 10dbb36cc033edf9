package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the coupons with the given ids, with or without their full information.
 */
public class CouponInformationBody extends BaseParameterBody<CouponInformationBody.Params> {

    public CouponInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<?> coupon_ids;
        private boolean full_info;

        public void setCoupon_ids(List<?> coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
