// Stand-in for Sceneform's Matrix (a 3D renderer's math type, not served): a column-major 4x4
// matrix with the members the player calls.
package com.google.ar.sceneform.math;

public class Matrix {
    public static final float[] IDENTITY_DATA = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public float[] data = new float[16];

    public Matrix() {
        System.arraycopy(IDENTITY_DATA, 0, data, 0, 16);
    }

    public Matrix(float[] data) {
        System.arraycopy(data, 0, this.data, 0, 16);
    }

    public static void multiply(Matrix lhs, Matrix rhs, Matrix dest) {
        float[] r = new float[16];
        for (int c = 0; c < 4; c++) {
            for (int row = 0; row < 4; row++) {
                float s = 0;
                for (int k = 0; k < 4; k++) {
                    s += lhs.data[k * 4 + row] * rhs.data[c * 4 + k];
                }
                r[c * 4 + row] = s;
            }
        }
        dest.data = r;
    }

    /** Writes the inverse of src to dest; false when src is singular. */
    public static boolean invert(Matrix src, Matrix dest) {
        float[] m = src.data;
        float[] inv = new float[16];
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        if (det == 0) {
            return false;
        }
        for (int i = 0; i < 16; i++) {
            inv[i] /= det;
        }
        dest.data = inv;
        return true;
    }

    public void decomposeTranslation(Vector3 destTranslation) {
        destTranslation.set(data[12], data[13], data[14]);
    }

    public void decomposeScale(Vector3 destScale) {
        destScale.set(new Vector3(data[0], data[1], data[2]).length(),
                new Vector3(data[4], data[5], data[6]).length(),
                new Vector3(data[8], data[9], data[10]).length());
    }

    /** Rotation of this matrix once the given per-axis scale is divided out. */
    public void decomposeRotation(Vector3 decomposedScale, Quaternion destRotation) {
        // Only decomposedScale.y and decomposedScale.z are read, and the rotation comes from the
        // up and back columns through Quaternion.lookRotation; Sceneform divides every column by
        // its scale and reads the quaternion from the whole rotation block.
        Vector3 up = new Vector3(data[4], data[5], data[6]).scaled(1 / decomposedScale.y);
        Vector3 back = new Vector3(data[8], data[9], data[10]).scaled(1 / decomposedScale.z);
        Quaternion q = Quaternion.lookRotation(back.negated(), up);
        destRotation.set(q.x, q.y, q.z, q.w);
    }
}
