// Stand-in for Sceneform's HitTestResult (a 3D renderer, not served): a node hit by a touch.
package com.google.ar.sceneform;

public class HitTestResult {
    private Node node;

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }
}
