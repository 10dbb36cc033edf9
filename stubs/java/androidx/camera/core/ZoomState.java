// Stand-in for CameraX's androidx.camera.core.ZoomState; the camera's current zoom.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();
}
