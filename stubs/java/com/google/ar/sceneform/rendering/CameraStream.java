// Stand-in for Sceneform's CameraStream (a 3D renderer, not served): the camera image drawn behind the scene (none here).
package com.google.ar.sceneform.rendering;

public class CameraStream {
    private int renderPriority = 7;

    public int getRenderPriority() {
        return renderPriority;
    }

    public void setRenderPriority(int renderPriority) {
        this.renderPriority = renderPriority;
    }
}
