/*
 * A plain holder for one my-point row, filled field by field through its setters.
 */
package com.ixvovo.mmrmpoint.model.local;

/**
 * One row of the my-point list: the amount and id come from the member summary, the title, image
 * and description from the point's information.
 */
public class MyPointListData {

    /**
     * Stays 0 until setPointId is called; the id links the row to its point information.
     */
    private int pointId;

    private String point;

    private String pointUnit;

    private String title;

    private String pointImageUrl;

    private String description;

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    /**
     * Unlike the beans it is filled from, these getters return null for any field never set, so
     * callers check before binding.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointUnit() {
        return pointUnit;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPointImageUrl() {
        return pointImageUrl;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
