package com.ixvovo.mmrmnetwork.model;

/**
 * A map position; 0 means not set.
 */
public class LocationBean {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A position with latitude or longitude 0 is treated as not set.
     */
    public boolean isInvalidLocation() {
        return latitude == 0 || longitude == 0;
    }
}
