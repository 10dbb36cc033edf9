package com.ixvovo.mmrmbase.model.backend.couponactivity;

/**
 * An amount of a point a coupon activity costs.
 */
public class PointConditionBean {
    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
