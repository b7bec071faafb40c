package telrira.botania.client.core.helper;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.DepthStencilState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.CompareOp;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.xplat.BotaniaConfig;

/**
 * Botania's custom shader pipelines and the fallback system.
 *
 * <p>Whether a pipeline may be used is decided by {@link #usable}: a pipeline that fails to compile
 * is reported once in the log, and render types built with {@link #shaded} then switch to their
 * vanilla fallback instead of crashing.</p>
 */
public final class BotaniaShaders {
    /** The doppleganger entity shader. */
    public static final RenderPipeline DOPPLEGANGER = RenderPipeline.builder(
                    RenderPipelines.MATRICES_FOG_LIGHT_DIR_SNIPPET,
                    RenderPipelines.GLOBALS_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/doppleganger"))
            .withVertexShader(ResourceLocationHelper.prefix("core/doppleganger"))
            .withFragmentShader(ResourceLocationHelper.prefix("core/doppleganger"))
            .withSampler("Sampler0")
            .withSampler("Sampler1")
            .withSampler("Sampler2")
            .withVertexFormat(DefaultVertexFormat.ENTITY, VertexFormat.Mode.QUADS)
            .withDepthStencilState(DepthStencilState.DEFAULT)
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withCull(false)
            .build();

    /** The pylon shader, on the entity snippet with an extra sampler. */
    public static final RenderPipeline PYLON = RenderPipeline.builder(
                    RenderPipelines.ENTITY_SNIPPET,
                    RenderPipelines.GLOBALS_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/pylon"))
            .withFragmentShader(ResourceLocationHelper.prefix("core/pylon"))
            .withSampler("Sampler1")
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withCull(false)
            .build();

    /** Lightmapped text-style pipelines. */
    public static final RenderPipeline MANA_POOL = lightmapped("mana_pool");
    public static final RenderPipeline TERRA_PLATE = lightmapped("terra_plate_rune");
    public static final RenderPipeline ENCHANTER = lightmapped("enchanter_rune");

    /** The halo pipeline, depth-tested and back-face culled. */
    public static final RenderPipeline HALO = halo("halo", true);
    /** The same halo pipeline without back-face culling. */
    public static final RenderPipeline HALO_NO_CULL = halo("halo_no_cull", false);

    /** Additive film-grain particle, depth-tested without depth writes. */
    public static final RenderPipeline FILM_GRAIN_PARTICLE = RenderPipeline.builder(
                    RenderPipelines.PARTICLE_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/film_grain_particle"))
            .withFragmentShader(ResourceLocationHelper.prefix("core/film_grain_particle"))
            .withColorTargetState(new ColorTargetState(BlendFunction.LIGHTNING))
            .withDepthStencilState(new DepthStencilState(CompareOp.LESS_THAN_OR_EQUAL, false))
            .build();

    /** The doppleganger boss bar - the textured GUI snippet with its own fragment shader. */
    public static final RenderPipeline DOPPLEGANGER_BAR = RenderPipeline.builder(
                    RenderPipelines.GUI_TEXTURED_SNIPPET,
                    RenderPipelines.GLOBALS_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/doppleganger_bar"))
            .withFragmentShader(ResourceLocationHelper.prefix("core/doppleganger_bar"))
            .build();

    /** Render type -> its pipeline and a vanilla-equivalent fallback. */
    private record Shaded(RenderPipeline pipeline, RenderType fallback) {
    }

    /**
     * Keys are only the exact render types returned by shaded(). Any other type misses here and
     * passes through resolve unchanged.
     */
    private static final Map<RenderType, Shaded> SHADED = new ConcurrentHashMap<>();
    /**
     * Holds pipelines that have already been warned about. add() is true only the first time, so
     * each failing pipeline logs a single warning however often it is checked.
     */
    private static final Set<RenderPipeline> REPORTED = ConcurrentHashMap.newKeySet();

    private BotaniaShaders() {
    }

    /** A text-snippet pipeline using vanilla's text vertex shader and a custom fragment shader. */
    private static RenderPipeline lightmapped(String name) {
        // The vertex shader is vanilla's un-prefixed text shader. Only the fragment shader comes
        // from Botania, so the vertex layout follows TEXT_SNIPPET.
        return RenderPipeline.builder(
                        RenderPipelines.TEXT_SNIPPET,
                        RenderPipelines.FOG_SNIPPET,
                        RenderPipelines.GLOBALS_SNIPPET)
                .withLocation(ResourceLocationHelper.prefix("pipeline/" + name))
                .withVertexShader("core/rendertype_text")
                .withFragmentShader(ResourceLocationHelper.prefix("core/" + name))
                .withSampler("Sampler0")
                .withSampler("Sampler2")
                .build();
    }

    /** A projection-snippet pipeline using the {@code position_tex_color} vertex shader and the halo fragment shader. */
    private static RenderPipeline halo(String name, boolean cull) {
        // HALO and HALO_NO_CULL differ only in culling. Each still needs its own name so the
        // pipeline locations stay distinct.
        return RenderPipeline.builder(
                        RenderPipelines.MATRICES_PROJECTION_SNIPPET,
                        RenderPipelines.GLOBALS_SNIPPET)
                .withLocation(ResourceLocationHelper.prefix("pipeline/" + name))
                .withVertexShader("core/position_tex_color")
                .withFragmentShader(ResourceLocationHelper.prefix("core/halo"))
                .withSampler("Sampler0")
                .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
                .withVertexFormat(DefaultVertexFormat.POSITION_TEX_COLOR, VertexFormat.Mode.QUADS)
                .withDepthStencilState(DepthStencilState.DEFAULT)
                .withCull(cull)
                .build();
    }

    /**
     * Whether {@code pipeline} compiles on the current device. Always false when shaders are
     * disabled in the config. A failure is logged once per pipeline and reported as false
     * instead of throwing.
     */
    public static boolean usable(RenderPipeline pipeline) {
        try {
            // The config is checked before compiling, so turning shaders off never touches the
            // device and never logs.
            if (!BotaniaConfig.client().useShaders()) {
                return false;
            }
            // This runs on every resolve() call, so the config toggle and compile state are
            // re-read each time rather than cached per render type.
            boolean valid = RenderSystem.getDevice().precompilePipeline(pipeline).isValid();
            if (!valid && REPORTED.add(pipeline)) {
                BotaniaAPI.LOGGER.warn("Botania shader pipeline {} failed to compile, using vanilla rendering instead",
                        pipeline.getLocation());
            }
            return valid;
        } catch (Throwable t) {
            if (REPORTED.add(pipeline)) {
                BotaniaAPI.LOGGER.warn("Botania shader pipeline {} is unavailable, using vanilla rendering instead",
                        pipeline.getLocation(), t);
            }
            return false;
        }
    }

    /**
     * Create a shader-backed render type and register a vanilla-equivalent fallback for it,
     * built from the same setup with the fallback pipeline.
     */
    public static RenderType shaded(String name, RenderPipeline shader, RenderPipeline fallback,
                                    Function<RenderPipeline, RenderSetup> setup) {
        // setup is called twice, once per pipeline, so it must build a fresh RenderSetup on each
        // call.
        RenderType type = RenderType.create(name, setup.apply(shader));
        // The fallback shares the setup function and differs only in its pipeline and its
        // "_fallback" name.
        SHADED.put(type, new Shaded(shader, RenderType.create(name + "_fallback", setup.apply(fallback))));
        return type;
    }

    /**
     * Map a render type through the fallback system: shader-backed types whose pipeline is not
     * usable are replaced by their fallback. Other render types pass through untouched.
     */
    public static RenderType resolve(RenderType type) {
        Shaded shaded = SHADED.get(type);
        // Falls back only when the pipeline is unusable right now. A type can switch between
        // shader and fallback from one call to the next.
        if (shaded != null && !usable(shaded.pipeline())) {
            return shaded.fallback();
        }
        return type;
    }

    /**
     * Packs a doppleganger shader tint: {@code red} carries the grain-intensity remap,
     * {@code green} the disfiguration remap, each clamped to 0..255.
     */
    public static int dopplegangerTint(float grainIntensity, float disfiguration) {
        // Maps grain 0.05 to 255 and 1.0 to 0. Values below 0.05 exceed 255 and are clamped.
        int r = Mth.clamp(Math.round((1 - (grainIntensity - 0.05f) / 0.95f) * 255), 0, 255);
        // Maps disfiguration 0.025 to 255 and 0.525 to 0. Anything past 0.525 clamps to 0.
        int g = Mth.clamp(Math.round((1 - (disfiguration - 0.025f) / 0.5f) * 255), 0, 255);
        // Alpha and blue are always 255; only red and green carry data.
        return ARGB.color(255, r, g, 255);
    }

    /**
     * Packs the doppleganger boss-bar tint: red = the grain intensity,
     * green = the HP fraction.
     */
    public static int dopplegangerBarTint(float grainIntensity, float hpFract) {
        // For example, 0.5 rounds to 128. Inputs outside 0..1 clamp to 0 or 255.
        int r = Mth.clamp(Math.round(grainIntensity * 255), 0, 255);
        int g = Mth.clamp(Math.round(hpFract * 255), 0, 255);
        return ARGB.color(255, r, g, 255);
    }
}
