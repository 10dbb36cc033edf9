/*
 * Plain holder for one coupon, created with only its coupon id and filled through setters. Brand,
 * name, duration, total, store and image strings are kept as given, and the two brand flags are
 * independent booleans that nothing here keeps consistent.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import com.ixvovo.mmrmbase.model.backend.coupon.CouponTypeEnum;

/**
 * 活動詳細資訊內的優惠券物件
 */
public class CouponActivityDetailCouponBean {
    private int couponId;

    private int brandId;

    private String brandName;

    private String brandImageUrl;

    private boolean all_brands_avaliable;

    private boolean isSingleBrand;

    /**
     * @see CouponTypeEnum.CouponTypeDef
     */
    @CouponTypeEnum.CouponTypeDef
    private int couponType;

    private String couponName;

    private String couponDuration;

    private String couponTotal;

    private String couponAvailableStore;

    private String couponImageUrl;

    /**
     * Unlike the other String getters, this one returns the stored value unchanged, so it can be
     * null when no store text was set.
     */
    public String getCouponAvailableStore() {
        return couponAvailableStore;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getCouponDuration() {
        return couponDuration == null ? "" : couponDuration;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponName() {
        return couponName == null ? "" : couponName;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public int getCouponType() {
        return couponType;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public boolean isSingleBrand() {
        return isSingleBrand;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCouponAvailableStore(String couponAvailableStore) {
        this.couponAvailableStore = couponAvailableStore;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public void setCouponType(@CouponTypeEnum.CouponTypeDef int couponType) {
        this.couponType = couponType;
    }

    public void setSingleBrand(boolean singleBrand) {
        isSingleBrand = singleBrand;
    }

    /**
     * Only couponId is set; brandId and couponType stay 0, both flags false and the other Strings
     * null, which every getter but getCouponAvailableStore turns into "".
     */
    public CouponActivityDetailCouponBean(
            int couponId) {
        this.couponId = couponId;
    }
}
