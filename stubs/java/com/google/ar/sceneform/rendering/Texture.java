// Stand-in for Sceneform's Texture (a 3D renderer, not served): a bitmap texture with its sampler; nothing is uploaded to a GPU.
package com.google.ar.sceneform.rendering;

import android.graphics.Bitmap;
import java.util.concurrent.CompletableFuture;

public class Texture {
    public enum Usage { COLOR, NORMAL, DATA }

    private final Bitmap source;
    private final Usage usage;
    private final Sampler sampler;

    private Texture(Builder builder) {
        source = builder.source;
        usage = builder.usage;
        sampler = builder.sampler;
    }

    public Bitmap getSource() {
        return source;
    }

    public Usage getUsage() {
        return usage;
    }

    public Sampler getSampler() {
        return sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Bitmap source;
        private Usage usage = Usage.COLOR;
        private Sampler sampler = Sampler.builder().build();

        public Builder setSource(Bitmap bitmap) {
            source = bitmap;
            return this;
        }

        public Builder setUsage(Usage usage) {
            this.usage = usage;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        /**
         * Completes at once and uploads nothing; Sceneform builds the texture asynchronously and
         * sends it to the GPU.
         */
        public CompletableFuture<Texture> build() {
            if (source == null) {
                CompletableFuture<Texture> failed = new CompletableFuture<>();
                failed.completeExceptionally(new IllegalStateException("Texture has no source"));
                return failed;
            }
            return CompletableFuture.completedFuture(new Texture(this));
        }
    }

    public static class Sampler {
        public enum MagFilter { NEAREST, LINEAR }
        public enum MinFilter { NEAREST, LINEAR, NEAREST_MIPMAP_NEAREST, LINEAR_MIPMAP_NEAREST, NEAREST_MIPMAP_LINEAR, LINEAR_MIPMAP_LINEAR }

        private final MagFilter magFilter;
        private final MinFilter minFilter;

        private Sampler(Builder builder) {
            magFilter = builder.magFilter;
            minFilter = builder.minFilter;
        }

        public MagFilter getMagFilter() {
            return magFilter;
        }

        public MinFilter getMinFilter() {
            return minFilter;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Only the two filters are kept here; Sceneform's sampler builder also sets wrap modes.
         */
        public static final class Builder {
            private MagFilter magFilter = MagFilter.LINEAR;
            private MinFilter minFilter = MinFilter.LINEAR_MIPMAP_LINEAR;

            public Builder setMagFilter(MagFilter filter) {
                magFilter = filter;
                return this;
            }

            public Builder setMinFilter(MinFilter filter) {
                minFilter = filter;
                return this;
            }

            public Sampler build() {
                return new Sampler(this);
            }
        }
    }
}
