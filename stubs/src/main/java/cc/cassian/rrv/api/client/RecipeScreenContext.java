// Stand-in for RRV's RecipeScreenContext: what a display draws with, and the tooltip it asks for.
package cc.cassian.rrv.api.client;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;

public final class RecipeScreenContext {
    private final GuiGraphicsExtractor guiGraphics;
    private final Font font;
    private List<Component> tooltip = List.of();
    @Nullable
    private Rect2i tooltipArea;

    public RecipeScreenContext(GuiGraphicsExtractor guiGraphics, Font font) {
        this.guiGraphics = guiGraphics;
        this.font = font;
    }

    public GuiGraphicsExtractor guiGraphics() {
        return guiGraphics;
    }

    public Font font() {
        return font;
    }

    /** The lines are shown while the mouse is over the area (display coordinates). */
    public void setTooltip(List<Component> lines, Rect2i area) {
        this.tooltip = List.copyOf(lines);
        this.tooltipArea = area;
    }

    public List<Component> tooltip() {
        return tooltip;
    }

    @Nullable
    public Rect2i tooltipArea() {
        return tooltipArea;
    }
}
