// Stand-in for Filament's Material (a renderer, not served): a compiled material package, kept as bytes.
package com.google.android.filament;

import java.nio.Buffer;

public class Material {
    private final Buffer payload;

    private Material(Buffer payload) {
        this.payload = payload;
    }

    public MaterialInstance createInstance() {
        return new MaterialInstance(this);
    }

    public static class Builder {
        private Buffer payload;

        public Builder payload(Buffer buffer, int size) {
            payload = buffer;
            return this;
        }

        public Material build(Engine engine) {
            return new Material(payload);
        }
    }
}
