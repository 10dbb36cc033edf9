package com.ixvovo.mmrmnetwork.model.point;

/**
 * An amount of a point that expires at datetime.
 */
public class PointDueToExpireBean {
    private String amount;
    private String datetime;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }
}
