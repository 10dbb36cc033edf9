// Stand-in for Sceneform's ModelRenderable (a 3D renderer, not served): a model: a shape with its material, or a glTF source (kept, not parsed).
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import com.google.ar.sceneform.collision.CollisionShape;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    private final Object source;

    ModelRenderable(Object source, Material material, CollisionShape shape) {
        this.source = source;
        if (material != null) {
            materials.add(material);
        }
        setCollisionShape(shape);
    }

    private ModelRenderable(ModelRenderable other) {
        super(other);
        source = other.source;
    }

    public Object getSource() {
        return source;
    }

    @Override
    public ModelRenderable makeCopy() {
        return new ModelRenderable(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Object source;

        public Builder setSource(Context context, Uri uri) {
            source = uri;
            return this;
        }

        public Builder setSource(Context context, int resourceId) {
            source = resourceId;
            return this;
        }

        /**
         * Ignored here, like setAsyncLoadEnabled; Sceneform uses both to choose how the model
         * loads.
         */
        public Builder setIsFilamentGltf(boolean isFilamentGltf) {
            return this;
        }

        public Builder setAsyncLoadEnabled(boolean asyncLoadEnabled) {
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            if (source == null) {
                CompletableFuture<ModelRenderable> failed = new CompletableFuture<>();
                failed.completeExceptionally(new IllegalStateException("ModelRenderable has no source"));
                return failed;
            }
            // Never parsed here: one sourceless material, no collision shape; Sceneform reads both
            // from the model.
            return CompletableFuture.completedFuture(new ModelRenderable(source, Material.builder().build().join(), null));
        }
    }
}
