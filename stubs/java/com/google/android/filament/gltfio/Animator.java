// Stand-in for Filament's gltfio Animator (a renderer, not served): a glTF asset's animations.
package com.google.android.filament.gltfio;

public class Animator {
    private final int animationCount;

    public Animator(int animationCount) {
        this.animationCount = animationCount;
    }

    public int getAnimationCount() {
        return animationCount;
    }
}
