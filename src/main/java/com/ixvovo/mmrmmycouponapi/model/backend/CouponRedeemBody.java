/*
 * Builds the redeem request. A Params object filled through setters becomes request_parameter, and
 * the member's access token is set beside it, as BaseParameterBody lays out the JSON.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Uses the member's coupon with the given number at a brand's store.
 */
public class CouponRedeemBody extends BaseParameterBody<CouponRedeemBody.Params> {

    /**
     * setRequestParameter stores the Params reference, so setters called on it after construction
     * still change the body that is sent.
     */
    public CouponRedeemBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String coupon_no;
        private String brand_code;
        private String store_code;
        private String source_uuid;
        private String transaction_type;
        /**
         * This is a primitive int, so a quantity that is never set is sent as 0.
         */
        private int quantity;

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

        public void setBrand_code(String brand_code) {
            this.brand_code = brand_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setSource_uuid(String source_uuid) {
            this.source_uuid = source_uuid;
        }

        public void setTransaction_type(String transaction_type) {
            this.transaction_type = transaction_type;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
