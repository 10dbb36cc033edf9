/*
 * Plain data holder for exposure values and an adjustment state index, plus two state constants.
 */
package tw.com.renritia.sdk.algo.jni;

public class ExposureParameters {
    public float image_exp_value;
    public float adjust_exp_value;
    public int adjust_state_index;

    public enum EXP_ADJUST_STATE {
        EXPOSURE_ADJUSTING,
        EXPOSURE_ADJUSTED
    }
}
