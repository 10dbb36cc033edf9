// Stand-in for Sceneform's RenderableInstance (a 3D renderer, not served): a renderable attached to one node; a model's animations and glTF asset (none here).
package com.google.ar.sceneform.rendering;

import android.animation.ObjectAnimator;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.animation.ModelAnimation;

public class RenderableInstance {
    private final Renderable renderable;
    private final Node node;

    public RenderableInstance(Node node, Renderable renderable) {
        this.node = node;
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public Node getNode() {
        return node;
    }

    /** The loaded glTF asset; the stand-in parses no glTF, so there is none. */
    public FilamentAsset getFilamentAsset() {
        return null;
    }

    public int getAnimationCount() {
        return 0;
    }

    public boolean hasAnimations() {
        return getAnimationCount() > 0;
    }

    public ModelAnimation getAnimation(int index) {
        throw new IndexOutOfBoundsException("No animation " + index);
    }

    /** Plays every animation of the model; with none, nothing. */
    public ObjectAnimator animate(boolean repeat) {
        return null;
    }

    public void destroy() {
    }
}
