// Stand-in for Sceneform's ModelAnimation (a 3D renderer, not served): one animation of a model.
package com.google.ar.sceneform.animation;

public interface ModelAnimation {
    int getFrameCount();
}
