// Stand-in for Sceneform's PlaneRenderer (a 3D renderer, not served): the drawing of detected planes (none here).
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
