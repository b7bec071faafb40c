package telrira.botania.client.core.helper;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import telrira.botania.integration.sodium.SodiumHelper;

/**
 * GUI drawing shortcuts.
 */
public final class RenderHelper {
    private static final Identifier BLOCK_ATLAS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    private static final int TEXTURE_SIZE = 256;

    private RenderHelper() {
    }

    /** Draws the width x height region at (u, v) of a 256x256 texture at (x, y). */
    public static void drawTexturedModalRect(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int u, int v, int width, int height) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    public static void drawString(GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int color, boolean shadow) {
        graphics.text(font, text, x, y, color, shadow);
    }

    /** The sprite of the block atlas with this id, marked as drawn so that Sodium keeps animating it. */
    public static TextureAtlasSprite blockSprite(Identifier id) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(BLOCK_ATLAS, id);
        SodiumHelper.markSpriteActive(sprite);
        return sprite;
    }
}
