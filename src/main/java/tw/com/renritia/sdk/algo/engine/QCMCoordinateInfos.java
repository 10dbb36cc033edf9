/*
 * Holds one light tag's latitude, longitude, altitude and height as plain mutable floats. Each
 * field stays 0 until its setter runs, and the setters store values as given, with no range check
 * or conversion.
 */
package tw.com.renritia.sdk.algo.engine;

/**
 * Geographic position of a light tag from the decode service.
 */
public final class QCMCoordinateInfos {
    private float latitude;
    private float longitude;
    private float altitude;
    private float height;

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
