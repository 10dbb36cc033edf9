package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;

/**
 * A point condition of a coupon activity with the kind of point it costs: 0 a point of this
 * system, 1 an external (third-party) point.
 */
public class RedeemPointConditionData {
    private int pointId;
    private String amount;
    private int pointType;

    public RedeemPointConditionData(PointConditionBean pointConditionBean, int pointType) {
        this.pointId = pointConditionBean.getPoint_id();
        this.amount = pointConditionBean.getAmount();
        this.pointType = pointType;
    }

    public int getPointId() {
        return pointId;
    }

    public String getAmount() {
        return amount;
    }

    public int getPointType() {
        return pointType;
    }
}
