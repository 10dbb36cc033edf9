/*
 * Mutable roll, pitch and yaw Euler angles, all floats that stay 0 until set; no unit or range is
 * enforced here.
 */
package tw.com.renritia.sdk.algo.engine;

public final class QCMEulerAngInfos {
    /**
     * 欧拉角: 翻滚角
     */
    private float roll;

    /**
     * 欧拉角: 俯仰角
     */
    private float pitch;

    /**
     * 欧拉角: 偏航角
     */
    private float yaw;

    public final float getPitch() {
        return this.pitch;
    }

    public final float getRoll() {
        return this.roll;
    }

    public final float getYaw() {
        return this.yaw;
    }

    public final void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public final void setRoll(float roll) {
        this.roll = roll;
    }

    public final void setYaw(float yaw) {
        this.yaw = yaw;
    }


    /**
     * Prints yaw first and roll last, the reverse of declaration, e.g. QCMEulerAngInfos{yaw=1.0,
     * pitch=2.0, roll=3.0}.
     */
    @Override
    public String toString() {
        return "QCMEulerAngInfos{yaw=" + this.yaw + ", pitch=" + this.pitch + ", roll=" + this.roll + "}";
    }

}
