package com.ixvovo.mmrmmember.model.local;

/**
 * One current point of the member summary: its id, amount and the name the point cache gives it.
 */
public class MemberHomePointData {
    private int pointID;
    private String point;
    private String name;

    public int getPointID() {
        return pointID;
    }

    public void setPointID(int pointID) {
        this.pointID = pointID;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
