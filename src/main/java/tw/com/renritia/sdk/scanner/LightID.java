package tw.com.renritia.sdk.scanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One detected light tag: its decoded ID and its pose relative to the camera.
 */
public final class LightID implements Parcelable {
    private final long deviceId;
    /**
     * The tag's pose in the camera frame, a column-major 4x4 matrix.
     */
    private final float[] pose;

    public LightID(long deviceId, float[] pose) {
        this.deviceId = deviceId;
        this.pose = pose.clone();
    }

    public long getDeviceId() {
        return deviceId;
    }

    /**
     * The tag's pose in the frame the camera transform maps into: camera × pose.
     */
    public Transform transform(Transform camera) {
        Transform result = new Transform();
        android.opengl.Matrix.multiplyMM(result.getData(), 0, camera.getData(), 0, pose, 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(deviceId);
        dest.writeFloatArray(pose);
    }

    public static final Creator<LightID> CREATOR = new Creator<LightID>() {
        @Override
        public LightID createFromParcel(Parcel source) {
            return new LightID(source.readLong(), source.createFloatArray());
        }

        @Override
        public LightID[] newArray(int size) {
            return new LightID[size];
        }
    };

    @Override
    public String toString() {
        return "LightID{deviceId=" + deviceId + "}";
    }
}
