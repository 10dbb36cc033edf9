/*
 * Holds one voucher shown in a coupon activity's details. The id is fixed at construction and the
 * other fields are filled through setters. The name, image URL and duration getters return an
 * empty string in place of null, so callers need no null check.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * 活動詳細資訊內的票券物件
 */
public class CouponActivityDetailVoucherBean {
    /**
     * Set only by the constructor and has no setter, so it identifies the voucher for the object's
     * whole life.
     */
    private int voucherId;

    /**
     * Stays 0 until setBrandId is called.
     */
    private int brandId;

    private String voucherName;

    private String voucherImageUrl;

    private String voucherTotal;

    private String voucherDuration;

    public CouponActivityDetailVoucherBean(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getVoucherName() {
        return voucherName == null ? "" : voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getVoucherImageUrl() {
        return voucherImageUrl == null ? "" : voucherImageUrl;
    }

    public void setVoucherImageUrl(String voucherImageUrl) {
        this.voucherImageUrl = voucherImageUrl;
    }

    public void setVoucherTotal(String voucherTotal) {
        this.voucherTotal = voucherTotal;
    }

    public String getVoucherDuration() {
        return voucherDuration == null ? "" : voucherDuration;
    }

    public void setVoucherDuration(String voucherDuration) {
        this.voucherDuration = voucherDuration;
    }
}
