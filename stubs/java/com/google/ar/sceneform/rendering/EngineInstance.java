// Stand-in for Sceneform's EngineInstance (a 3D renderer, not served): the render engine holder.
package com.google.ar.sceneform.rendering;

import com.google.android.filament.Engine;

public final class EngineInstance {
    private static final EngineInstance INSTANCE = new EngineInstance();
    private final Engine engine = new Engine();

    private EngineInstance() {
    }

    public static EngineInstance getEngine() {
        return INSTANCE;
    }

    public Engine getFilamentEngine() {
        return engine;
    }
}
