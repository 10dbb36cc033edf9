// Stand-in for Sceneform's Quaternion (a 3D renderer's math type, not served): the members the player calls.
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1;

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    public Quaternion(Quaternion q) {
        set(q.x, q.y, q.z, q.w);
    }

    /** Rotation of angle degrees about axis. */
    public Quaternion(Vector3 axis, float angle) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(angle) / 2;
        float s = (float) Math.sin(half);
        set(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
    }

    public void set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        return new Quaternion(axis, degrees);
    }

    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    public Quaternion normalized() {
        float l = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        return l == 0 ? identity() : new Quaternion(x / l, y / l, z / l, w / l);
    }

    public Quaternion inverted() {
        return new Quaternion(-x, -y, -z, w);
    }

    public static Vector3 rotateVector(Quaternion q, Vector3 v) {
        Quaternion p = multiply(multiply(q, new Quaternion(v.x, v.y, v.z, 0)), q.inverted());
        return new Vector3(p.x, p.y, p.z);
    }

    /** Rotation that turns the forward axis (0, 0, -1) to face forwardInWorld with up kept up. */
    public static Quaternion lookRotation(Vector3 forwardInWorld, Vector3 desiredUpInWorld) {
        Vector3 back = forwardInWorld.normalized().negated();
        Vector3 right = Vector3.cross(desiredUpInWorld, back).normalized();
        Vector3 up = Vector3.cross(back, right);
        float m00 = right.x, m11 = up.y, m22 = back.z;
        float trace = m00 + m11 + m22;
        Quaternion q;
        if (trace > 0) {
            float s = (float) Math.sqrt(trace + 1) * 2;
            q = new Quaternion((up.z - back.y) / s, (back.x - right.z) / s, (right.y - up.x) / s, s / 4);
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1 + m00 - m11 - m22) * 2;
            q = new Quaternion(s / 4, (up.x + right.y) / s, (back.x + right.z) / s, (up.z - back.y) / s);
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1 + m11 - m00 - m22) * 2;
            q = new Quaternion((up.x + right.y) / s, s / 4, (back.y + up.z) / s, (back.x - right.z) / s);
        } else {
            float s = (float) Math.sqrt(1 + m22 - m00 - m11) * 2;
            q = new Quaternion((back.x + right.z) / s, (back.y + up.z) / s, s / 4, (right.y - up.x) / s);
        }
        return q.normalized();
    }

    /**
     * Despite its name and Sceneform's spherical version, this stub blends the components linearly
     * (flipping b when the dot is negative) and renormalises, so the turn speed is not even across
     * t.
     */
    public static Quaternion slerp(Quaternion a, Quaternion b, float t) {
        float dot = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w;
        float sign = dot < 0 ? -1 : 1;
        return new Quaternion(
                a.x + (sign * b.x - a.x) * t, a.y + (sign * b.y - a.y) * t,
                a.z + (sign * b.z - a.z) * t, a.w + (sign * b.w - a.w) * t).normalized();
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
