// Stand-in for Sceneform's AnchorNode (a 3D renderer, not served): a node fixed in the world (no anchor tracking).
package com.google.ar.sceneform;

public class AnchorNode extends Node {
}
