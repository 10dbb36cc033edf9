/*
 * Holds one owned-coupon row parsed from the list response. Every String getter turns a missing
 * value into an empty string, so callers test isEmpty rather than null. Int and boolean fields
 * read 0 or false when absent. The class has no setters, so a row is only filled by parsing.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * One of the member's coupons in the my-coupon list. Dates are the server's date-time strings.
 */
public class MyCouponListBean {
    /**
     * This is the same id that TransferMyCouponBody sends as my_coupon_id.
     */
    private int my_coupon_id;
    private int coupon_id;
    private String status;
    private String amount;
    private String duration;
    private String expired_datetime;
    private String redeemed_datetime;
    private String obsolete_datetime;
    private String transferred_datetime;
    private String transfer_account;
    /**
     * This flag is stored apart from transferred_datetime and is not derived from it.
     */
    private boolean coupon_transferred;
    private boolean funticket;
    private String redeem_url;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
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

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public String getRedeemed_datetime() {
        return redeemed_datetime == null ? "" : redeemed_datetime;
    }

    public String getObsolete_datetime() {
        return obsolete_datetime == null ? "" : obsolete_datetime;
    }

    public String getTransferred_datetime() {
        return transferred_datetime == null ? "" : transferred_datetime;
    }

    public String getTransfer_account() {
        return transfer_account == null ? "" : transfer_account;
    }

    public boolean isCoupon_transferred() {
        return coupon_transferred;
    }

    public boolean isFunticket() {
        return funticket;
    }

    public String getRedeem_url() {
        return redeem_url == null ? "" : redeem_url;
    }
}
