// Stand-in for Sceneform's ShapeFactory (a 3D renderer, not served): shapes as renderables carrying their material and bounding box.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;

public final class ShapeFactory {
    private ShapeFactory() {
    }

    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) {
        return new ModelRenderable("cube", material, new Box(size, center));
    }

    public static ModelRenderable makeSphere(float radius, Vector3 center, Material material) {
        return new ModelRenderable("sphere", material, new Box(new Vector3(2 * radius, 2 * radius, 2 * radius), center));
    }

    public static ModelRenderable makeCylinder(float radius, float height, Vector3 center, Material material) {
        return new ModelRenderable("cylinder", material, new Box(new Vector3(2 * radius, height, 2 * radius), center));
    }
}
