// Stand-in for Sceneform's Camera (a 3D renderer, not served): the scene's camera node with its clip planes.
package com.google.ar.sceneform;

public class Camera extends Node {
    private float nearClipPlane = 0.01f;
    private float farClipPlane = 30f;

    public float getNearClipPlane() {
        return nearClipPlane;
    }

    public void setNearClipPlane(float nearClipPlane) {
        this.nearClipPlane = nearClipPlane;
    }

    public float getFarClipPlane() {
        return farClipPlane;
    }

    public void setFarClipPlane(float farClipPlane) {
        this.farClipPlane = farClipPlane;
    }
}
