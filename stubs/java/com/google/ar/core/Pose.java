// Stand-in for ARCore's Pose (an AR device service, not served): a position and rotation in the world.
package com.google.ar.core;

public class Pose {
    private final float[] translation;
    private final float[] rotation;

    /** rotation is x, y, z, w. */
    public Pose(float[] translation, float[] rotation) {
        this.translation = translation.clone();
        this.rotation = rotation.clone();
    }

    public static final Pose IDENTITY = new Pose(new float[] {0, 0, 0}, new float[] {0, 0, 0, 1});

    public float tx() {
        return translation[0];
    }

    public float ty() {
        return translation[1];
    }

    public float tz() {
        return translation[2];
    }

    public float qx() {
        return rotation[0];
    }

    public float qy() {
        return rotation[1];
    }

    public float qz() {
        return rotation[2];
    }

    public float qw() {
        return rotation[3];
    }

    /** The rotated z axis (0, 0, 1). */
    public float[] getZAxis() {
        float x = qx(), y = qy(), z = qz(), w = qw();
        return new float[] {2 * (x * z + w * y), 2 * (y * z - w * x), 1 - 2 * (x * x + y * y)};
    }

    /** Column-major 4x4 matrix written to dest from offset. */
    public void toMatrix(float[] dest, int offset) {
        float x = qx(), y = qy(), z = qz(), w = qw();
        float[] m = {
            1 - 2 * (y * y + z * z), 2 * (x * y + w * z), 2 * (x * z - w * y), 0,
            2 * (x * y - w * z), 1 - 2 * (x * x + z * z), 2 * (y * z + w * x), 0,
            2 * (x * z + w * y), 2 * (y * z - w * x), 1 - 2 * (x * x + y * y), 0,
            tx(), ty(), tz(), 1};
        System.arraycopy(m, 0, dest, offset, 16);
    }
}
