/*
 * Plain data holder for focus values with separate state and command indexes; the nested enums
 * list three adjustment commands and five adjustment states.
 */
package tw.com.renritia.sdk.algo.jni;

public class FocusParameters {
    public float image_focus_value;
    public float adjust_focus_value;
    public int adjust_state_index;
    public int adjust_cmd_index;

    public enum FOCUS_ADJUST_CMD
    {
        FOCUS_ADJUST_IMAGE,
        FOCUS_ADJUST_ALG,
        FOCUS_ADJUST_NULL
    }

    public enum FOCUS_ADJUST_STATE
    {
        FOCUS_ADJUST_IMAGE_OK,
        FOCUS_ADJUST_IMAGE_ERROR,
        FOCUS_ADJUST_IMAGE_MORE,
        FOCUS_ADJUSTING,
        FOCUS_ADJUSTED
    }
}
