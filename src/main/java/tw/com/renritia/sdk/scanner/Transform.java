package tw.com.renritia.sdk.scanner;

/**
 * A 4x4 transform in column-major order, as Pose.toMatrix fills it; identity when created.
 */
public final class Transform {
    private final float[] data = new float[16];

    public Transform() {
        android.opengl.Matrix.setIdentityM(data, 0);
    }

    public float[] getData() {
        return data;
    }
}
