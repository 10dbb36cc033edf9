// Stand-in for Sceneform's Material (a 3D renderer, not served): a material's named parameters, kept in a map (no shader runs).
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Material {
    private final Object source;
    private final Map<String, Object> parameters = new HashMap<>();

    private Material(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /** The value last set under name, or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public Material makeCopy() {
        Material copy = new Material(source);
        copy.parameters.putAll(parameters);
        return copy;
    }

    public void setBoolean(String name, boolean value) {
        parameters.put(name, value);
    }

    public void setFloat(String name, float value) {
        parameters.put(name, value);
    }

    public void setFloat3(String name, Color color) {
        parameters.put(name, new float[] {color.r, color.g, color.b});
    }

    public void setFloat4(String name, Color color) {
        parameters.put(name, new float[] {color.r, color.g, color.b, color.a});
    }

    public void setTexture(String name, Texture texture) {
        parameters.put(name, texture);
    }

    public void setExternalTexture(String name, ExternalTexture texture) {
        parameters.put(name, texture);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Object source;

        public Builder setSource(Context context, int resourceId) {
            source = resourceId;
            return this;
        }

        public Builder setSource(Context context, Uri uri) {
            source = uri;
            return this;
        }

        /**
         * Completes at once and never reads the source, even a null one; Sceneform loads the
         * material from its source asynchronously.
         */
        public CompletableFuture<Material> build() {
            return CompletableFuture.completedFuture(new Material(source));
        }
    }
}
