// Stand-in for Sophisticated Core's StorageScreenBase: lays out a storage menu's slots, background and upgrade controls.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageBackgroundProperties;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

/**
 * The menu's slots are taken as its storage slots first, then the 36 player inventory slots.
 * Storage slots sit in rows of {@link #getSlotsOnLine()} from (7, 17); as many rows as the screen
 * height allows are shown, the rest are scrolled out of view. Storages with more than 81 slots use
 * 12-slot lines; the background gets a scroll-bar strip when not every row is shown. Upgrade
 * controls sit right of the slot area, one 36 px column each.
 */
public class StorageScreenBase<S extends StorageContainerMenuBase<?>> extends AbstractContainerScreen<S> {
    public static final int HEIGHT_WITHOUT_STORAGE_SLOTS = 114;
    private static final int SLOT_SIZE = 18;
    private static final int SLOTS_X = 7;
    private static final int SLOTS_Y = 17;
    private static final int SCROLL_BAR_WIDTH = 6;
    private static final int CONTROL_WIDTH = 36;
    private static final int CONTROLS_GAP = 9;
    private static final int MAX_SLOTS_ON_NINE_COLUMNS = 81;
    private static final int PLAYER_INVENTORY_SLOTS = 36;
    private static final int HIDDEN = -100;
    private static final int LABEL_COLOR = 0xFF404040;

    protected StorageBackgroundProperties storageBackgroundProperties = StorageBackgroundProperties.REGULAR_9_SLOT;
    private final Map<Integer, UpgradeInventoryControlBase> inventoryControls = new LinkedHashMap<>();

    public StorageScreenBase(S menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void init() {
        updateDimensionsAndSlotPositions(height);
        super.init();
        updateInventoryScrollPanel();
        initUpgradeInventoryControls();
    }

    /** Storage slots per line: the background's line less the columns the upgrades take. */
    public int getSlotsOnLine() {
        return storageBackgroundProperties.getSlotsOnLine() - getMenu().getColumnsTaken();
    }

    private void updateDimensionsAndSlotPositions(int screenHeight) {
        int rows = getMenu().getNumberOfRows();
        int visibleRows = Math.min(rows, Math.max(1, (screenHeight - HEIGHT_WITHOUT_STORAGE_SLOTS) / SLOT_SIZE));
        boolean scrolls = visibleRows < rows;
        if (getMenu().getNumberOfStorageInventorySlots() > MAX_SLOTS_ON_NINE_COLUMNS) {
            storageBackgroundProperties = scrolls ? StorageBackgroundProperties.WIDER_12_SLOT : StorageBackgroundProperties.REGULAR_12_SLOT;
        } else {
            storageBackgroundProperties = scrolls ? StorageBackgroundProperties.WIDER_9_SLOT : StorageBackgroundProperties.REGULAR_9_SLOT;
        }
        imageWidth = storageBackgroundProperties.getSlotsOnLine() * SLOT_SIZE + 2 * SLOTS_X + (scrolls ? SCROLL_BAR_WIDTH : 0);
        imageHeight = HEIGHT_WITHOUT_STORAGE_SLOTS + visibleRows * SLOT_SIZE;
        inventoryLabelX = storageBackgroundProperties.getPlayerInventoryXOffset() + 8;
        inventoryLabelY = imageHeight - 94;

        List<Slot> slots = getMenu().slots;
        int first = getMenu().getNumberOfStorageInventorySlots();
        for (int i = 0; i < PLAYER_INVENTORY_SLOTS && first + i < slots.size(); i++) {
            Slot slot = slots.get(first + i);
            slot.x = storageBackgroundProperties.getPlayerInventoryXOffset() + 8 + (i % 9) * SLOT_SIZE;
            slot.y = i < 27 ? imageHeight - 83 + (i / 9) * SLOT_SIZE : imageHeight - 25;
        }
    }

    /** Puts the storage slots of the shown rows in place and moves the others out of view. */
    private void updateInventoryScrollPanel() {
        int rows = getMenu().getNumberOfRows();
        int visibleRows = getNumberOfVisibleRows();
        int slotsOnLine = getSlotsOnLine();
        List<Slot> slots = getMenu().slots;
        int storageSlots = getMenu().getNumberOfStorageInventorySlots();
        for (int i = 0; i < storageSlots && i < slots.size(); i++) {
            Slot slot = slots.get(i);
            int row = slotsOnLine > 0 ? i / slotsOnLine : rows;
            if (row < visibleRows) {
                slot.x = SLOTS_X + 1 + (i % slotsOnLine) * SLOT_SIZE;
                slot.y = SLOTS_Y + 1 + row * SLOT_SIZE;
            } else {
                slot.x = HIDDEN;
                slot.y = HIDDEN;
            }
        }
    }

    private void initUpgradeInventoryControls() {
        boolean scrolls = getMenu().getNumberOfRows() > getNumberOfVisibleRows();
        int left = SLOTS_X + getSlotsOnLine() * SLOT_SIZE + (scrolls ? SCROLL_BAR_WIDTH : 0) + CONTROLS_GAP;
        for (UpgradeInventoryControlBase control : inventoryControls.values()) {
            control.moveTo(left, SLOTS_Y);
            left += CONTROL_WIDTH;
        }
    }

    private int getNumberOfVisibleRows() {
        return Math.min(getMenu().getNumberOfRows(), (imageHeight - HEIGHT_WITHOUT_STORAGE_SLOTS) / SLOT_SIZE);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        drawInventoryBg(graphics, leftPos, topPos, storageBackgroundProperties.getTextureName());
        int visibleSlots = Math.min(getNumberOfVisibleRows() * getSlotsOnLine(), getMenu().getNumberOfStorageInventorySlots());
        drawSlotBg(graphics, leftPos, topPos, visibleSlots);
    }

    protected void drawInventoryBg(GuiGraphicsExtractor graphics, int x, int y, Identifier textureName) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, textureName, x, y, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    /** Draws the frames of the first {@code visibleSlots} storage slots, line by line. */
    protected void drawSlotBg(GuiGraphicsExtractor graphics, int x, int y, int visibleSlots) {
        int slotsOnLine = getSlotsOnLine();
        if (slotsOnLine <= 0) {
            return;
        }
        int fullRows = visibleSlots / slotsOnLine;
        GuiHelper.renderSlotsBackground(graphics, x + SLOTS_X, y + SLOTS_Y, slotsOnLine, fullRows);
        GuiHelper.renderSlotsBackground(graphics, x + SLOTS_X, y + SLOTS_Y + fullRows * SLOT_SIZE, visibleSlots % slotsOnLine, 1);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, LABEL_COLOR, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, LABEL_COLOR, false);
    }

    /** The tooltip of the hovered slot's item. */
    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);
    }
}
