// Stand-in for Sceneform's Renderable (a 3D renderer, not served): what a node draws: its materials (one a submesh), collision shape and draw order; nothing is drawn.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;
import java.util.ArrayList;
import java.util.List;

public abstract class Renderable {
    protected final List<Material> materials = new ArrayList<>();
    private CollisionShape collisionShape;
    private int renderPriority = 4;

    protected Renderable() {
    }

    protected Renderable(Renderable other) {
        for (Material material : other.materials) {
            materials.add(material.makeCopy());
        }
        collisionShape = other.collisionShape;
        renderPriority = other.renderPriority;
    }

    public abstract Renderable makeCopy();

    public Renderable copy() {
        return makeCopy();
    }

    public int getSubmeshCount() {
        return materials.size();
    }

    public Material getMaterial() {
        return getMaterial(0);
    }

    public Material getMaterial(int submeshIndex) {
        return materials.get(submeshIndex);
    }

    public void setMaterial(Material material) {
        setMaterial(0, material);
    }

    public void setMaterial(int submeshIndex, Material material) {
        materials.set(submeshIndex, material);
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    public int getRenderPriority() {
        return renderPriority;
    }

    public void setRenderPriority(int renderPriority) {
        this.renderPriority = Math.max(0, Math.min(7, renderPriority));
    }
}
