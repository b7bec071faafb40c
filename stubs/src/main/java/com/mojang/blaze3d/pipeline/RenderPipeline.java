// Stand-in for Blaze3D's RenderPipeline: a named drawing setup (location, snippets, shaders, samplers, defines, vertex format, states); nothing is drawn.
package com.mojang.blaze3d.pipeline;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.Identifier;

public final class RenderPipeline {
    private final Identifier location;

    private Builder settings;

    private RenderPipeline(Identifier location) {
        this.location = location;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A builder that starts from the named shared setups. */
    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        // Only the snippets' names are kept here, while the real builder also takes on the
        // settings each snippet carries.
        builder.snippets.addAll(List.of(snippets));
        return builder;
    }

    public List<Snippet> getSnippets() {
        return List.copyOf(settings.snippets);
    }

    @Nullable
    public Identifier getVertexShader() {
        return settings.vertexShader;
    }

    @Nullable
    public Identifier getFragmentShader() {
        return settings.fragmentShader;
    }

    public List<String> getSamplers() {
        return List.copyOf(settings.samplers);
    }

    public Map<String, Object> getShaderDefines() {
        return Map.copyOf(settings.defines);
    }

    @Nullable
    public VertexFormat getVertexFormat() {
        return settings.vertexFormat;
    }

    @Nullable
    public VertexFormat.Mode getVertexFormatMode() {
        return settings.mode;
    }

    @Nullable
    public DepthStencilState getDepthStencilState() {
        return settings.depthStencil;
    }

    @Nullable
    public ColorTargetState getColorTargetState() {
        return settings.colorTarget;
    }

    public boolean isCull() {
        return settings.cull;
    }

    /** A named setup that several pipelines start from. */
    public record Snippet(String name) {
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
        private final List<Snippet> snippets = new java.util.ArrayList<>();
        private Identifier vertexShader;
        private Identifier fragmentShader;
        private final List<String> samplers = new java.util.ArrayList<>();
        private final Map<String, Object> defines = new LinkedHashMap<>();
        private VertexFormat vertexFormat;
        private VertexFormat.Mode mode;
        private DepthStencilState depthStencil;
        private ColorTargetState colorTarget;
        private boolean cull = true;

        private Builder() {
        }

        public Builder withVertexShader(Identifier shader) {
            this.vertexShader = shader;
            return this;
        }

        /** A shader of the minecraft namespace. */
        public Builder withVertexShader(String shader) {
            return withVertexShader(Identifier.withDefaultNamespace(shader));
        }

        public Builder withFragmentShader(Identifier shader) {
            this.fragmentShader = shader;
            return this;
        }

        public Builder withFragmentShader(String shader) {
            return withFragmentShader(Identifier.withDefaultNamespace(shader));
        }

        public Builder withSampler(String sampler) {
            samplers.add(sampler);
            return this;
        }

        public Builder withShaderDefine(String name, int value) {
            defines.put(name, value);
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.Mode mode) {
            this.vertexFormat = format;
            this.mode = mode;
            return this;
        }

        public Builder withDepthStencilState(DepthStencilState state) {
            this.depthStencil = state;
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            this.colorTarget = state;
            return this;
        }

        public Builder withCull(boolean cull) {
            this.cull = cull;
            return this;
        }

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public RenderPipeline build() {
            // Only a missing location is checked here, while the real build also throws when a
            // shader or the vertex format is missing.
            if (location == null) {
                throw new IllegalStateException("Pipeline has no location");
            }
            RenderPipeline pipeline = new RenderPipeline(location);
            // The pipeline keeps this builder itself rather than a copy, so later builder calls
            // still change what its getters return; the real build copies the settings into the
            // pipeline.
            pipeline.settings = this;
            return pipeline;
        }
    }
}
