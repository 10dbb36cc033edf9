// Stand-in for Filament's gltfio FilamentAsset (a renderer, not served): a loaded glTF asset.
package com.google.android.filament.gltfio;

import com.google.android.filament.MaterialInstance;

/**
 * Returns the arrays given to its public constructor, unlike Filament, whose assets come from its
 * loader over native data.
 */
public class FilamentAsset {
    private final int[] entities;
    private final MaterialInstance[] materialInstances;
    private final Animator animator;

    public FilamentAsset(int[] entities, MaterialInstance[] materialInstances, Animator animator) {
        this.entities = entities;
        this.materialInstances = materialInstances;
        this.animator = animator;
    }

    public int[] getEntities() {
        return entities;
    }

    public MaterialInstance[] getMaterialInstances() {
        return materialInstances;
    }

    public Animator getAnimator() {
        return animator;
    }
}
