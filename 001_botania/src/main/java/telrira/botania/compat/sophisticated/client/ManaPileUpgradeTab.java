/*
 * Runs the mana pile upgrade's settings tab inside a storage screen. The constructor adds two
 * toggle buttons that flip the container's discharging and infusing flags. While the tab is open,
 * each background pass moves the container's four slots into the tab and paints their frames, the
 * crafting arrow, labels, stored mana over capacity and the current mode. Hints appear only over
 * empty slots, and mana figures are shortened to k, M or G forms by compact and trim.
 */
package telrira.botania.compat.sophisticated.client;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeSettingsTab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.ButtonDefinition;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.ButtonDefinitions;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.ToggleButton;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.UV;

import telrira.botania.compat.sophisticated.ManaPileUpgradeContainer;
import telrira.botania.compat.sophisticated.ManaPileUpgradeItem;

public class ManaPileUpgradeTab extends UpgradeSettingsTab<ManaPileUpgradeContainer> {

    /**
     * Pixel offsets from the tab's top-left corner (x, y); the slot offsets mark the 18-pixel
     * frame, which the hit test and slot placement also use.
     */
    private static final int BUTTON_X = 3;
    private static final int BUTTON_Y = 24;
    private static final int INFUSION_X = 21;
    private static final int SLOT_X = 3;
    private static final int SLOT_Y = 46;
    private static final int CRAFT_Y = 68;

    private static final int ARROW_X = 25;
    private static final int OUTPUT_X = 39;
    private static final int CATALYST_Y = 90;
    private static final int TEXT_X = 43;
    private static final int LABEL_X = 25;
    private static final int MODE_Y = 114;
    /**
     * Opaque dark gray as ARGB.
     */
    private static final int TEXT_COLOR = 0xFF404040;

    /**
     * Two sprite-and-label states of one toggle; the button made in the constructor picks its
     * state from isDischarging.
     */
    private static final ButtonDefinition.Toggle<Boolean> MODE =
            ButtonDefinitions.createToggleButtonDefinition(
                    ButtonDefinitions.getBooleanStateData(
                            GuiHelper.getButtonStateData(
                                    new UV(160, 0), Dimension.SQUARE_16,
                                    new Position(1, 1),
                                    Component.translatable("gui.botania.sophisticated.mana_pile.mode.drain")),
                            GuiHelper.getButtonStateData(
                                    new UV(144, 0), Dimension.SQUARE_16,
                                    new Position(1, 1),
                                    Component.translatable("gui.botania.sophisticated.mana_pile.mode.fill"))));

    /**
     * Both infusion states carry the same gray detail line under their own label.
     */
    private static final ButtonDefinition.Toggle<Boolean> INFUSION =
            ButtonDefinitions.createToggleButtonDefinition(
                    ButtonDefinitions.getBooleanStateData(
                            GuiHelper.getButtonStateData(
                                    new UV(128, 64), Dimension.SQUARE_16,
                                    new Position(1, 1),
                                    Component.translatable("gui.botania.sophisticated.mana_pile.infusion.on"),
                                    Component.translatable("gui.botania.sophisticated.mana_pile.infusion.detail")
                                            .withStyle(ChatFormatting.GRAY)),
                            GuiHelper.getButtonStateData(
                                    new UV(240, 0), Dimension.SQUARE_16,
                                    new Position(1, 1),
                                    Component.translatable("gui.botania.sophisticated.mana_pile.infusion.off"),
                                    Component.translatable("gui.botania.sophisticated.mana_pile.infusion.detail")
                                            .withStyle(ChatFormatting.GRAY))));

    public ManaPileUpgradeTab(ManaPileUpgradeContainer container, Position position, StorageScreenBase<?> screen) {
        super(container, position, screen, Component.translatable("gui.botania.sophisticated.mana_pile"),
                Component.translatable("gui.botania.sophisticated.mana_pile.tooltip"));
        // The open height has to reach the lowest drawn row, the mode text at y + 114.
        this.openTabDimension = new Dimension(100, 126);

        // Each press reads the current flag and writes its opposite, so the button holds no state
        // of its own; the supplier lets it redraw from the container.
        addHideableChild(new ToggleButton<>(new Position(x + BUTTON_X, y + BUTTON_Y), MODE,
                onPress -> getContainer().setDischarging(!getContainer().isDischarging()),
                () -> getContainer().isDischarging()));
        addHideableChild(new ToggleButton<>(new Position(x + INFUSION_X, y + BUTTON_Y), INFUSION,
                onPress -> getContainer().setInfusing(!getContainer().isInfusing()),
                () -> getContainer().isInfusing()));
    }

