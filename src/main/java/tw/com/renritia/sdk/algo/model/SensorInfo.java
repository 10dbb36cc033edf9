/*
 * Stores one reading as a timestamp and three axis values fixed by the constructor. There are no
 * setters, so a reading cannot change after it is made.
 */
package tw.com.renritia.sdk.algo.model;

/**
 * One orientation sensor reading, matched to a frame by its timestamp.
 */
public final class SensorInfo {
    private final long timestamp;
    private final float x;
    private final float y;
    private final float z;

    public SensorInfo(long timestamp, float x, float y, float z) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
