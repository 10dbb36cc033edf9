/*
 * Mutable holder for one coupon's detail fields, with only the default constructor, so every field
 * starts null, false or 0 until its setter runs. String getters return "", and the meta and
 * original-data getters return new empty objects, in place of null. The backend
 * CouponInformationBean can be kept through setOriginalData alongside the separate fields.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailData {

    private String brandImageUrl;
    private String brandName;
    private String couponContent;
    private String couponImageUrl;
    private String couponStatus;
    private String couponTotal;
    private String duration;
    private List<KeyValueBean> meta;
    private String title;
    private String usableStoreAmount;
    /**
     * all_brands_avaliable and isSingleBrand are independent flags; nothing here stops both from
     * being true or both false.
     */
    private boolean all_brands_avaliable;
    private boolean isSingleBrand;
    /**
     * Stays false until setCanTransfer(true) is called, since no constructor sets it.
     */
    private boolean canTransfer;
    private int couponId;
    /**
     * Nothing keeps this bean in step with the separate fields above; changing one does not update
     * the other.
     */
    private CouponInformationBean originalData;

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getCouponContent() {
        return couponContent == null ? "" : couponContent;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponStatus() {
        return couponStatus == null ? "" : couponStatus;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public List<KeyValueBean> getMeta() {
        // The empty list is created on each call and not stored, so additions to it are lost.
        return meta == null ? new ArrayList<>() : meta;
    }

    public CouponInformationBean getOriginalData() {
        // While the field is null, a fresh CouponInformationBean is made on every call, so two
        // calls return different objects and changes to either are not kept.
        return originalData == null ? new CouponInformationBean() : originalData;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUsableStoreAmount() {
        return usableStoreAmount == null ? "" : usableStoreAmount;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public boolean isSingleBrand() {
        return isSingleBrand;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponStatus(String status) {
        this.couponStatus = status;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setOriginalData(CouponInformationBean originalData) {
        this.originalData = originalData;
    }

    public void setSingleBrand(boolean singleBrand) {
        isSingleBrand = singleBrand;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }
}