    @Override
    protected void extractBg(GuiGraphicsExtractor graphics, Minecraft minecraft, int mouseX, int mouseY) {
        super.extractBg(graphics, minecraft, mouseX, mouseY);
        // A closed tab draws only what the superclass draws; its slots are neither moved nor
        // framed.
        if (!getContainer().isOpen()) {
            return;
        }

        // Slots are placed before their frames are painted, on every pass while the tab is open.
        moveSlotsToTab();
        GuiHelper.renderSlotsBackground(graphics, x + SLOT_X, y + SLOT_Y, 1, 1);
        GuiHelper.renderSlotsBackground(graphics, x + SLOT_X, y + CRAFT_Y, 1, 1);
        graphics.text(minecraft.font, "→", x + ARROW_X + 2, y + CRAFT_Y + 5, TEXT_COLOR, false);
        GuiHelper.renderSlotsBackground(graphics, x + OUTPUT_X, y + CRAFT_Y, 1, 1);
        GuiHelper.renderSlotsBackground(graphics, x + SLOT_X, y + CATALYST_Y, 1, 1);
        graphics.text(minecraft.font, Component.translatable("gui.botania.sophisticated.mana_pile.catalyst.short"),
                x + LABEL_X, y + CATALYST_Y + 5, TEXT_COLOR, false);
        graphics.text(minecraft.font, compact(getContainer().getMana()), x + TEXT_X, y + BUTTON_Y + 2, TEXT_COLOR, false);
        // Capacity is shown as at least 1, so a zero capacity reads "/ 1".
        graphics.text(minecraft.font, "/ " + compact(Math.max(1, getContainer().getCapacity())),
                x + TEXT_X, y + BUTTON_Y + 12, TEXT_COLOR, false);
        // The text follows the same flag as the mode toggle.
        String mode = getContainer().isDischarging()
                ? "gui.botania.sophisticated.mana_pile.mode.drain.short"
                : "gui.botania.sophisticated.mana_pile.mode.fill.short";
        graphics.text(minecraft.font, Component.translatable(mode), x + SLOT_X, y + MODE_Y, TEXT_COLOR, false);
    }

    @Override
    public void extractTooltip(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(screen, graphics, mouseX, mouseY);
        if (!getContainer().isOpen()) {
            return;
        }

        emptySlotTooltip(graphics, ManaPileUpgradeItem.Wrapper.SOURCE_SLOT, SLOT_X, SLOT_Y, "gui.botania.sophisticated.mana_pile.slot", mouseX, mouseY);
        emptySlotTooltip(graphics, ManaPileUpgradeItem.Wrapper.CATALYST_SLOT, SLOT_X, CATALYST_Y, "gui.botania.sophisticated.mana_pile.catalyst", mouseX, mouseY);
        emptySlotTooltip(graphics, ManaPileUpgradeItem.Wrapper.INPUT_SLOT, SLOT_X, CRAFT_Y, "gui.botania.sophisticated.mana_pile.infusion_input", mouseX, mouseY);
        emptySlotTooltip(graphics, ManaPileUpgradeItem.Wrapper.OUTPUT_SLOT, OUTPUT_X, CRAFT_Y, "gui.botania.sophisticated.mana_pile.infusion_output", mouseX, mouseY);
    }

    /**
     * The hit box is the 18 by 18 frame, inclusive at the left and top edges and exclusive at the
     * right and bottom. The size check skips indexes the container lacks, and a slot holding an
     * item gets no hint.
     */
    private void emptySlotTooltip(GuiGraphicsExtractor graphics, int index, int slotX, int slotY,
                                  String key, int mouseX, int mouseY) {
        int left = x + slotX;
        int top = y + slotY;
        if (mouseX >= left && mouseX < left + 18 && mouseY >= top && mouseY < top + 18
                && getContainer().getSlots().size() > index
                && !getContainer().getSlots().get(index).hasItem()) {
            graphics.setTooltipForNextFrame(Component.translatable(key), mouseX, mouseY);
        }
    }

    protected void moveSlotsToTab() {
        // With no slots there is nothing to place.
        if (getContainer().getSlots().isEmpty()) {
            return;
        }
        moveSlot(ManaPileUpgradeItem.Wrapper.SOURCE_SLOT, SLOT_X, SLOT_Y);
        moveSlot(ManaPileUpgradeItem.Wrapper.CATALYST_SLOT, SLOT_X, CATALYST_Y);
        moveSlot(ManaPileUpgradeItem.Wrapper.INPUT_SLOT, SLOT_X, CRAFT_Y);
        moveSlot(ManaPileUpgradeItem.Wrapper.OUTPUT_SLOT, OUTPUT_X, CRAFT_Y);
    }

    private void moveSlot(int index, int slotX, int slotY) {
        List<Slot> slots = getContainer().getSlots();
        if (slots.size() > index) {
            // Slot positions count from the screen's GUI origin, so guiLeft and guiTop are taken
            // off the tab's absolute x and y; the extra 1 puts the item inside the frame drawn at
            // the same offset.
            StationUpgradeTab.moveSlot(slots.get(index),
                    x - screen.getGuiLeft() + slotX + 1,
                    y - screen.getGuiTop() + slotY + 1);
        }
    }

    /**
     * The M and G thresholds sit just below a round unit because "%.2f" rounds: 999_994 gives
     * 999.994, printed "999.99k", but 999_995 over 1_000 would print "1000.00". Integer.MAX_VALUE
     * gives "2.15G", and values under 1_000, negatives included, print in full.
     */
    private static String compact(int value) {
        // A count that rounds up to the next unit takes its suffix: 999_999 is "1M".
        if (value >= 999_995_000) {
            return trim(value / 1_000_000_000.0) + "G";
        }
        if (value >= 999_995) {
            return trim(value / 1_000_000.0) + "M";
        }
        if (value >= 1_000) {
            return trim(value / 1_000.0) + "k";
        }
        return Integer.toString(value);
    }

    private static String trim(double value) {
        // Locale.ROOT keeps a dot as the separator so the patterns below match; trailing zeros go
        // first, then a bare dot, so "1.50" becomes "1.5" and "2.00" becomes "2".
        String text = String.format(Locale.ROOT, "%.2f", value);
        if (text.contains(".")) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return text;
    }
}
