package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon activity: how it is redeemed ("point", "free", "redeem_code"), the point conditions, its
 * period, status and the coupons and vouchers it gives.
 */
public class CouponActivityInformationBean {
    private int coupon_activity_id;
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private List<KeyValueBean> meta;
    private String status;
    private String redeem_type;
    private String start_datetime;
    private String end_datetime;
    private List<PointConditionBean> point_condition;
    private List<PointConditionBean> external_point_condition;
    private List<Integer> coupon_ids;
    private List<Integer> voucher_ids;
    private transient String redeemTypeName;

    public int getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public List<PointConditionBean> getPoint_condition() {
        return point_condition == null ? new ArrayList<>() : point_condition;
    }

    public List<PointConditionBean> getExternal_point_condition() {
        return external_point_condition == null ? new ArrayList<>() : external_point_condition;
    }

    public List<Integer> getCoupon_ids() {
        return coupon_ids == null ? new ArrayList<>() : coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<>() : voucher_ids;
    }

    /**
     * The display name of the redeem type, set by the screen from its provider; not part of the
     * JSON.
     */
    public String getRedeemTypeName() {
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
