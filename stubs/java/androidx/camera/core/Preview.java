// Stand-in for CameraX's androidx.camera.core.Preview; the use case that feeds a preview surface.
package androidx.camera.core;

import android.view.Surface;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;
    private final int targetRotation;

    private Preview(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public static final class Builder {
        public Preview build() {
            // Always ROTATION_0, and there is no setter; CameraX defaults to the default display's
            // rotation at creation.
            return new Preview(Surface.ROTATION_0);
        }
    }
}
