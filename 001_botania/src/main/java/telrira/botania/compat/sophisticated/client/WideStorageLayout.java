/*
 * Decides when a Botania storage menu gets an 18-column wide background, and draws that background
 * and its slot borders in pieces cut from 512x256 textures. applies gates on storage slot count
 * and on whether the menu's block or wrapped item is in the botania namespace; rows gives the row
 * count for the columns left free. REGULAR and WIDER are the background properties pointing at the
 * two wide textures, and isWide recognizes them by identity. drawBackground refuses any other
 * texture, so the caller falls back to its own drawing.
 */
package telrira.botania.compat.sophisticated.client;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageBackgroundProperties;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

/**
 * A wide storage background for large Botania storages, drawn in chunks from its own textures.
 */
public final class WideStorageLayout {
    public static final int COLUMNS = 18;

    private static final int MIN_SLOTS = 82;

    private static final int TEXTURE_WIDTH = 512;
    private static final int TEXTURE_HEIGHT = 256;
    private static final int SLOT = 18;
    private static final int SLOTS_X = 7;
    private static final int SLOTS_Y = 17;
    private static final int SLOT_CHUNK_ROWS = 12; // 12 * 18 = 216 <= 256px texture height

    /**
     * Caps how many pixels of the texture's top section are used. Taller slot areas get a
     * stretched middle band instead.
     */
    private static final int TOP_MAX = 150;
    /**
     * The bottom piece is this height plus the same top value, cut from the texture's lower edge.
     */
    private static final int BOTTOM = 97;
    private static final int PANEL_WIDTH = 338;

    /**
     * Each name resolves to the botania namespace under textures/gui with a .png suffix.
     */
    private static final Identifier BACKGROUND = texture("storage_wide");
    private static final Identifier BACKGROUND_SCROLL = texture("storage_wide_scroll");
    private static final Identifier SLOTS = texture("storage_wide_slots");

    /**
     * isWide compares by identity, so only these two instances count as wide. WIDER draws from the
     * scroll-bar texture.
     */
    public static final StorageBackgroundProperties REGULAR = new StorageBackgroundProperties(
            COLUMNS, 80, BACKGROUND);
    public static final StorageBackgroundProperties WIDER = new StorageBackgroundProperties(
            COLUMNS, 83, BACKGROUND_SCROLL);

    private WideStorageLayout() {
    }

    private static Identifier texture(String name) {
        return Identifier.fromNamespaceAndPath("botania", "textures/gui/" + name + ".png");
    }

    /**
     * True only for a Botania storage menu with at least {@link #MIN_SLOTS} storage slots.
     */
    public static boolean applies(StorageContainerMenuBase<?> menu) {
        // The slot count is checked first, so isBotania's world and registry lookups run only for
        // large menus.
        return menu.getNumberOfStorageInventorySlots() >= MIN_SLOTS && isBotania(menu);
    }

    public static int rows(StorageContainerMenuBase<?> menu) {
        // Columns taken by other elements reduce slots per row, floored at 1 to avoid dividing by
        // zero. For example, 100 slots with 2 columns taken gives 16 per row and (100 + 15) / 16 =
        // 7 rows.
        int perLine = Math.max(1, COLUMNS - menu.getColumnsTaken());
        return (menu.getNumberOfStorageInventorySlots() + perLine - 1) / perLine;
    }

    public static boolean isWide(StorageBackgroundProperties properties) {
        return properties == REGULAR || properties == WIDER;
    }

    private static boolean isBotania(StorageContainerMenuBase<?> menu) {
        Optional<BlockPos> pos = menu.getBlockPosition();
        Level level = Minecraft.getInstance().level;
        // The block at the menu's position counts only when a client level is loaded. A
        // non-Botania block does not settle it; the wrapped item is checked next.
        if (pos.isPresent() && level != null) {
            Identifier block = BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos.get()).getBlock());
            if (block.getNamespace().equals("botania")) {
                return true;
            }
        }
        ItemStack wrapped = menu.getStorageWrapper().getWrappedStorageStack();
        return !wrapped.isEmpty() && BuiltInRegistries.ITEM.getKey(wrapped.getItem()).getNamespace().equals("botania");
    }

    /**
     * Draws the wide background chunked from its own textures; returns false for any other
     * texture, leaving it to Sophisticated.
     */
    public static boolean drawBackground(GuiGraphicsExtractor graphics, int x, int y, int imageWidth, int slotsHeight, Identifier background) {
        if (!background.equals(BACKGROUND) && !background.equals(BACKGROUND_SCROLL)) {
            return false;
        }
        // Half the slot area height goes to the top piece, capped at TOP_MAX. For an even
        // slotsHeight the total drawn is 17 + slotsHeight + BOTTOM; 216 gives 17 + 108 + 205 =
        // 330.
        int top = Math.min(slotsHeight / 2, TOP_MAX);

        graphics.blit(RenderPipelines.GUI_TEXTURED, background, x, y, 0, 0, imageWidth, 17 + top, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        int stretch = 0;
        if (slotsHeight / 2 > TOP_MAX) {
            // When half exceeds the cap, twice the excess is drawn from texture row 17.
            // slotsHeight 360 gives top 150 and stretch 60, for a total of 17 + 150 + 60 + 247 =
            // 474.
            stretch = (slotsHeight / 2 - TOP_MAX) * 2;

            graphics.blit(RenderPipelines.GUI_TEXTURED, background, x, y + 17 + top, 0, 17, imageWidth, stretch, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
        // The bottom piece is taken upward from the texture's bottom edge, BOTTOM + top pixels
        // tall, and placed after any stretch band.
        graphics.blit(RenderPipelines.GUI_TEXTURED, background, x, y + stretch + 17 + top, 0, TEXTURE_HEIGHT - (BOTTOM + top), imageWidth, BOTTOM + top, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        return true;
    }

    /**
     * Paints the slot border over the menu's slots, chunked because the grid is taller than the
     * texture.
     */
    public static void drawSlots(GuiGraphicsExtractor graphics, int x, int y, int slotsOnLine, int totalSlots) {
        if (slotsOnLine <= 0 || totalSlots <= 0) {
            return;
        }
        int left = x + SLOTS_X;
        int top = y + SLOTS_Y;
        // Full rows are drawn in chunks of at most 12. For example, 300 slots at 18 per row give
        // 16 full rows, drawn as 12 then 4, plus a 12-slot partial row.
        int fullRows = totalSlots / slotsOnLine;
        int remainder = totalSlots % slotsOnLine;

        for (int row = 0; row < fullRows; row += SLOT_CHUNK_ROWS) {
            int rows = Math.min(SLOT_CHUNK_ROWS, fullRows - row);

            // Every chunk reuses the texture's top-left region, so the slot texture needs only 12
            // rows of art.
            graphics.blit(RenderPipelines.GUI_TEXTURED, SLOTS, left, top + row * SLOT, 0, 0, slotsOnLine * SLOT, rows * SLOT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
        if (remainder > 0) {
            // The partial last row is a single row cut to the remainder's width.
            graphics.blit(RenderPipelines.GUI_TEXTURED, SLOTS, left, top + fullRows * SLOT, 0, 0, remainder * SLOT, SLOT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
    }
}
