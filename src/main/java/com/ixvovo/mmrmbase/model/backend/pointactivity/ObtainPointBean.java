package com.ixvovo.mmrmbase.model.backend.pointactivity;

/**
 * An amount of a point a point activity gives.
 */
public class ObtainPointBean {
    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
