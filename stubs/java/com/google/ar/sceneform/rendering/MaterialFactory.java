// Stand-in for Sceneform's MaterialFactory (a 3D renderer, not served): coloured materials.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import java.util.concurrent.CompletableFuture;

public final class MaterialFactory {
    public static final String MATERIAL_COLOR = "color";

    private MaterialFactory() {
    }

    /**
     * Sourceless here, holding only the colour; Sceneform loads a bundled colour material.
     */
    public static CompletableFuture<Material> makeOpaqueWithColor(Context context, Color color) {
        return Material.builder().build().thenApply(material -> {
            material.setFloat3(MATERIAL_COLOR, color);
            return material;
        });
    }

    public static CompletableFuture<Material> makeTransparentWithColor(Context context, Color color) {
        return Material.builder().build().thenApply(material -> {
            material.setFloat4(MATERIAL_COLOR, color);
            return material;
        });
    }
}
