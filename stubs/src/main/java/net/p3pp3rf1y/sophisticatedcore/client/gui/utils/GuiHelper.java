// Stand-in for Sophisticated Core's GuiHelper: draws texture regions, slot grids and control panels onto the draw target.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.ToggleButton;

public final class GuiHelper {
    public static final Identifier GUI_CONTROLS = Identifier.fromNamespaceAndPath("sophisticatedcore", "textures/gui/gui_controls.png");
    public static final Identifier SLOTS_BACKGROUND = Identifier.fromNamespaceAndPath("sophisticatedcore", "textures/gui/slots_background.png");
    private static final int SLOT_SIZE = 18;

    private GuiHelper() {
    }

    public static void blit(GuiGraphicsExtractor graphics, int x, int y, TextureBlitData data) {
        blit(graphics, x, y, data, data.getWidth(), data.getHeight());
    }

    /** Draws the first {@code width} x {@code height} pixels of the region. */
    public static void blit(GuiGraphicsExtractor graphics, int x, int y, TextureBlitData data, int width, int height) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, data.textureName(), x, y, data.uv().u(), data.uv().v(), width, height,
                data.textureDimension().width(), data.textureDimension().height());
    }

    /** Draws the region tinted with an ARGB colour. */
    public static void coloredBlit(GuiGraphicsExtractor graphics, int x, int y, TextureBlitData data, int color) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, data.textureName(), x, y, data.uv().u(), data.uv().v(), data.getWidth(), data.getHeight(),
                data.textureDimension().width(), data.textureDimension().height(), color);
    }

    /** Draws a grid of {@code columns} x {@code rows} 18 px slot frames. */
    public static void renderSlotsBackground(GuiGraphicsExtractor graphics, int x, int y, int columns, int rows) {
        if (columns <= 0 || rows <= 0) {
            return;
        }
        graphics.blit(RenderPipelines.GUI_TEXTURED, SLOTS_BACKGROUND, x, y, 0, 0, columns * SLOT_SIZE, rows * SLOT_SIZE, 256, 256);
    }

    /** Draws a panel of the given size from the controls texture. */
    public static void renderControlBackground(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, GUI_CONTROLS, x, y, 0, 0, width, height, 256, 256);
    }

    /** A toggle state whose icon is the {@code dimension}-sized region at {@code uv} of the controls texture. */
    public static ToggleButton.StateData getButtonStateData(UV uv, Dimension dimension, Position offset, Component... tooltip) {
        return new ToggleButton.StateData(new TextureBlitData(GUI_CONTROLS, Dimension.SQUARE_256, uv, dimension), offset, List.of(tooltip));
    }
}
