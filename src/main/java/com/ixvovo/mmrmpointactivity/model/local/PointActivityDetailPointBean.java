/*
 * Holds one point row for the activity detail screen: the id is fixed at construction, and the
 * display strings are filled through setters.
 */
package com.ixvovo.mmrmpointactivity.model.local;

/**
 * 活動詳細資訊內的點數物件
 */
public class PointActivityDetailPointBean {
    private int pointId;

    private String pointAmount;

    private String pointName;

    private String pointImageUrl;

    /**
     * The point's circulation end date as displayed; shown as the duration of the point.
     */
    private String pointEndDate;

    /**
     * False until setHide_duration is called.
     */
    private boolean hide_duration;

    public PointActivityDetailPointBean(int pointId) {
        this.pointId = pointId;
    }

    /**
     * Null until set; this getter, like the other string getters here, puts no empty string in
     * place of null.
     */
    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointImageUrl() {
        return pointImageUrl;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    /**
     * Returns the point end date under a coupon-named getter; it is null until setPointEndDate is
     * called.
     */
    public String getCouponDuration() {
        return pointEndDate;
    }

    public void setPointEndDate(String pointEndDate) {
        this.pointEndDate = pointEndDate;
    }

    public boolean isHide_duration() {
        return hide_duration;
    }

    public void setHide_duration(boolean hide_duration) {
        this.hide_duration = hide_duration;
    }
}
