// Stand-in for CameraX's androidx.camera.core.ViewPort; the crop ratio shared by the use cases.
package androidx.camera.core;

import android.util.Rational;

public final class ViewPort {
    private final Rational aspectRatio;
    private final int rotation;

    private ViewPort(Rational aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    public static final class Builder {
        private final Rational aspectRatio;
        private final int rotation;

        public Builder(Rational aspectRatio, int rotation) {
            this.aspectRatio = aspectRatio;
            this.rotation = rotation;
        }

        public ViewPort build() {
            // Has no scale type; CameraX's ViewPort defaults to FILL_CENTER.
            return new ViewPort(aspectRatio, rotation);
        }
    }
}
