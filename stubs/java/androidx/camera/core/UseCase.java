// Stand-in for CameraX's androidx.camera.core.UseCase (Google's Maven is not reachable); base of the use cases bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
