package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * An amount of a coupon a mission or task rewards.
 */
public class MissionObtainCouponBean {
    private int coupon_id;
    private String amount;

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
