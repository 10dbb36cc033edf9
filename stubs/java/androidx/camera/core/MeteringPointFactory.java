// Stand-in for CameraX's androidx.camera.core.MeteringPointFactory; maps view coordinates to 0..1.
package androidx.camera.core;

public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        // Plain division by the view size, with 0 for an unsized view, unlike CameraX's
        // transform-aware factories.
        return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
    }
}
