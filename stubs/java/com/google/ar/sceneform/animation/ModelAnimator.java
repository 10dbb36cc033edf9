// Stand-in for Sceneform's ModelAnimator (a 3D renderer, not served): animators over a model's animation frames.
package com.google.ar.sceneform.animation;

import android.animation.ObjectAnimator;
import com.google.ar.sceneform.rendering.RenderableInstance;

public final class ModelAnimator {
    private ModelAnimator() {
    }

    /** Runs the animation's frame from the first to the last given frame. */
    public static ObjectAnimator ofAnimationFrame(RenderableInstance instance, int animationIndex, int... frames) {
        ObjectAnimator animator = ObjectAnimator.ofInt(instance.getAnimation(animationIndex), "frame", frames);
        animator.setAutoCancel(true);
        return animator;
    }
}
