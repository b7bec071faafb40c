/*
 * Builds per-station tab layouts and draws a Sophisticated upgrade settings tab for a Botania
 * crafting station. A static factory produces a Layout of tab-relative slot positions, slot
 * background grids, an optional mana bar and a status text row, and the constructor sizes the open
 * tab from it. Each background pass moves the container's slots onto that layout by reflection,
 * then paints slot backgrounds, faded hint icons over empty hinted slots, the mana bar, and the
 * status message with compact mana counts. The tooltip pass reuses the same geometry for hint
 * tooltips and an exact mana readout over the bar.
 */
package telrira.botania.compat.sophisticated.client;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeSettingsTab;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

import telrira.botania.compat.sophisticated.BreweryUpgradeItem;
import telrira.botania.compat.sophisticated.ElvenPortalUpgradeItem;
import telrira.botania.compat.sophisticated.PetalApothecaryUpgradeItem;
import telrira.botania.compat.sophisticated.RunicAltarUpgradeItem;
import telrira.botania.compat.sophisticated.StationState;
import telrira.botania.compat.sophisticated.StationUpgradeContainer;
import telrira.botania.compat.sophisticated.TerraPlateUpgradeItem;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

/**
 * An upgrade settings tab that shows a Botania station's inputs, status, and mana.
 */
public class StationUpgradeTab<C extends StationUpgradeContainer<?, C>> extends UpgradeSettingsTab<C> {
    /**
     * Height of the mana bar's fill in pixels. The drawn track adds 2 px on each side, and the bar
     * tooltip's hit box uses this same height.
     */
    private static final int BAR_HEIGHT = 8;

    // tab-relative placement of the slots, slot backgrounds, mana bar and status text
    public record Layout(int width, int height,
            int[] slotX, int[] slotY,
            List<int[]> backgrounds,
            int barX, int barY, int barWidth, int textY,
            List<Hint> hints) {
    }

    // drawn faded over an empty slot, with a tooltip, until something is put in it
    public record Hint(int slot, ItemStack icon, String key) {
    }
    /**
     * Base fill of the mana bar, with lighter and darker shades painted as 2 px strips along its
     * top and bottom edges.
     */
    private static final int BAR_COLOR = 0xFF4DA6FF;
    private static final int BAR_COLOR_LIGHT = 0xFF9FE0FF;
    private static final int BAR_COLOR_DARK = 0xFF2F78D8;
    private static final int TEXT_COLOR = 0xFF404040;
    /**
     * Status text colors: green while working, the normal text gray when idle, red otherwise.
     */
    private static final int WARNING_COLOR = 0xFFB02020;
    private static final int OK_COLOR = 0xFF1E7A2E;
    /**
     * Semi-transparent gray laid over each hint icon to fade it.
     */
    private static final int HINT_OVERLAY = 0x808B8B8B;

    /**
     * Resolved once when the class loads. If Slot has no public field of that name, slotField
     * throws and the class fails to initialize.
     */
    private static final Field SLOT_X = slotField("x");
    private static final Field SLOT_Y = slotField("y");

    /**
     * Geometry shared by background drawing, tooltips and slot placement. All coordinates are
     * relative to the tab's x and y.
     */
    private final Layout layout;

    public StationUpgradeTab(C upgradeContainer, Position position, StorageScreenBase<?> screen, String key, Layout layout) {
        super(upgradeContainer, position, screen, Component.translatable("gui.botania.sophisticated." + key),
                Component.translatable("gui.botania.sophisticated." + key + ".tooltip"));
        this.layout = layout;
        // The open size comes straight from the layout, so each factory's width and height decide
        // how much room the expanded tab takes.
        openTabDimension = new Dimension(layout.width(), layout.height());
    }

