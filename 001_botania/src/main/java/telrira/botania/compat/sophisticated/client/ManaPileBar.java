package telrira.botania.compat.sophisticated.client;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.TextureBlitData;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.UV;

/**
 * Client-side drawing and tooltip for the mana pile gauge: a vertical column of storage-style
 * background segments filled bottom-up by the stored mana, with a hover tooltip showing the
 * contents. Layered on {@link GuiHelper} controls blits.
 */
public final class ManaPileBar {
	public static final int WIDTH = 18;

	private static final TextureBlitData BACKGROUND_TOP = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(29, 30), Dimension.SQUARE_18);
	private static final TextureBlitData BACKGROUND_MIDDLE = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(29, 48), Dimension.SQUARE_18);
	private static final TextureBlitData BACKGROUND_BOTTOM = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(29, 66), Dimension.SQUARE_18);
	private static final TextureBlitData OVERLAY = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(47, 56), new Dimension(16, 18));
	private static final TextureBlitData SEGMENT = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(47, 74), new Dimension(16, 6));
	private static final TextureBlitData CONNECTION_TOP = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(47, 48), new Dimension(16, 4));
	private static final TextureBlitData CONNECTION_BOTTOM = new TextureBlitData(GuiHelper.GUI_CONTROLS, Dimension.SQUARE_256, new UV(47, 52), new Dimension(16, 4));

	private ManaPileBar() {}

	/**
	 * Draw the gauge at GUI coordinates: the storage-style background column (top / middle
	 * repeats / bottom, scaled to {@code height}), the overlay, then the mana fill bottom-up
	 * (blue gradient while {@code enabled}, greyed when disabled), and the connection pieces at
	 * top and bottom. The fill always shows at least one segment when any mana is stored.
	 */
	public static void extract(GuiGraphicsExtractor graphics, int left, int top, int height, int mana, int capacity, boolean enabled) {
		// Under 36 px the top and bottom pieces each take half the height so they meet; height 30
		// gives two 15 px pieces, the bottom one at top + 15.
		int edge = height < 36 ? height / 2 : 18;
		GuiHelper.blit(graphics, left, top, BACKGROUND_TOP, WIDTH, edge);
		int offset = 18;

		// (height - 36) / 18 full middle pieces below the top one; height 90 gives three at
		// offsets 18, 36 and 54, and the bottom piece at 72.
		for (int i = 0; i < (height - 36) / 18; i++) {
			GuiHelper.blit(graphics, left, top + offset, BACKGROUND_MIDDLE);
			offset += 18;
		}

		GuiHelper.blit(graphics, left, top + (height < 36 ? height / 2 : offset), BACKGROUND_BOTTOM, WIDTH, edge);

		offset = 0;
		// One overlay per full 18 px, shifted 1 px right to centre the 16 px piece in the 18 px
		// column.
		for (int i = 0; i < height / 18; i++) {
			GuiHelper.blit(graphics, left + 1, top + offset, OVERLAY);
			offset += 18;
		}

		// Clamping capacity to at least 1 keeps the fill ratio from dividing by zero.
		extractFill(graphics, left, top, height, mana, Math.max(1, capacity), enabled);

		// Connection pieces go after the fill so they sit over it; the 4 px bottom piece ends
		// exactly at top + height.
		GuiHelper.blit(graphics, left + 1, top, CONNECTION_TOP);
		GuiHelper.blit(graphics, left + 1, top + height - 4, CONNECTION_BOTTOM);
	}

	/** Whether the screen-space point (the mouse) lies over the gauge's segments area. */
	public static boolean isHovered(int left, int top, int height, int mouseX, int mouseY) {
		// The hit area is the 16 px inner column, inset 1 px at top and bottom.
		return mouseX >= left + 1 && mouseX < left + 17 && mouseY >= top + 1 && mouseY < top + height - 1;
	}

	/** Queue the contents tooltip (mana and capacity) at the mouse position. */
	public static void extractTooltip(GuiGraphicsExtractor graphics, Font font, int mana, int capacity, int mouseX, int mouseY) {
		List<Component> lines = List.of(Component.translatable("gui.botania.sophisticated.mana_pile.contents",
				String.format("%,d", mana), String.format("%,d", capacity)));
		graphics.setTooltipForNextFrame(font, lines, Optional.empty(), mouseX, mouseY);
	}

	/** Fill the bottom-up segments covering mana / capacity, interpolating the gradient
	 * (dark blue to light blue) or the disabled greys over the fill. */
	private static void extractFill(GuiGraphicsExtractor graphics, int left, int top, int height, int mana, int capacity, boolean enabled) {
		int segmentHeight = SEGMENT.getHeight();
		int segments = height / segmentHeight;
		// Rounds down and clamps to the segment count, so mana above capacity shows a full bar;
		// height 96 gives 16 segments, and 250,000 of 1,000,000 fills 4.
		int filled = (int) Math.min(segments, (long) (segments * ((double) mana / capacity)));
		// Rounding down would hide a small non-zero amount, so one segment is forced.
		if (mana > 0 && filled == 0 && segments > 0) {
			filled = 1;
		}

		int[] bottom = enabled ? new int[] {0x2F, 0x78, 0xD8} : new int[] {0x60, 0x60, 0x60};
		int[] upper = enabled ? new int[] {0x9F, 0xE0, 0xFF} : new int[] {0xAA, 0xAA, 0xAA};
		for (int i = 0; i < filled; i++) {
			// The gradient spans the whole column, not just the filled part, so a segment's colour
			// depends on its height; a single segment gets the upper colour.
			float f = segments > 1 ? (float) i / (segments - 1) : 1.0f;
			int red = (int) (bottom[0] * (1.0f - f) + upper[0] * f);
			int green = (int) (bottom[1] * (1.0f - f) + upper[1] * f);
			int blue = (int) (bottom[2] * (1.0f - f) + upper[2] * f);
			int color = (red << 16) | (green << 8) | blue | 0xff000000;
			// Segment i is drawn bottom-up: i = 0 sits at top + height - 6.
			GuiHelper.coloredBlit(graphics, left + 1, top + height - (i + 1) * segmentHeight, SEGMENT, color);
		}
	}
}
