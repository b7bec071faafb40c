/*
 * Draws the magic sky in two phases. When the level's render state is extracted, it captures a
 * frame if the condition allows and no draw has failed. renderOverlay later draws from that frame.
 * The static frame field carries state between the two calls, so nothing is drawn until a capture
 * is stored. A runtime error while drawing is logged, and failed is set, which stops every later
 * capture.
 */
package telrira.botania.module.magicskies.client.render.sky;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.level.MoonPhase;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector4f;

import telrira.botania.client.render.world.SkyDrawHelper;

/**
 * The magic sky: a day-and-night sky (discs, sunrise streak, sun, moon and stars) drawn over the sky of the levels
 * its condition allows. The frame is captured when the level's render state is extracted and drawn after the sky.
 */
public final class MagicSkyRenderer {
    /**
     * The sky colour and the sunrise colour, as ARGB with full alpha.
     */
    private static final SkyPalette PALETTE = new SkyPalette(0xFF6F8CFF, 0xFFFFA060);
    private static SkyCondition condition = SkyCondition.ALWAYS;
    @Nullable
    private static SkyDrawHelper.Frame frame;
    /**
     * Once set, this flag stays set; nothing here clears it, so the sky stays off until restart.
     */
    private static boolean failed;

    private MagicSkyRenderer() {
    }

    public static void setCondition(SkyCondition skyCondition) {
        condition = skyCondition;
    }

    public static void onExtractLevelRenderState(ExtractLevelRenderStateEvent event) {
        ClientLevel level = event.getLevel();
        // Overwrites the frame on each extraction and sets it to null when the sky is off, so an
        // old frame is never drawn after the condition turns false.
        frame = !failed && condition.shouldRender(level)
                ? SkyDrawHelper.captureFrame(level, event.getCamera(), event.getPartialTick())
                : null;
    }

    public static void renderOverlay(Matrix4f modelView) {
        // Read once into a local, so the null check and the draw see the same frame.
        SkyDrawHelper.Frame captured = frame;
        if (captured == null) {
            return;
        }
        try {
            draw(new SkyRenderContext(new PoseStack(), modelView, captured.level(), captured.partialTicks(), 1F, PALETTE, captured));
        } catch (RuntimeException e) {
            failed = true;
            SkyDrawHelper.logFailure("magic sky", e);
        }
    }

    private static void draw(SkyRenderContext ctx) {
        // Dims the sun, the moon, the stars and the streak together: no rain gives 1, full rain
        // gives 0.
        float clear = 1F - ctx.rainLevel();
        // The frame's sun angle is in degrees; SkyDrawHelper's sine takes radians.
        float sunDegrees = ctx.celestialAngle() * 360F;
        float sunRadians = sunDegrees * Mth.DEG_TO_RAD;

        Matrix4f sky = ctx.currentModelView();
        SkyDrawHelper.drawSkyDisc(sky, ctx.palette().skyColor());
        SkyDrawHelper.drawDarkDisc(sky);
        // The streak shows while the sun is near the horizon.
        float horizon = 1F - Math.abs(Mth.cos(sunRadians)) / 0.4F;
        int sunrise = ctx.palette().sunriseColor();
        // The alpha is the clamped horizon factor times clear, scaled to 0 to 255. For example,
        // |cos| of 0.2 gives a horizon of 0.5 and, with no rain, an alpha of 128. At noon |cos| is
        // 1, which gives -1.5, clamped to 0.
        SkyDrawHelper.drawSunriseAndSunset(sky, sunRadians,
                ARGB.color(Math.round(Mth.clamp(horizon, 0F, 1F) * clear * 255), ARGB.red(sunrise), ARGB.green(sunrise), ARGB.blue(sunrise)));

        PoseStack pose = ctx.poseStack();
        pose.pushPose();
        // The Y turn and then the sun-angle X turn set the celestial frame; the push and pop keep
        // these rotations off anything drawn afterwards.
        pose.mulPose(Axis.YP.rotationDegrees(-90F));
        pose.mulPose(Axis.XP.rotationDegrees(sunDegrees));
        Matrix4f celestial = ctx.currentModelView();
        SkyDrawHelper.drawSun(celestial, 30F, clear);
        // The phase steps once every 24000 ticks of day time, and floorMod keeps the index in 0 to
        // 7. For example, day time 50000 gives day 2 and phase 2, and -30000 gives phase 7.
        SkyDrawHelper.drawMoon(celestial, MoonPhase.values()[(int) Math.floorMod(ctx.dayTime() / 24000L, 8L)], 20F, clear);
        float stars = ctx.starBrightness() * clear;
        // Stars are skipped when daylight or rain brings their brightness to zero.
        if (stars > 0F) {
            SkyDrawHelper.drawVanillaStars(SkyDrawHelper.STARS_TRANSLUCENT, celestial, new Vector4f(stars, stars, stars, stars));
        }
        pose.popPose();
    }
}
