// Stand-in for Filament's RenderableManager (a renderer, not served): which entity draws with which material instance.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class RenderableManager {
    private final Map<Integer, MaterialInstance[]> renderables = new HashMap<>();

    /** The instance of entity's renderable component, 0 when it has none. */
    public int getInstance(int entity) {
        return renderables.containsKey(entity) ? entity : 0;
    }

    public void setMaterialInstanceAt(int instance, int primitiveIndex, MaterialInstance materialInstance) {
        MaterialInstance[] primitives = renderables.get(instance);
        if (primitives != null && primitiveIndex < primitives.length) {
            primitives[primitiveIndex] = materialInstance;
        }
    }
}
