/*
 * Describes one held coupon. Every text getter turns a missing value into "", so views can bind it
 * directly, and the two int ids read 0 when never set.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

/**
 * One coupon the member holds: its number, status, amount and usable duration; a funticket is
 * redeemed through redeem_url.
 */
public class MyCouponDetailBean {
    /**
     * my_coupon_id names the member's held copy and is the id MyCouponDetailBody.Params carries;
     * coupon_id names the coupon itself, the id SearchCouponAvailableStoreBody.Params takes.
     */
    private int my_coupon_id;
    private int coupon_id;
    private String coupon_no;
    private String status;
    private String amount;
    private String duration;
    private boolean funticket;
    private String redeem_url;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no == null ? "" : coupon_no;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public boolean isFunticket() {
        return funticket;
    }

    public String getRedeem_url() {
        return redeem_url == null ? "" : redeem_url;
    }
}
