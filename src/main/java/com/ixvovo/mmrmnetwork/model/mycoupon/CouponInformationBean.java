/*
 * Holds one coupon's fields as parsed data. Getters never return null for strings, lists or the
 * feature image: they substitute an empty string, a fresh empty list or a new FeatureImage. The
 * external metadata list is searched by key through getExternalMetaValue, and isFunTicket builds
 * on that lookup to read one flag.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class CouponInformationBean {
    /**
     * Stays null until set. The getter then hands out a new empty list on each call, so items
     * added to that returned list are not kept in the bean.
     */
    private List<Integer> brand_ids;
    private String content;
    private int coupon_id;
    private String duration;
    /**
     * Key/value pairs searched in list order by getExternalMetaValue. Duplicate keys are allowed,
     * but only the first one with a given key is ever read.
     */
    private List<KeyValueBean> external_meta;
    private FeatureImage feature_image;
    private List<KeyValueBean> meta;
    private String third_party_promotion_code;
    private String title;
    private String total;
    private boolean can_transfer;

    public List<Integer> getBrand_ids() {
        return brand_ids == null ? new ArrayList<>() : brand_ids;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public List<KeyValueBean> getExternal_meta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getThird_party_promotion_code() {
        return third_party_promotion_code == null ? "" : third_party_promotion_code;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    public void setBrand_ids(List<Integer> brand_ids) {
        this.brand_ids = brand_ids;
    }

    public void setCan_transfer(boolean can_transfer) {
        this.can_transfer = can_transfer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setThird_party_promotion_code(String third_party_promotion_code) {
        this.third_party_promotion_code = third_party_promotion_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Streams the external metadata and keeps the first entry whose key equals the argument.
     * TextUtils.equals is used, so a null key matches an entry whose key is also null. With
     * entries [(a,1),(a,2)], asking for a gives 1. When nothing matches, the value of a freshly
     * built KeyValueBean is returned.
     */
    public String getExternalMetaValue(String key) {

        return ListStream.of(getExternal_meta())
                .filter(item -> TextUtils.equals(item.getKey(), key))
                .findFirst()
                .orElse(new KeyValueBean())
                .getValue();
    }

    /**
     * True only when the hide_store entry's value is exactly the text true. The comparison is
     * case-sensitive, so True or a missing entry both give false.
     */
    public boolean isFunTicket(){
        return TextUtils.equals(getExternalMetaValue("hide_store"), "true");
    }
}
