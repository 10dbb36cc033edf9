// Stand-in for CameraX's androidx.camera.core.MeteringPoint; a normalised point of the preview.
package androidx.camera.core;

public class MeteringPoint {
    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
