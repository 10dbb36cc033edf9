/*
 * Relays native callbacks for algorithm logs and camera parameter changes to at most one
 * registered listener each, held in static fields shared by every caller; JniUtil exposes the add
 * and remove methods.
 */
package tw.com.renritia.sdk.algo.jni;

import java.util.List;

import tw.com.renritia.sdk.algo.camera.ICameraParamsListener;
import tw.com.renritia.sdk.algo.network.grpc.IAlgLogCallbackListener;
import tw.com.renritia.sdk.algo.utils.LogUtils;

class EventPublisher {
    private static ICameraParamsListener mCameraParamsListener;
    private static IAlgLogCallbackListener mAlgLogListener;

    /**
     * Replaces any earlier listener rather than adding to a list; passing null has the same effect
     * as removeCameraParamsChangeListener.
     */
    public static void addCameraParamsChangeListener(ICameraParamsListener iCameraParamsListener) {
        mCameraParamsListener = iCameraParamsListener;
    }

    public static void addLogListener(IAlgLogCallbackListener logListener) {
        mAlgLogListener = logListener;
    }

    // Called from native code
    private static void algLogsUpdateCallBack(List<String> logs) {
        // Reads the field once so the null check and the call use the same listener even if it is
        // removed meanwhile.
        IAlgLogCallbackListener listener = mAlgLogListener;
        if (logs != null && listener != null) {
            LogUtils.i("algLogsUpdateCallBack :" + logs.size());
            listener.onLogsCallback(logs);
        }
    }

    /**
     * Callback from Native Code
     */
    public static void cameraParamsCallBack(CameraParams cameraParams) {
        ICameraParamsListener listener = mCameraParamsListener;
        if (cameraParams != null && listener != null) {
            LogUtils.i("cameraParams call back");
            listener.onParamsChange(cameraParams);
        }
    }

    public static void removeCameraParamsChangeListener() {
        mCameraParamsListener = null;
    }

    public static void removeLogListener() {
        mAlgLogListener = null;
    }
}
