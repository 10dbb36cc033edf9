/*
 * Lifecycle a camera engine exposes: init and stopAll may throw SdkException, getStatus reports
 * state, and setPreview binds a TextureView.
 */
package tw.com.renritia.sdk.algo.camera;

import android.view.TextureView;

import tw.com.renritia.sdk.algo.engine.QuicmoManager;
import tw.com.renritia.sdk.algo.engine.SdkException;

public interface ICameraCycleLife {
    void init() throws SdkException;

    void stopAll() throws SdkException;

    QuicmoManager.STATUS getStatus();

    void setPreview(TextureView texture);
}
