package telrira.botania.client.render.world;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.DestFactor;
import com.mojang.blaze3d.platform.SourceFactor;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributeProbe;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.MoonPhase;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector4f;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.client.core.handler.ClientTickHandler;
import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * Thin helper over the GPU pipeline for the Botania sky renderers.
 * Provides the {@code botania:sky_*} pipelines plus vanilla-like sky elements
 * (sky discs, sunrise streak, stars, sun and moon) drawn into the main render target.
 */
public final class SkyDrawHelper {

    private SkyDrawHelper() {}

    /**
     * Per-frame snapshot of the environment state, captured from the camera's
     * environment attribute probe and handed to the sky renderers.
     */
    public record Frame(ClientLevel level, float partialTicks, float timeOfDay, float rainLevel,
                        float starBrightness, long dayTime, float animTicks) {
        /** Mirrors the time of day past noon. */
        public float effectiveCelestialAngle() {
            // timeOfDay is in [0, 1), so the result stays within [0, 0.5]; for example 0.75 maps
            // to 0.25, and 0.5 maps to itself.
            return timeOfDay > 0.5F ? 0.5F - (timeOfDay - 0.5F) : timeOfDay;
        }
    }

    /** Standard alpha blending for color, alpha written as-is. */
    private static final BlendFunction SKY_TRANSLUCENT = new BlendFunction(SourceFactor.SRC_ALPHA,
            DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);

