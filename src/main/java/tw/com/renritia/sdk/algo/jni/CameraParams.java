/*
 * Mutable holder of camera readings passed between Java and native detection: previous and current
 * ISO, exposure time, focus value, exposure and focus parameter objects, and up/down flags. Native
 * code hands instances to EventPublisher.cameraParamsCallBack, and JniUtil.detectQuicmo passes one
 * into native detection, building a default when given null.
 */
package tw.com.renritia.sdk.algo.jni;

public class CameraParams {
    private int preIosValue;
    private int curIosValue;
    private float exposureTime;
    private float focusValue;
    private ExposureParameters exp_param;
    private FocusParameters focus_param;
    /**
     * Both direction flags start false and change only through setDown and setUp.
     */
    private boolean down = false;
    private boolean up = false;

    /**
     * The int field is widened to float on return, while setCurIosValue takes an int.
     */
    public float getCurIosValue() {
        return curIosValue;
    }

    public ExposureParameters getExpParam() {
        return exp_param;
    }

    public float getExposureTime() {
        return exposureTime;
    }

    public FocusParameters getFocusParam() {
        return focus_param;
    }

    public float getFocusValue() {
        return focusValue;
    }

    public int getPreISOValue() {
        return preIosValue;
    }

    public boolean isDown() {
        return down;
    }

    public boolean isUp() {
        return up;
    }

    public void setCurIosValue(int curIosValue) {
        this.curIosValue = curIosValue;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public void setExpParam(ExposureParameters exp_param) {
        this.exp_param = exp_param;
    }

    public void setExposureTime(float exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setFocusParam(FocusParameters focus_param) {
        this.focus_param = focus_param;
    }

    public void setFocusValue(float focusValue) {
        this.focusValue = focusValue;
    }

    public void setPreIosValue(int preIosValue) {
        this.preIosValue = preIosValue;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