    /**
     * A 4x4 input grid with the reagent and wand slots in a row below it, then the mana bar.
     */
    public static Layout runicAltar() {
        // Entries are indexed like the wrapper's slots: ingredient slots first, then reagent
        // through the last index in one row. Container slots past these 18 are not moved.
        int[] sx = new int[18];
        int[] sy = new int[sx.length];
        for (int i = 0; i < RunicAltarUpgradeItem.Wrapper.INGREDIENT_SLOTS; i++) {
            // Cells are 18 px apart starting at (3, 24); index 5 lands at column 1, row 1, giving
            // (21, 42).
            sx[i] = 3 + (i % 4) * 18;
            sy[i] = 24 + (i / 4) * 18;
        }
        for (int i = RunicAltarUpgradeItem.Wrapper.REAGENT_SLOT; i < sx.length; i++) {
            // The trailing slots restart at x 3 on their own row at y 100, below a four-row grid
            // that ends at 24 + 4*18 = 96.
            sx[i] = 3 + (i - RunicAltarUpgradeItem.Wrapper.REAGENT_SLOT) * 18;
            sy[i] = 100;
        }
        // placeholders for the reagent and wand slots below the grid
        List<Hint> hints = List.of(
                new Hint(RunicAltarUpgradeItem.Wrapper.REAGENT_SLOT, new ItemStack(BotaniaBlocks.livingrock),
                        "gui.botania.sophisticated.runic_altar.reagent"),
                new Hint(RunicAltarUpgradeItem.Wrapper.WAND_SLOT, new ItemStack(BotaniaItems.twigWand),
                        "gui.botania.sophisticated.runic_altar.wand"));
        // Each background is {x, y, columns, rows} for GuiHelper.renderSlotsBackground, one per
        // slot group. The bar's y is 12 px above the status text at 136.
        return new Layout(80, 176, sx, sy,
                List.of(new int[] { 3, 24, 4, 4 }, new int[] { 3, 100, 2, 1 }),
                4, 136 - 12, 72, 136, hints);
    }

    /**
     * A 4x2 input grid with the two pylon slots in a row below it, then the mana bar.
     */
    public static Layout elvenPortal() {
        int[] sx = new int[10];
        int[] sy = new int[sx.length];
        for (int i = 0; i < ElvenPortalUpgradeItem.Wrapper.INPUT_SLOTS; i++) {
            sx[i] = 3 + (i % 4) * 18;
            // The two-row grid ends at 24 + 2*18 = 60, so the pylon row at 66 leaves a 6 px gap.
            sy[i] = 24 + (i / 4) * 18;
        }
        for (int i = ElvenPortalUpgradeItem.Wrapper.PYLON_SLOT_A; i < sx.length; i++) {
            sx[i] = 3 + (i - ElvenPortalUpgradeItem.Wrapper.PYLON_SLOT_A) * 18;
            sy[i] = 66;
        }
        // One stack serves as the icon for both pylon hints; it is only passed to drawing.
        ItemStack pylon = new ItemStack(BotaniaBlocks.naturaPylon);
        List<Hint> hints = List.of(
                new Hint(ElvenPortalUpgradeItem.Wrapper.PYLON_SLOT_A, pylon, "gui.botania.sophisticated.elven_portal.pylon"),
                new Hint(ElvenPortalUpgradeItem.Wrapper.PYLON_SLOT_B, pylon,
                        "gui.botania.sophisticated.elven_portal.pylon"));
        // Shorter panel than the 4x4 stations: status text at 102, with the bar 12 px above it.
        return new Layout(80, 142, sx, sy,
                List.of(new int[] { 3, 24, 4, 2 }, new int[] { 3, 66, 2, 1 }),
                4, 102 - 12, 72, 102, hints);
    }

    /**
     * A 4x4 input grid with the seed and water slots in a row below it; there is no mana bar.
     */
    public static Layout petalApothecary() {
        int[] sx = new int[18];
        int[] sy = new int[sx.length];
        for (int i = 0; i < PetalApothecaryUpgradeItem.Wrapper.INGREDIENT_SLOTS; i++) {
            sx[i] = 3 + (i % 4) * 18;
            sy[i] = 24 + (i / 4) * 18;
        }
        for (int i = PetalApothecaryUpgradeItem.Wrapper.REAGENT_SLOT; i < sx.length; i++) {
            sx[i] = 3 + (i - PetalApothecaryUpgradeItem.Wrapper.REAGENT_SLOT) * 18;
            sy[i] = 100;
        }
        List<Hint> hints = List.of(
                new Hint(PetalApothecaryUpgradeItem.Wrapper.REAGENT_SLOT, new ItemStack(Items.WHEAT_SEEDS), "gui.botania.sophisticated.petal_apothecary.reagent"),
                new Hint(PetalApothecaryUpgradeItem.Wrapper.WATER_SLOT, new ItemStack(Items.WATER_BUCKET),
                        "gui.botania.sophisticated.petal_apothecary.water"));
        // A bar width of zero turns the mana bar off. extractBg then skips the track and fill, and
        // extractTooltip skips the mana readout, so bar x and y go unused.
        return new Layout(80, 160, sx, sy,
                List.of(new int[] { 3, 24, 4, 4 }, new int[] { 3, 100, 2, 1 }),
                0, 0, 0, 160 - 36, hints);
    }

