package telrira.botania.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * Heads-up display pieces.
 */
public final class HUDHandler {
    private static final Identifier MANA_HUD = ResourceLocationHelper.prefix("textures/gui/mana_hud.png");
    private static final int BAR_WIDTH = 100;

    private HUDHandler() {
    }

    /**
     * A mana bar at (x, y): a 102x5 frame and, inside it, a 3 pixel high fill in the color (RGB) at the alpha,
     * mana / max of the 100 pixels long (at least one pixel for any mana, never past the frame).
     */
    public static void renderManaBar(GuiGraphicsExtractor graphics, int x, int y, int color, float alpha, int mana, int maxMana) {
        int alphaBits = Math.round(alpha * 255) << 24;
        graphics.blit(RenderPipelines.GUI_TEXTURED, MANA_HUD, x, y, 0, 0, BAR_WIDTH + 2, 5, 256, 256, alphaBits | 0xFFFFFF);
        int filled = maxMana <= 0 ? 0 : (int) Math.min(BAR_WIDTH, Math.ceil((double) BAR_WIDTH * mana / maxMana));
        if (filled > 0) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, MANA_HUD, x + 1, y + 1, 0, 5, filled, 3, 256, 256, alphaBits | (color & 0xFFFFFF));
        }
    }
}
