/*
 * Holds one coupon row as display-ready values: the id is fixed at construction, and the other
 * fields are filled by setters and stay null or zero until set.
 */
package com.ixvovo.mmrmreward.model.local;

/**
 * One coupon row of the reward detail: the coupon's info joined with the number of stores that
 * accept it.
 */
public class MyRewardDetailCouponBean {
    private int couponId;
    /**
     * Stays 0 until setBrandId is called.
     */
    private int brandId;
    private String couponName;
    private String couponImageUrl;
    /**
     * couponTotal, couponDuration and couponAvailableStore are display strings, and their getters
     * return null until set.
     */
    private String couponTotal;
    private String couponDuration;
    private String couponAvailableStore;
    // 1：一般優惠券，2：趣味票券
    private int couponType;
    /**
     * False until setAll_brands_avaliable is called.
     */
    private boolean all_brands_avaliable;

    /**
     * Only the id is required; every other field starts at its Java default.
     */
    public MyRewardDetailCouponBean(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    /**
     * Returned as given, without the null-to-empty substitution the backend beans use.
     */
    public String getCouponDuration() {
        return couponDuration;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public String getCouponAvailableStore() {
        return couponAvailableStore;
    }

    public void setCouponAvailableStore(String couponAvailableStore) {
        this.couponAvailableStore = couponAvailableStore;
    }

    /**
     * Returns 0 until set, which matches neither coupon type listed above the field.
     */
    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }
}
