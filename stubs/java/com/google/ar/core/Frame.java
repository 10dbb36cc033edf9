// Stand-in for ARCore's Frame (an AR device service, not served): one camera frame of a session.
package com.google.ar.core;

public class Frame {
    private final Camera camera;

    Frame(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
