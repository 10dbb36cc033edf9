/*
 * Adds camera choice, release, and attaching or detaching a QuicmoCallBack for results to the
 * camera lifecycle.
 */
package tw.com.renritia.sdk.algo.camera;

import tw.com.renritia.sdk.algo.interfaces.QuicmoCallBack;

public interface IEngine extends ICameraCycleLife {
    void initCamera(boolean useCamera2);

    void release();

    boolean isUsedCamera2();

    void attach(QuicmoCallBack callBack);

    void detach();

}
