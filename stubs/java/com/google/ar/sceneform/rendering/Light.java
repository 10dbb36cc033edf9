// Stand-in for Sceneform's Light (a 3D renderer, not served): a light's settings (nothing is lit).
package com.google.ar.sceneform.rendering;

public class Light {
    public enum Type { POINT, DIRECTIONAL, SPOTLIGHT, FOCUSED_SPOTLIGHT }

    private final Type type;
    private final Color color;
    private final float intensity;
    private final float falloffRadius;

    /**
     * Values are fixed once built; Sceneform's Light also has setters such as setColor and
     * setIntensity for changing a built light.
     */
    private Light(Builder builder) {
        type = builder.type;
        color = builder.color;
        intensity = builder.intensity;
        falloffRadius = builder.falloffRadius;
    }

    public Type getType() {
        return type;
    }

    public Color getColor() {
        return color;
    }

    public float getIntensity() {
        return intensity;
    }

    public float getFalloffRadius() {
        return falloffRadius;
    }

    public static Builder builder(Type type) {
        return new Builder(type);
    }

    public static final class Builder {
        private final Type type;
        private Color color = new Color();
        private float intensity = 2500;
        private float falloffRadius = 10;

        private Builder(Type type) {
            this.type = type;
        }

        public Builder setColor(Color color) {
            this.color = color;
            return this;
        }

        public Builder setIntensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder setFalloffRadius(float falloffRadius) {
            this.falloffRadius = falloffRadius;
            return this;
        }

        public Light build() {
            return new Light(this);
        }
    }
}