    /**
     * A 5x4 input grid with the spark slot below it, then the mana bar.
     */
    public static Layout terraPlate() {
        // 21 entries: the 5x4 grid plus the spark slot, which is placed by its own index rather
        // than by a loop.
        int[] sx = new int[21];
        int[] sy = new int[sx.length];
        for (int i = 0; i < TerraPlateUpgradeItem.Wrapper.INGREDIENT_SLOTS; i++) {
            // Five columns reach x = 3 + 4*18 = 75, which is why this layout is 98 wide and its
            // bar 90.
            sx[i] = 3 + (i % 5) * 18;
            sy[i] = 24 + (i / 5) * 18;
        }
        sx[TerraPlateUpgradeItem.Wrapper.SPARK_SLOT] = 3;
        sy[TerraPlateUpgradeItem.Wrapper.SPARK_SLOT] = 100;
        List<Hint> hints = List.of(
                new Hint(TerraPlateUpgradeItem.Wrapper.SPARK_SLOT, new ItemStack(BotaniaItems.spark),
                        "gui.botania.sophisticated.terra_plate.spark"));
        return new Layout(98, 176, sx, sy,
                List.of(new int[] { 3, 24, 5, 4 }, new int[] { 3, 100, 1, 1 }),
                4, 136 - 12, 90, 136, hints);
    }

    /**
     * The first slot sits on its own to the left of a 3x2 input grid.
     */
    public static Layout brewery() {
        // Seven entries: the container slot plus six grid slots.
        int[] sx = new int[7];
        int[] sy = new int[sx.length];
        sx[BreweryUpgradeItem.Wrapper.CONTAINER_SLOT] = 3;
        // y 33 centers the lone slot between the grid's two rows at 24 and 42.
        sy[BreweryUpgradeItem.Wrapper.CONTAINER_SLOT] = 33;
        // Fills indexes 1 through 6 into a 3x2 grid starting at x 25. For example, index 4 is i =
        // 3, giving (25, 42).
        for (int i = 0; i < sx.length - 1; i++) {
            sx[i + 1] = 25 + (i % 3) * 18;
            sy[i + 1] = 24 + (i / 3) * 18;
        }
        // The bar at y 66 sits under the grid, which ends at 60, and the status text follows at
        // 78.
        return new Layout(84, 116, sx, sy,
                List.of(new int[] { 3, 33, 1, 1 }, new int[] { 25, 24, 3, 2 }),
                4, 66, 72, 78, List.of());
    }

