// Stand-in for Filament's MaterialInstance (a renderer, not served): a material's parameter values.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class MaterialInstance {
    private final Material material;
    private final Map<String, float[]> parameters = new HashMap<>();

    MaterialInstance(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public void setParameter(String name, float x, float y, float z, float w) {
        parameters.put(name, new float[] {x, y, z, w});
    }
}
