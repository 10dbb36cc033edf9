package tw.com.renritia.sdk.algo.engine;

/**
 * Position relative to the world frame, as the native pose estimate fills it.
 */
public final class QCMRelativeCoordinates {
    public float x;
    public float y;
    public float z;
    public boolean pose_status;
    public float confidenceLevel;
}