    @Override
    protected void extractBg(GuiGraphicsExtractor guiGraphics, Minecraft minecraft, int mouseX, int mouseY) {
        // Drawn first so the tab frame lies under everything below. A closed tab stops here and
        // leaves its slots where they are.
        super.extractBg(guiGraphics, minecraft, mouseX, mouseY);
        if (!getContainer().isOpen()) {
            return;
        }
        // Slots are repositioned on every background pass, so they follow the tab if its x or y
        // changes between frames.
        moveSlotsToTab();
        for (int[] background : layout.backgrounds()) {
            GuiHelper.renderSlotsBackground(guiGraphics, x + background[0], y + background[1], background[2], background[3]);
        }

        List<Slot> slots = getContainer().getSlots();
        for (Hint hint : layout.hints()) {
            // The size check keeps a hint for a slot the container lacks from indexing out of
            // range. A filled slot hides its hint.
            if (hint.slot() < slots.size() && slots.get(hint.slot()).getItem().isEmpty()) {
                // The +1 offset steps from the 18 px slot frame to its 16 px item area, the same
                // offset moveSlotsToTab uses.
                int hintX = x + layout.slotX()[hint.slot()] + 1;
                int hintY = y + layout.slotY()[hint.slot()] + 1;
                guiGraphics.fakeItem(hint.icon(), hintX, hintY);
                // The overlay covers exactly the 16x16 icon, so the hint reads as a placeholder
                // rather than a real item.
                guiGraphics.fill(hintX, hintY, hintX + 16, hintY + 16, HINT_OVERLAY);
            }
        }

        StationState state = getContainer().getState();
        if (layout.barWidth() > 0) {
            int left = x + layout.barX();
            int top = y + layout.barY();

            // a flat track with a light top edge and a dark bottom edge
            GuiHelper.renderControlBackground(guiGraphics, left - 2, top - 2, layout.barWidth() + 4, BAR_HEIGHT + 4);

            // The fill is clamped to the bar width by fillWidth, so it never runs past the track.
            int fill = fillWidth(state);
            if (fill > 0) {
                // Base color over the full height first, then the light and dark 2 px strips over
                // the top and bottom at the same width.
                guiGraphics.fill(left, top, left + fill, top + BAR_HEIGHT, BAR_COLOR);
                guiGraphics.fill(left, top, left + fill, top + 2, BAR_COLOR_LIGHT);
                guiGraphics.fill(left, top + BAR_HEIGHT - 2, left + fill, top + BAR_HEIGHT, BAR_COLOR_DARK);
            }
        }

        // An unknown status value falls back to the idle message in messageKey.
        Component message = Component.translatable(messageKey(state.status()));
        int color = state.status() == StationState.WORKING ? OK_COLOR
                : state.status() == StationState.IDLE ? TEXT_COLOR : WARNING_COLOR;
        // Wraps to the tab width minus a 4 px margin on each side.
        guiGraphics.textWithWordWrap(minecraft.font, message, x + 4, y + layout.textY(), layout.width() - 8, color);

        // Counts appear only while a positive mana cost is known and the station is not idle. They
        // sit 28 px under the top of the message.
        if (state.cost() > 0 && state.status() != StationState.IDLE) {
            // For example, mana 12,500 and cost 1,000,000 show as "12.5k / 1M".
            String counts = compact(state.mana()) + " / " + compact(state.cost());
            guiGraphics.text(minecraft.font, counts, x + 4, y + layout.textY() + 28, TEXT_COLOR, false);
        }
    }

    @Override
    public void extractTooltip(Screen screen, GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // Base tooltips are collected first. A hint tooltip then takes priority and returns before
        // the mana readout is considered.
        super.extractTooltip(screen, guiGraphics, mouseX, mouseY);
        if (!getContainer().isOpen()) {
            return;
        }
        List<Slot> slots = getContainer().getSlots();
        for (Hint hint : layout.hints()) {
            int hintX = x + layout.slotX()[hint.slot()] + 1;
            int hintY = y + layout.slotY()[hint.slot()] + 1;
            // Same conditions as the drawn hint, plus a 16x16 hit box over the icon.
            if (hint.slot() < slots.size() && slots.get(hint.slot()).getItem().isEmpty()
                    && mouseX >= hintX && mouseX < hintX + 16 && mouseY >= hintY && mouseY < hintY + 16) {
                guiGraphics.setTooltipForNextFrame(Component.translatable(hint.key()), mouseX, mouseY);
                return;
            }
        }
        int left = x + layout.barX();
        int top = y + layout.barY();
        StationState state = getContainer().getState();
        // Unlike the counts under the status text, this readout also shows while idle, as long as
        // the cost is positive.
        if (layout.barWidth() > 0 && state.cost() > 0
                && mouseX >= left && mouseX < left + layout.barWidth()
                && mouseY >= top && mouseY < top + BAR_HEIGHT) {
            // Exact figures with digit grouping, e.g. 12,345 / 100,000. Grouping follows the
            // default locale because no Locale is passed.
            String exact = String.format("%,d / %,d", state.mana(), state.cost());
            guiGraphics.setTooltipForNextFrame(Component.literal(exact), mouseX, mouseY);
        }
    }

