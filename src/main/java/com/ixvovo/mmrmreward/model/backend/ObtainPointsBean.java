package com.ixvovo.mmrmreward.model.backend;

/**
 * Points a reward gives: which point and how many.
 */
public class ObtainPointsBean {
    private int point_id;
    private String amount;
    private String title;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
