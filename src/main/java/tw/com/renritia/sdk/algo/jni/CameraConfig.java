package tw.com.renritia.sdk.algo.jni;

/**
 * Camera settings read back from native code after a TYPE config loads.
 */
public class CameraConfig {
    /**
     * Camera Config Width
     */
    public int width;

    /**
     * Camera Config Height
     */
    public int height;

    /**
     * Camera Config Exposure
     */
    public long exposure;

    /**
     * Camera Config Iso
     */
    public int iso;

    /**
     * Camera Config Focus
     */
    public float focus;
}
