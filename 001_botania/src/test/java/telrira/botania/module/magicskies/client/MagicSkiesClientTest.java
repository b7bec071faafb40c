/*
 * Checks the magic sky drawn over the End under a client host started once for the class. A helper
 * builds a camera and level render state, posts the extract and after-sky events, and returns only
 * the render passes the device recorded for that frame. The test asserts the pipelines registered
 * at startup, the exact pipeline order of one End frame, and some uniform and vertex data from it.
 * It also checks that nothing is drawn for an overworld skybox or after the condition is set to
 * the normal sky. The condition is set through a static method, so it comes last, after the frames
 * that expect the magic sky.
 */
package telrira.botania.module.magicskies.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import telrira.botania.client.render.world.SkyDrawHelper;
import telrira.botania.module.magicskies.client.render.sky.MagicSkyRenderer;
import telrira.botania.module.magicskies.client.render.sky.SkyCondition;

class MagicSkiesClientTest {
    @TempDir
    static Path game;
    static StandInHost.Started started;

    @BeforeAll
    static void start() {
        started = StandInHost.start(Dist.CLIENT, List.of(), game);
    }

    /** Extracts and draws one frame with the sun at the angle (degrees); the render passes it opened. */
    private static List<RenderPass> frame(ClientLevel level, float sunAngle, DimensionType.Skybox skybox) {
        Camera camera = new Camera();
        // The sun angle is given in degrees, and star brightness is fixed at 0.5 for every frame.
        camera.attributeProbe().setValue(EnvironmentAttributes.SUN_ANGLE, sunAngle);
        camera.attributeProbe().setValue(EnvironmentAttributes.STAR_BRIGHTNESS, 0.5F);
        LevelRenderState state = new LevelRenderState();
        state.skyRenderState.skybox = skybox;
        // The device's pass count before the frame is taken first, so the returned sublist holds
        // only the passes this frame opened.
        int before = RenderSystem.getDevice().renderPasses().size();
        NeoForge.EVENT_BUS.post(new ExtractLevelRenderStateEvent(level, camera, 0F, state));
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterSky(state, new Matrix4f()));
        List<RenderPass> passes = RenderSystem.getDevice().renderPasses();
        return passes.subList(before, passes.size());
    }

    @Test
    void theMagicSkyIsDrawnAfterAnEndSkyFromTheCapturedFrame() {
        assertTrue(started.posted(RegisterRenderPipelinesEvent.class).getPipelines().containsAll(List.of(
                SkyDrawHelper.TEXTURED_TRANSLUCENT, SkyDrawHelper.TEXTURED_ADDITIVE, SkyDrawHelper.STARS_TRANSLUCENT)));
        ClientLevel end = new ClientLevel(RegistryAccess.EMPTY, Level.END, new DimensionType(DimensionType.Skybox.END));
        // The second value, 2 * 24000 + 6000 = 54000, puts the overworld clock 6000 ticks into day
        // 2 with 24000-tick days; that day picks the moon checked below.
        end.setClockTimes(0, 2 * 24000 + 6000);

        List<RenderPass> passes = frame(end, 100F, DimensionType.Skybox.END);
        // Six passes in this order: two sky passes, the sunrise streak, two celestial passes, then
        // the translucent stars added on top.
        assertEquals(List.of(RenderPipelines.SKY, RenderPipelines.SKY, RenderPipelines.SUNRISE_SUNSET, RenderPipelines.CELESTIAL,
                RenderPipelines.CELESTIAL, SkyDrawHelper.STARS_TRANSLUCENT), passes.stream().map(RenderPass::pipeline).toList());
        assertEquals(List.of(new RenderPass.Draw(false, 0, 10)), passes.get(0).draws());
        // At 100 degrees sin > 0: the streak keeps its apex on the -x side (it would flip if the degrees reached sin).
        float[] transform = new float[16];
        // The streak pass's DynamicTransforms uniform is read back as 16 floats into a matrix;
        // mapping (0, 100, 0) through it must land at x below -99.
        passes.get(2).uniform("DynamicTransforms").buffer().contents().asFloatBuffer().get(transform);
        Matrix4f streak = new Matrix4f().set(transform);
        assertTrue(streak.transformPosition(0, 100, 0, new Vector3f()).x < -99);
        // The moon of day 2 (by the overworld clock), reversed: the first corner takes the sprite's far u.
        TextureAtlasSprite moon = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.CELESTIALS)
                .getSprite(Identifier.withDefaultNamespace("moon/third_quarter"));
        // The float at byte offset 12 of the moon pass's vertex buffer is the first corner's u,
        // which must equal the sprite's U1.
        assertEquals(moon.getU1(), passes.get(4).vertexBuffer(0).contents().getFloat(12));

        // The same End level drawn with an overworld skybox must add no passes at all.
        assertTrue(frame(end, 100F, DimensionType.Skybox.OVERWORLD).isEmpty());
        MagicSkyRenderer.setCondition(SkyCondition.NORMAL_SKY);
        // After the switch to the normal sky, even an End frame adds no passes.
        assertTrue(frame(end, 100F, DimensionType.Skybox.END).isEmpty());
    }
}
