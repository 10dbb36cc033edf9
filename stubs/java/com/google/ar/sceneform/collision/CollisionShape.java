// Stand-in for Sceneform's CollisionShape (a 3D renderer, not served): the shape a node is hit-tested against.
package com.google.ar.sceneform.collision;

public abstract class CollisionShape {
}
