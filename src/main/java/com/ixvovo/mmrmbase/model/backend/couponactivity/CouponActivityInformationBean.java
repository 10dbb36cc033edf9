/*
 * Adds the coupon activity fields to the shared activity fields. Each list getter returns a fresh
 * empty list when its field is null, so callers can loop without null checks. coupon_activity_id
 * reads 0 when absent.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmbase.model.backend.ActivityInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon activity: how it is redeemed ("point", "free", "redeem_code"), the point conditions, its
 * period, status and the coupons and vouchers it gives.
 */
public class CouponActivityInformationBean extends ActivityInformationBean {
    private int coupon_activity_id;
    private List<PointConditionBean> point_condition;
    private List<PointConditionBean> external_point_condition;
    private List<Integer> coupon_ids;
    private List<Integer> voucher_ids;

    public int getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public List<PointConditionBean> getPoint_condition() {
        // The empty list returned for a null field is not stored, so adding to it changes nothing.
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
}
