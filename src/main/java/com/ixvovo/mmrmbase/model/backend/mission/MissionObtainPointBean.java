package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * An amount of a point a mission or task rewards.
 */
public class MissionObtainPointBean {
    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
