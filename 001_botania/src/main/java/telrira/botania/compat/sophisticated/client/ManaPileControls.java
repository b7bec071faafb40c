package telrira.botania.compat.sophisticated.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeInventoryControlBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

import telrira.botania.compat.sophisticated.ManaPileUpgradeContainer;

/**
 * Places one {@link ManaPileBar} per mounted {@link ManaPileUpgradeContainer} on the right of
 * the storage screen, after the existing upgrade controls. A bar that doesn't fit the reserved
 * column width stops the packing.
 */
public final class ManaPileControls {
	private static final int CONTROL_WIDTH = 36;
	private static final int BAR_OFFSET = 9;
	private static final int TOP = 17;

	private ManaPileControls() {}

	private record Bar(ManaPileUpgradeContainer container, int left, int height) {}

	private static List<Bar> bars(StorageContainerMenuBase<?> menu, Map<Integer, UpgradeInventoryControlBase> controls, int slotsOnLine, int imageHeight) {
		List<Bar> bars = new ArrayList<>();
		// Pixel width of the columns the menu reserves; none reserved means no bars.
		int reserved = menu.getColumnsTaken() * 18;
		if (reserved <= 0) {
			return bars;
		}

		// Wide storages use their own row count; visible rows are clamped by the screen height.
		int rows = WideStorageLayout.applies(menu) ? WideStorageLayout.rows(menu) : menu.getNumberOfRows();
		// Always at least one visible row; imageHeight 222 gives (222 - 114) / 18 = 6.
		int visibleRows = Math.max(1, Math.min((imageHeight - 114) / 18, rows));
		int scrollBarOffset = visibleRows < rows ? 6 : 0; // room for the scroll bar
		// Existing upgrade controls each take one CONTROL_WIDTH slot, so piles are placed after
		// them.
		int used = controls.size() * CONTROL_WIDTH;

		for (Map.Entry<Integer, UpgradeContainerBase<?, ?>> entry : menu.getUpgradeContainers().entrySet()) {
			if (!(entry.getValue() instanceof ManaPileUpgradeContainer pile)) {
				continue;
			}
			// All bars are the same width, so the first that doesn't fit ends the packing.
			if (used + CONTROL_WIDTH > reserved) {
				break;
			}
			// With 9 slots per line, no scroll bar and no other controls, left is 7 + 162 + 0 + 0
			// + 9 = 178.
			bars.add(new Bar(pile, 7 + slotsOnLine * 18 + scrollBarOffset + used + BAR_OFFSET, visibleRows * 18));
			used += CONTROL_WIDTH;
		}

		return bars;
	}

	/** Draw every mounted pile's gauge. */
	public static void extract(GuiGraphicsExtractor graphics, StorageContainerMenuBase<?> menu, Map<Integer, UpgradeInventoryControlBase> controls, int slotsOnLine, int imageHeight) {
		// The layout is recomputed on each call, so drawing and tooltip hit-testing use the same
		// positions.
		for (Bar bar : bars(menu, controls, slotsOnLine, imageHeight)) {
			ManaPileBar.extract(graphics, bar.left(), TOP, bar.height(), bar.container().getMana(), bar.container().getCapacity(), bar.container().isPileEnabled());
		}
	}

	/** Queue the hovered pile's contents tooltip, if the mouse sits on one. */
	public static void extractTooltip(GuiGraphicsExtractor graphics, Font font, StorageContainerMenuBase<?> menu, Map<Integer, UpgradeInventoryControlBase> controls, int slotsOnLine, int imageHeight, int guiLeft, int guiTop, int mouseX, int mouseY) {
		for (Bar bar : bars(menu, controls, slotsOnLine, imageHeight)) {
			// Bar positions are relative to the screen's GUI origin, so guiLeft and guiTop are
			// added before comparing with mouse coordinates.
			if (ManaPileBar.isHovered(guiLeft + bar.left(), guiTop + TOP, bar.height(), mouseX, mouseY)) {
				ManaPileBar.extractTooltip(graphics, font, bar.container().getMana(), bar.container().getCapacity(), mouseX, mouseY);
				// Only the first hovered bar shows a tooltip.
				return;
			}
		}
	}
}
