// Stand-in for Minecraft's RenderPipelines: the named pipelines and shared pipeline snippets.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    /**
     * This stub builds GUI_TEXTURED from no snippet, so it holds only its location, while
     * Minecraft builds it from GUI_TEXTURED_SNIPPET.
     */
    public static final RenderPipeline GUI_TEXTURED = RenderPipeline.builder()
            .withLocation(Identifier.withDefaultNamespace("pipeline/gui_textured"))
            .build();

    /**
     * Each snippet here is made from a name alone, while Minecraft's snippets carry the shaders,
     * uniforms and states that every pipeline built on them shares.
     */
    public static final RenderPipeline.Snippet MATRICES_PROJECTION_SNIPPET = new RenderPipeline.Snippet("matrices_projection");
    public static final RenderPipeline.Snippet MATRICES_FOG_LIGHT_DIR_SNIPPET = new RenderPipeline.Snippet("matrices_fog_light_dir");
    public static final RenderPipeline.Snippet GLOBALS_SNIPPET = new RenderPipeline.Snippet("globals");
    public static final RenderPipeline.Snippet FOG_SNIPPET = new RenderPipeline.Snippet("fog");
    public static final RenderPipeline.Snippet ENTITY_SNIPPET = new RenderPipeline.Snippet("entity");
    public static final RenderPipeline.Snippet TEXT_SNIPPET = new RenderPipeline.Snippet("text");
    public static final RenderPipeline.Snippet PARTICLE_SNIPPET = new RenderPipeline.Snippet("particle");
    public static final RenderPipeline.Snippet GUI_TEXTURED_SNIPPET = new RenderPipeline.Snippet("gui_textured");
    public static final RenderPipeline.Snippet END_PORTAL_SNIPPET = new RenderPipeline.Snippet("end_portal");
    /** The sky disc: a position-only fan. */
    public static final RenderPipeline SKY = RenderPipeline.builder(MATRICES_PROJECTION_SNIPPET)
            .withLocation(Identifier.withDefaultNamespace("pipeline/sky"))
            .withVertexFormat(DefaultVertexFormat.POSITION, VertexFormat.Mode.TRIANGLE_FAN)
            .build();
    public static final RenderPipeline SUNRISE_SUNSET = RenderPipeline.builder(MATRICES_PROJECTION_SNIPPET)
            .withLocation(Identifier.withDefaultNamespace("pipeline/sunrise_sunset"))
            .withVertexFormat(DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLE_FAN)
            .build();
    /** The sun and moon: textured quads from the celestials atlas. */
    public static final RenderPipeline CELESTIAL = RenderPipeline.builder(MATRICES_PROJECTION_SNIPPET)
            .withLocation(Identifier.withDefaultNamespace("pipeline/celestial"))
            .withSampler("Sampler0")
            .withVertexFormat(DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS)
            .build();
    /**
     * No pipeline in this stub sets shaders, blending or depth testing, which Minecraft's
     * pipelines define.
     */
    public static final RenderPipeline ENTITY_CUTOUT = RenderPipeline.builder(ENTITY_SNIPPET)
            .withLocation(Identifier.withDefaultNamespace("pipeline/entity_cutout"))
            .withVertexFormat(DefaultVertexFormat.ENTITY, VertexFormat.Mode.QUADS)
            .build();

    private RenderPipelines() {
    }
}
