/*
 * Mutable holder for Camera1 settings: a frame size, a recreate limit that starts at 4, a recreate
 * index that starts at 0, and an exposure time.
 */
package tw.com.renritia.sdk.algo.configuration;

public final class Camera1Config {

    /**
     * 图片尺寸
     */
    private FrameSize frameSize;

    /**
     * 相机重新创建的次数
     */
    private int recreateNum = 4;

    /**
     * Starts at 0, and the setter accepts any int with no check against recreateNum.
     */
    private int reCreateIndex;

    /**
     * 曝光时长
     */
    private float exposureTime;

    /**
     * No setter for exposureTime is declared here, so this returns 0.0 unless the field is set by
     * other means.
     */
    public final float getExposureTime() {
        return this.exposureTime;
    }

    public final FrameSize getFrameSize() {
        return this.frameSize;
    }

    public final int getReCreateIndex() {
        return this.reCreateIndex;
    }

    public final int getRecreateNum() {
        return this.recreateNum;
    }

    public final void setFrameSize(FrameSize frameSize) {
        this.frameSize = frameSize;
    }

    public final void setReCreateIndex(int reCreateIndex) {
        this.reCreateIndex = reCreateIndex;
    }

    public final void setRecreateNum(int recreateNum) {
        this.recreateNum = recreateNum;
    }


    @Override
    public String toString() {
        // A null frameSize prints as null, and the exposure value is wrapped in single quotes.
        return "Camera1Config{pic_size=" + this.frameSize + ", recreateNum=" + this.recreateNum + ", reCreateIndex=" + this.reCreateIndex + ", exposure_time='" + this.exposureTime + "'}";
    }

}
