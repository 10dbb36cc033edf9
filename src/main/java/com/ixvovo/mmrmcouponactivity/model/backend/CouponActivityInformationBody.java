/*
 * Packs the activity ids and the full-information flag into the request parameters held by the
 * body.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the coupon activities with the given ids, with or without their full information.
 */
public class CouponActivityInformationBody extends BaseParameterBody<CouponActivityInformationBody.Params> {

    public CouponActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> coupon_activity_ids;
        /**
         * It is a primitive, so it is false unless setFull_info is called. The id list stays null
         * unless it is set, and it is stored as the caller's own list.
         */
        private boolean full_info;

        public void setCoupon_activity_ids(List<Integer> coupon_activity_ids) {
            this.coupon_activity_ids = coupon_activity_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
