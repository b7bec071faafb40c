// Stand-in for Minecraft's GuiGraphicsExtractor: records, in order, what the GUI code asks it to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Positions in the records are screen positions: the current {@link #pose()} is applied to the
 * coordinates the caller passes.
 */
public class GuiGraphicsExtractor {
    public sealed interface Drawn permits Blit, Sprite, Fill, Text, Item, Tooltip {
    }

    /** A texture region drawn at x/y; color is the ARGB tint, -1 for none. */
    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight, int color) implements Drawn {
    }

    /** An atlas sprite stretched over width x height at x/y. */
    public record Sprite(RenderPipeline pipeline, Identifier atlas, Identifier sprite, int x, int y, int width, int height) implements Drawn {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) implements Drawn {
    }

    /** Text at x/y; wrapWidth is the line width for wrapped text, 0 for one line. */
    public record Text(Component text, int x, int y, int color, boolean shadow, int wrapWidth) implements Drawn {
    }

    /** An item icon drawn without a player or level (a "fake" item). */
    public record Item(ItemStack stack, int x, int y) implements Drawn {
    }

    /** A tooltip queued for the end of the frame, with its mouse position. */
    public record Tooltip(List<Component> lines, int x, int y) implements Drawn {
    }

    private final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /** Everything drawn so far, in call order. */
    public List<Drawn> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, -1);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight, int color) {
        Vector2f at = at(x, y);
        drawn.add(new Blit(pipeline, texture, (int) at.x, (int) at.y, u, v, width, height, textureWidth, textureHeight, color));
    }

    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height) {
        Vector2f at = at(x, y);
        drawn.add(new Sprite(pipeline, sprite.atlasLocation(), sprite.name(), (int) at.x, (int) at.y, width, height));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Vector2f from = at(x1, y1);
        Vector2f to = at(x2, y2);
        drawn.add(new Fill((int) from.x, (int) from.y, (int) to.x, (int) to.y, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        text(font, Component.literal(text), x, y, color, shadow);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        Vector2f at = at(x, y);
        drawn.add(new Text(text, (int) at.x, (int) at.y, color, shadow, 0));
    }

    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color) {
        Vector2f at = at(x, y);
        drawn.add(new Text(text, (int) at.x, (int) at.y, color, false, width));
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        Vector2f at = at(x, y);
        drawn.add(new Item(stack, (int) at.x, (int) at.y));
    }

    public void setTooltipForNextFrame(Component text, int x, int y) {
        drawn.add(new Tooltip(List.of(text), x, y));
    }

    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        drawn.add(new Tooltip(List.copyOf(lines), x, y));
    }

    private Vector2f at(int x, int y) {
        return pose.transformPosition(new Vector2f(x, y));
    }
}
