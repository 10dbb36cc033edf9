/*
 * Generic light-detection contract: init with preview size and format, then frameOnResult for
 * frame data and detectResponse for result lists.
 */
package tw.com.renritia.sdk.algo.camera;

import android.util.Size;

import java.util.List;

import tw.com.renritia.sdk.algo.jni.CameraParams;

public interface LightDetectInterface<T> {

    void init(Size previewSize, int format);


    void detectResponse(List<? extends T> results);

    void frameOnResult(float[] mGrayData, byte[] cropData, int width, int height, int rotation, int relativeWidth, CameraParams params);
}
