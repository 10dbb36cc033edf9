// Stand-in for Sceneform's ResourceManager (a 3D renderer, not served): the renderer's resource cache (nothing to hold).
package com.google.ar.sceneform.rendering;

public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
    }
}
