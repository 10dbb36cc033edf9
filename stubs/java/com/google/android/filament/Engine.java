// Stand-in for Filament's Engine (a renderer, not served): the engine that owns renderables.
package com.google.android.filament;

public class Engine {
    private final RenderableManager renderableManager = new RenderableManager();

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }
}
