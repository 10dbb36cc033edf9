/*
 * Callback through which a listener receives each changed CameraParams object.
 */
package tw.com.renritia.sdk.algo.camera;

import tw.com.renritia.sdk.algo.jni.CameraParams;

public interface ICameraParamsListener {

    /**
     * 参数发生变化时回调
     */
    void onParamsChange(CameraParams params);

}
