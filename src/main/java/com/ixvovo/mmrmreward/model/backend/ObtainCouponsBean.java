/*
 * A missing title reads as an empty string; a missing coupon_id reads as 0.
 */
package com.ixvovo.mmrmreward.model.backend;

/**
 * A coupon a reward gives.
 */
public class ObtainCouponsBean {
    private int coupon_id;
    private String title;

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
