// Stand-in for CameraX's androidx.camera.core.CameraInfo; observable state of a camera.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
