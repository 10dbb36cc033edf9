// Stand-in for Sceneform's Scene (a 3D renderer, not served): the root of the node tree, its camera and per-frame listeners.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final Camera camera = new Camera();
    private final List<OnUpdateListener> listeners = new ArrayList<>();

    public Camera getCamera() {
        return camera;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Nothing is drawn on screen here, so no touch hits a node. */
    public List<HitTestResult> hitTestAll(MotionEvent motionEvent) {
        return new ArrayList<>();
    }

    /** One frame: the listeners, then onUpdate of the camera and every enabled node. */
    public void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(frameTime);
        }
        camera.dispatchUpdate(frameTime);
        for (Node child : getChildren()) {
            child.dispatchUpdate(frameTime);
        }
    }
}