    /** Translucent textured pipeline; {@code botania:sky_textured_translucent}. */
    public static final RenderPipeline TEXTURED_TRANSLUCENT = RenderPipeline.builder(RenderPipelines.MATRICES_PROJECTION_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/sky_textured_translucent"))
            .withVertexShader("core/position_tex")
            .withFragmentShader("core/position_tex")
            .withSampler("Sampler0")
            .withColorTargetState(new ColorTargetState(SKY_TRANSLUCENT))
            .withVertexFormat(DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS)
            .withCull(false)
            .build();

    /** Additively blended textured pipeline; {@code botania:sky_textured_additive}. */
    public static final RenderPipeline TEXTURED_ADDITIVE = RenderPipeline.builder(RenderPipelines.MATRICES_PROJECTION_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/sky_textured_additive"))
            .withVertexShader("core/position_tex")
            .withFragmentShader("core/position_tex")
            .withSampler("Sampler0")
            .withColorTargetState(new ColorTargetState(BlendFunction.OVERLAY))
            .withVertexFormat(DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS)
            .withCull(false)
            .build();

    /** Translucent stars pipeline; {@code botania:sky_stars_translucent}. */
    public static final RenderPipeline STARS_TRANSLUCENT = RenderPipeline.builder(RenderPipelines.MATRICES_PROJECTION_SNIPPET)
            .withLocation(ResourceLocationHelper.prefix("pipeline/sky_stars_translucent"))
            .withVertexShader("core/stars")
            .withFragmentShader("core/stars")
            .withColorTargetState(new ColorTargetState(SKY_TRANSLUCENT))
            .withVertexFormat(DefaultVertexFormat.POSITION, VertexFormat.Mode.QUADS)
            .withCull(false)
            .build();

    private static final List<RenderPipeline> PIPELINES = List.of(TEXTURED_TRANSLUCENT, TEXTURED_ADDITIVE,
            STARS_TRANSLUCENT);

    private static final Identifier SUN_SPRITE = Identifier.withDefaultNamespace("sun");

    /** Callers must register every pipeline here from their registration subscriber. */
    public static void registerPipelines(Consumer<RenderPipeline> registrations) {
        // Every pipeline in PIPELINES is handed over here; a pipeline missing from that list would
        // never be registered.
        PIPELINES.forEach(registrations);
    }

    /**
     * Snapshots this frame's environment state. {@code sunAngle} gives the
     * time of day; {@code starBrightness} is read from the same probe.
     */
    public static Frame captureFrame(ClientLevel level, Camera camera, float partialTicks) {
        EnvironmentAttributeProbe probe = camera.attributeProbe();
        float sunAngle = probe.getValue(EnvironmentAttributes.SUN_ANGLE, partialTicks);
        float timeOfDay = sunAngle / 360F;
        // Wraps into [0, 1): a sunAngle of 450 gives 1.25, which becomes 0.25, and -90 gives
        // -0.25, which becomes 0.75.
        timeOfDay -= (float)Math.floor(timeOfDay);
        float starBrightness = probe.getValue(EnvironmentAttributes.STAR_BRIGHTNESS, partialTicks);

        // fall back to the overworld clock when the default clock reads zero
        long dayTime = level.getDefaultClockTime();
        // Any reading of exactly zero triggers the fallback, including a default clock that really
        // stands at tick 0.
        if (dayTime == 0L) {
            dayTime = level.getOverworldClockTime();
        }

        return new Frame(level, partialTicks, timeOfDay, level.getRainLevel(partialTicks),
                starBrightness, dayTime, ClientTickHandler.total());
    }

    /** The combined model-view of the current pose over the given base matrix. */
    public static Matrix4f modelView(Matrix4fc orientation, PoseStack pose) {
        // The orientation is applied first, with the pose's matrix multiplied on its right.
        return new Matrix4f(orientation).mul(pose.last().pose());
    }

    /** Looks up a texture from the texture manager. */
    public static AbstractTexture texture(Identifier id) {
        return Minecraft.getInstance().getTextureManager().getTexture(id);
    }

    /**
     * Uploads {@code mesh} and draws it with {@code pipeline}. {@code mesh} is
     * consumed/closed. {@code texture}/{@code sampler} are bound only when both
     * are given. {@code modelView} and {@code colorModulator} are sent as a
     * dynamic transform.
     */
    public static void drawMesh(RenderPipeline pipeline, MeshData mesh, Matrix4fc modelView, Vector4f colorModulator,
                                @Nullable GpuTextureView texture, @Nullable GpuSampler sampler) {
        // try-with-resources closes the mesh even if the upload or the pass throws, so callers
        // must not touch the mesh after passing it in.
        try (MeshData m = mesh) {
            GpuBuffer vertexBuffer = pipeline.getVertexFormat().uploadImmediateVertexBuffer(m.vertexBuffer());
            int indexCount = m.drawState().indexCount();
            RenderSystem.AutoStorageIndexBuffer indices = RenderSystem.getSequentialBuffer(m.drawState().mode());
            // The shared sequential index buffer is requested for at least indexCount indices
            // before the draw uses them.
            GpuBuffer indexBuffer = indices.getBuffer(indexCount);

            GpuBufferSlice transforms = RenderSystem.getDynamicUniforms()
                    .writeTransform(modelView, colorModulator, new Vector3f(), new Matrix4f());

            RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
            // No clear colour or depth is given, so the pass draws over what the main target
            // already holds.
            try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder()
                    .createRenderPass(() -> "Botania sky", target.getColorTextureView(), OptionalInt.empty(),
                            target.getDepthTextureView(), OptionalDouble.empty())) {
                pass.setPipeline(pipeline);
                RenderSystem.bindDefaultUniforms(pass);
                pass.setUniform("DynamicTransforms", transforms);
                // If either one is null, nothing is bound to Sampler0, although the textured
                // pipelines declare that sampler; pass both or use the Identifier overload.
                if (texture != null && sampler != null) {
                    pass.bindTexture("Sampler0", texture, sampler);
                }
                pass.setVertexBuffer(0, vertexBuffer);
                pass.setIndexBuffer(indexBuffer, indices.type());
                pass.drawIndexed(0, 0, indexCount, 1);
            }
        }
    }

    /** Convenience: resolves the texture via {@link #texture} for you. */
    public static void drawMesh(RenderPipeline pipeline, MeshData mesh, Matrix4fc modelView, Vector4f colorModulator,
                                Identifier texture) {
        AbstractTexture tex = texture(texture);
        drawMesh(pipeline, mesh, modelView, colorModulator, tex.getTextureView(), tex.getSampler());
    }

    /** A static quad vertex buffer with its index count. */
    public record StaticQuads(GpuBuffer buffer, int indexCount) {}

    /** Draws a static star-quad buffer ({@code QUADS} index pattern) with the given pipeline. */
    public static void drawQuads(RenderPipeline pipeline, StaticQuads quads, Matrix4fc modelView,
                                 Vector4f colorModulator) {
        // The static buffer carries vertices only, so the shared QUADS index pattern supplies the
        // indices.
        RenderSystem.AutoStorageIndexBuffer indices = RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS);
        GpuBuffer indexBuffer = indices.getBuffer(quads.indexCount);

        GpuBufferSlice transforms = RenderSystem.getDynamicUniforms()
                .writeTransform(modelView, colorModulator, new Vector3f(), new Matrix4f());

        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder()
                .createRenderPass(() -> "Botania sky stars", target.getColorTextureView(), OptionalInt.empty(),
                        target.getDepthTextureView(), OptionalDouble.empty())) {
            pass.setPipeline(pipeline);
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", transforms);
            pass.setVertexBuffer(0, quads.buffer);
            pass.setIndexBuffer(indexBuffer, indices.type());
            pass.drawIndexed(0, 0, quads.indexCount, 1);
        }
    }

    /** Draws a static non-indexed vertex buffer (e.g. a {@code TRIANGLE_FAN}) with the given pipeline. */
    private static void drawFan(RenderPipeline pipeline, GpuBuffer buffer, int vertexCount, Matrix4fc modelView,
                                Vector4f colorModulator) {
        GpuBufferSlice transforms = RenderSystem.getDynamicUniforms()
                .writeTransform(modelView, colorModulator, new Vector3f(), new Matrix4f());

        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder()
                .createRenderPass(() -> "Botania sky fan", target.getColorTextureView(), OptionalInt.empty(),
                        target.getDepthTextureView(), OptionalDouble.empty())) {
            pass.setPipeline(pipeline);
            RenderSystem.bindDefaultUniforms(pass);
            pass.setUniform("DynamicTransforms", transforms);
            pass.setVertexBuffer(0, buffer);
            // The draw is non-indexed, so vertexCount must not exceed the vertices actually stored
            // in the buffer.
            pass.draw(0, vertexCount);
        }
    }

    /**
     * Starts a {@code QUADS} vertex builder on the shared client {@link Tesselator}.
     * The caller must build it into a {@link MeshData} before any other
     * {@code Tesselator} use, as the buffer is shared.
     */
    public static BufferBuilder begin(VertexFormat format) {
        // The builder uses the Tesselator's shared byte buffer, so building any other mesh before
        // buildOrThrow on this one would disturb it.
        return Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, format);
    }

    // --- vanilla-sky analogs --------------------------------------------------

    // Fixed meshes are built once on first use and reused every frame.
    private static GpuBuffer topSkyBuffer;
    private static GpuBuffer bottomSkyBuffer;
    private static GpuBuffer sunriseBuffer;
    private static StaticQuads vanillaStars;

    /** The sky-colored disc above the camera. */
    public static void drawSkyDisc(Matrix4fc modelView, int skyColor) {
        if (topSkyBuffer == null) topSkyBuffer = buildSkyDisc("Botania top sky", 16);
        // This count of 10 must match buildSkyDisc's vertex count; drawFan draws exactly this many
        // vertices from the buffer.
        drawFan(RenderPipelines.SKY, topSkyBuffer, 10, modelView, ARGB.vector4fFromARGB32(skyColor));
    }

    /** The opaque black disc below the horizon. */
    public static void drawDarkDisc(Matrix4fc modelView) {
        if (bottomSkyBuffer == null) bottomSkyBuffer = buildSkyDisc("Botania bottom sky", -16);
        // Lifting the disc built at Y = -16 by 12 places it at Y = -4 relative to the camera.
        Matrix4f mv = new Matrix4f(modelView).translate(0, 12, 0);
        drawFan(RenderPipelines.SKY, bottomSkyBuffer, 10, mv,
                new Vector4f(0F, 0F, 0F, 1F));
    }

    /** The sunrise/sunset streak around the horizon, flipped by the sign of {@code sin(sunAngle)}. */
    public static void drawSunriseAndSunset(Matrix4fc modelView, float sunAngle, int color) {
        float alpha = ARGB.alphaFloat(color);
        // Skips the draw when the streak is invisible; this also avoids a zero Z scale below and
        // avoids building the fan before it is needed.
        if (alpha <= 0.001F) return;
        if (sunriseBuffer == null) sunriseBuffer = buildSunriseFan();
        PoseStack pose = new PoseStack();
        pose.mulPose(Axis.XP.rotationDegrees(90F));
        // The streak turns 180 degrees when sin(sunAngle) is negative, so it appears on the
        // opposite horizon.
        float angle = Mth.sin(sunAngle) < 0F ? 180F : 0F;
        pose.mulPose(Axis.ZP.rotationDegrees(angle + 90F));
        // the streak's depth scales with the color's alpha
        Matrix4f mv = modelView(modelView, pose).scale(1F, 1F, alpha);
        // This count of 18 must match buildSunriseFan: one apex plus ring steps 0 through 16
        // inclusive.
        drawFan(RenderPipelines.SUNRISE_SUNSET, sunriseBuffer, 18, mv, ARGB.vector4fFromARGB32(color));
    }

    /** The vanilla 1500-star quad buffer, built once on first use. */
    public static StaticQuads vanillaStars() {
        if (vanillaStars == null) {
            vanillaStars = buildVanillaStars();
        }
        return vanillaStars;
    }

    /** {@link #vanillaStars} drawn with the given stars pipeline. */
    public static void drawVanillaStars(RenderPipeline pipeline, Matrix4fc modelView, Vector4f colorModulator) {
        drawQuads(pipeline, vanillaStars(), modelView, colorModulator);
    }

    /** The celestials atlas holding the sun and moon sprites. */
    private static TextureAtlas celestials() {
        return Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.CELESTIALS);
    }

    /** The sun sprite as one quad. */
    public static void drawSun(Matrix4fc modelView, float size, float alpha) {
        TextureAtlas atlas = celestials();
        TextureAtlasSprite sprite = atlas.getSprite(SUN_SPRITE);
        drawCelestialQuad(atlas, modelView, size, alpha,
                sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1());
    }

    /** The moon sprite for the given phase as one quad. */
    public static void drawMoon(Matrix4fc modelView, MoonPhase phase, float size, float alpha) {
        TextureAtlas atlas = celestials();
        // The sprite is looked up as "moon/" plus the phase's serialized name in the celestials
        // atlas.
        TextureAtlasSprite sprite = atlas.getSprite(
                Identifier.withDefaultNamespace("moon/" + phase.getSerializedName()));
        // both texture axes are reversed for the moon
        drawCelestialQuad(atlas, modelView, size, alpha,
                sprite.getU1(), sprite.getV1(), sprite.getU0(), sprite.getV0());
    }

    private static void drawCelestialQuad(TextureAtlas atlas, Matrix4fc modelView, float size, float alpha,
                                          float u0, float v0, float u1, float v1) {
        // quad at Y = 100, scaled in X/Z by size
        Matrix4f mv = new Matrix4f(modelView).translate(0, 100, 0).scale(size, 1F, size);
        BufferBuilder buf = begin(DefaultVertexFormat.POSITION_TEX);
        // The corners go around the perimeter in order; swapping two of them would produce a
        // crossed quad.
        buf.addVertex(-1, 0, -1).setUv(u0, v0);
        buf.addVertex(1, 0, -1).setUv(u1, v0);
        buf.addVertex(1, 0, 1).setUv(u1, v1);
        buf.addVertex(-1, 0, 1).setUv(u0, v1);
        drawMesh(RenderPipelines.CELESTIAL, buf.buildOrThrow(), mv,
                new Vector4f(1F, 1F, 1F, alpha), atlas.getTextureView(), atlas.getSampler());
    }

    /** Uploads a vertex-only {@link MeshData} into a reusable GPU vertex buffer. */
    public static GpuBuffer upload(String name, MeshData mesh) {
        try (MeshData m = mesh) {
            // The returned buffer belongs to the caller; the mesh is closed once its bytes have
            // been handed over.
            return RenderSystem.getDevice().createBuffer(() -> name, GpuBuffer.USAGE_VERTEX, m.vertexBuffer());
        }
    }

    // --- fixed geometry builders ------------------------------------------------

    /** A {@code POSITION} fan disc of radius 512 at Y = {@code y} (reversed winding for negative Y). */
    private static GpuBuffer buildSkyDisc(String name, float y) {
        try (ByteBufferBuilder bytes = ByteBufferBuilder.exactlySized(10 * DefaultVertexFormat.POSITION.getVertexSize())) {
            BufferBuilder buf = new BufferBuilder(bytes, VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.POSITION);
            // Math.signum(y) mirrors the X axis for a negative Y, which reverses the fan's winding
            // for the lower disc; a Y of exactly 0 would make every X zero and collapse the disc
            // into a line.
            float x = Math.signum(y) * 512F;
            buf.addVertex(0, y, 0);
            // Both -180 and 180 are emitted, so the ring closes on itself: 9 ring vertices plus
            // the centre make the 10 that the buffer is sized for and that drawSkyDisc and
            // drawDarkDisc draw.
            for (int i = -180; i <= 180; i += 45) {
                buf.addVertex(x * Mth.cos(i * Mth.DEG_TO_RAD), y, 512F * Mth.sin(i * Mth.DEG_TO_RAD));
            }
            return upload(name, buf.buildOrThrow());
        }
    }

    /** The {@code POSITION_COLOR} sunrise fan: white apex fading to a transparent ring. */
    private static GpuBuffer buildSunriseFan() {
        try (ByteBufferBuilder bytes = ByteBufferBuilder.exactlySized(18 * DefaultVertexFormat.POSITION_COLOR.getVertexSize())) {
            BufferBuilder buf = new BufferBuilder(bytes, VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.POSITION_COLOR);
            buf.addVertex(0, 100, 0).setColor(ARGB.white(1F));
            int argb = ARGB.white(0F);
            // Step 16 lands at 2π, the same point as step 0, which closes the ring; that gives 17
            // ring vertices plus the apex, 18 in all.
            for (int i = 0; i <= 16; i++) {
                float d = i * (float) Math.PI * 2F / 16F;
                float sin = Mth.sin(d);
                float cos = Mth.cos(d);
                // The ring has radius 120 and tilts in Z by -cos × 40, so opposite edges sit 80
                // units apart in depth.
                buf.addVertex(sin * 120F, cos * 120F, -cos * 40F).setColor(argb);
            }
            return upload("Botania sunrise fan", buf.buildOrThrow());
        }
    }

    /** 1500 random star quads at radius 100, same seed and rejection band as vanilla. */
    private static StaticQuads buildVanillaStars() {
        // A fixed seed gives the same star layout every run.
        RandomSource random = RandomSource.create(10842L);
        int vertexBytes = DefaultVertexFormat.POSITION.getVertexSize();
        // Sized for the upper bound of 1500 quads of 4 vertices; rejection means part of this
        // space stays unused.
        try (ByteBufferBuilder bytes = ByteBufferBuilder.exactlySized(1500 * 4 * vertexBytes)) {
            BufferBuilder buf = new BufferBuilder(bytes, VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION);
            for (int i = 0; i < 1500; i++) {
                float x = random.nextFloat() * 2F - 1F;
                float y = random.nextFloat() * 2F - 1F;
                float z = random.nextFloat() * 2F - 1F;
                // The size is drawn before the rejection test, so every iteration uses four floats
                // whether or not it keeps a star; reordering these calls shifts the whole star
                // layout.
                float starSize = 0.15F + random.nextFloat() * 0.1F;
                float lengthSq = Mth.lengthSquared(x, y, z);
                // Keeps only points strictly inside the unit sphere and outside radius 0.1 (0.1²
                // is about 0.01), so directions come out evenly spread; rejected samples add no
                // quad, so fewer than 1500 stars end up in the buffer.
                if (!(lengthSq <= 0.010000001F) && !(lengthSq >= 1F)) {
                    // Projects the kept point onto a sphere of radius 100.
                    Vector3f center = new Vector3f(x, y, z).normalize(100F);
                    float zRot = (float) (random.nextDouble() * Math.PI * 2D);
                    // Turns the quad to face the sphere's centre, then spins it by a random angle
                    // about its own axis.
                    Matrix3f rotation = new Matrix3f()
                            .rotateTowards(new Vector3f(center).negate(), new Vector3f(0F, 1F, 0F))
                            .rotateZ(-zRot);
                    buf.addVertex(new Vector3f(starSize, -starSize, 0F).mul(rotation).add(center));
                    buf.addVertex(new Vector3f(starSize, starSize, 0F).mul(rotation).add(center));
                    buf.addVertex(new Vector3f(-starSize, starSize, 0F).mul(rotation).add(center));
                    buf.addVertex(new Vector3f(-starSize, -starSize, 0F).mul(rotation).add(center));
                }
            }
            MeshData mesh = buf.buildOrThrow();
            // The index count is read before upload, because upload closes the mesh.
            int indexCount = mesh.drawState().indexCount();
            return new StaticQuads(upload("Botania stars", mesh), indexCount);
        }
    }

    /** Logs a sky renderer failure. */
    public static void logFailure(String what, Throwable t) {
        BotaniaAPI.LOGGER.error("Botania sky renderer '{}' failed, falling back to the vanilla sky", what, t);
    }
}
