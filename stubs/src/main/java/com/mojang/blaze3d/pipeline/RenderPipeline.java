// Stand-in for Blaze3D's RenderPipeline: a named drawing setup; only its location is kept, nothing is drawn.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipeline {
    private final Identifier location;

    private RenderPipeline(Identifier location) {
        this.location = location;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Identifier getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "RenderPipeline[" + location + "]";
    }

    public static final class Builder {
        private Identifier location;

        private Builder() {
        }

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public RenderPipeline build() {
            if (location == null) {
                throw new IllegalStateException("Pipeline has no location");
            }
            return new RenderPipeline(location);
        }
    }
}
