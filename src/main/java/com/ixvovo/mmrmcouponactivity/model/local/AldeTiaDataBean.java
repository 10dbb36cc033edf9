package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One entry of the coupon activity list's point switcher: a point id with the member's current
 * amount and, once looked up, the point's name.
 */
public class AldeTiaDataBean {
    private final int id;
    private String pointText;
    private String pointName;

    public AldeTiaDataBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getPointText() {
        return pointText;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
}