    /**
     * Moves the container's slots onto the tab's own grid.
     */
    protected void moveSlotsToTab() {
        List<Slot> slots = getContainer().getSlots();
        // Only as many slots as both the container and the layout have are moved. Extra container
        // slots keep their positions, and extra layout entries are ignored.
        int count = Math.min(slots.size(), layout.slotX().length);
        for (int i = 0; i < count; i++) {
            Slot slot = slots.get(i);
            // Slot coordinates are relative to the screen's gui origin, so the tab's screen
            // position is converted by subtracting getGuiLeft and getGuiTop.
            moveSlot(slot,
                    x - screen.getGuiLeft() + layout.slotX()[i] + 1,
                    y - screen.getGuiTop() + layout.slotY()[i] + 1);
        }
    }

    /**
     * Writes both coordinates through the reflected fields. An IllegalAccessException is
     * swallowed, leaving the slot where it was, or with only x changed if the second write fails.
     */
    static void moveSlot(Slot slot, int slotX, int slotY) {
        try {
            SLOT_X.setInt(slot, slotX);
            SLOT_Y.setInt(slot, slotY);
        } catch (IllegalAccessException ignored) {
        }
    }

    private static Field slotField(String name) {
        try {
            // getField finds only public fields, including inherited ones. setAccessible lifts
            // access checks so setInt can write the field, including when it is final.
            Field field = Slot.class.getField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A working station shows a full bar regardless of the counts. With no cost, or when idle, the
     * bar is empty. Otherwise the width is the bar's share mana/cost, rounded and capped. With
     * width 72, mana 500 and cost 1,000 this gives 36; mana 1,500 would give 108, capped to 72.
     */
    private int fillWidth(StationState state) {
        if (state.status() == StationState.WORKING) {
            return layout.barWidth();
        }
        if (state.cost() <= 0 || state.status() == StationState.IDLE) {
            return 0;
        }
        // The double cast keeps barWidth * mana from overflowing int before the division.
        return (int) Math.min(layout.barWidth(),
                Math.round((double) layout.barWidth() * state.mana() / state.cost()));
    }

    private static String messageKey(int status) {
        // Every status the tab knows maps to its own translation key; anything else shows the idle
        // text.
        return switch (status) {
            case StationState.WORKING -> "gui.botania.sophisticated.status.working";
            case StationState.NO_WAND -> "gui.botania.sophisticated.status.no_wand";
            case StationState.NO_PYLONS -> "gui.botania.sophisticated.status.no_pylons";
            case StationState.NEED_MANA -> "gui.botania.sophisticated.status.need_mana";
            case StationState.NO_REAGENT -> "gui.botania.sophisticated.status.no_reagent";
            case StationState.NO_SPACE -> "gui.botania.sophisticated.status.no_space";
            case StationState.NO_PILE -> "gui.botania.sophisticated.status.no_pile";
            case StationState.NO_WATER -> "gui.botania.sophisticated.status.no_water";
            case StationState.NO_SEED -> "gui.botania.sophisticated.status.no_seed";
            case StationState.NO_SPARK -> "gui.botania.sophisticated.status.no_spark";
            default -> "gui.botania.sophisticated.status.idle";
        };
    }

    /**
     * Values below 1,000, including negatives, print as plain integers. 1,500,000 gives "1.5M",
     * and the largest int, 2,147,483,647, gives "2.15G".
     */
    private static String compact(int value) {
        // A count that rounds up to the next unit takes its suffix: 999_999 is "1M".
        if (value >= 999_995_000) {
            return trim(value / 1_000_000_000D) + "G";
        }
        if (value >= 999_995) {
            return trim(value / 1_000_000D) + "M";
        }
        if (value >= 1_000) {
            return trim(value / 1_000D) + "k";
        }
        return Integer.toString(value);
    }

    private static String trim(double value) {
        // Locale.ROOT pins the decimal separator to '.', which the regexes below depend on.
        String formatted = String.format(Locale.ROOT, "%.2f", value);
        if (formatted.contains(".")) {
            // Strips trailing zeros and then a dangling point: "1.50" becomes "1.5", and "2.00"
            // becomes "2".
            formatted = formatted.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return formatted;
    }
}
