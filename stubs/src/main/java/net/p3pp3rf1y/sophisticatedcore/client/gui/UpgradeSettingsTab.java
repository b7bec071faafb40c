// Stand-in for Sophisticated Core's UpgradeSettingsTab: a tab beside a storage screen showing one upgrade's settings.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.p3pp3rf1y.sophisticatedcore.client.gui.controls.WidgetBase;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;

/**
 * The tab is open while its container is; closed, it shows only a small tab with a tooltip. The
 * hideable children are drawn, hovered and clicked only while it is open. x and y are screen
 * coordinates of the tab's top-left corner.
 */
public abstract class UpgradeSettingsTab<C extends UpgradeContainerBase<?, ?>> {
    public static final Dimension CLOSED_TAB_DIMENSION = new Dimension(24, 24);
    private static final int TITLE_COLOR = 0xFF404040;

    private final C container;
    private final Component tabLabel;
    private final Component closedTooltip;
    private final List<WidgetBase> hideableChildren = new ArrayList<>();
    protected final StorageScreenBase<?> screen;
    protected int x;
    protected int y;
    protected Dimension openTabDimension = CLOSED_TAB_DIMENSION;

    protected UpgradeSettingsTab(C container, Position position, StorageScreenBase<?> screen, Component tabLabel, Component closedTooltip) {
        this.container = container;
        this.x = position.x();
        this.y = position.y();
        this.screen = screen;
        this.tabLabel = tabLabel;
        this.closedTooltip = closedTooltip;
    }

    public C getContainer() {
        return container;
    }

    public boolean isOpen() {
        return container.isOpen();
    }

    public Dimension getDimension() {
        return isOpen() ? openTabDimension : CLOSED_TAB_DIMENSION;
    }

    protected <T extends WidgetBase> T addHideableChild(T child) {
        hideableChildren.add(child);
        return child;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        Dimension dimension = getDimension();
        return mouseX >= x && mouseX < x + dimension.width() && mouseY >= y && mouseY < y + dimension.height();
    }

    /** Draws the tab: its background, then the children while open. */
    public void extract(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        extractBg(graphics, Minecraft.getInstance(), mouseX, mouseY);
        if (isOpen()) {
            for (WidgetBase child : hideableChildren) {
                child.extract(graphics, mouseX, mouseY);
            }
        }
    }

    protected void extractBg(GuiGraphicsExtractor graphics, Minecraft minecraft, int mouseX, int mouseY) {
        Dimension dimension = getDimension();
        GuiHelper.renderControlBackground(graphics, x, y, dimension.width(), dimension.height());
        if (isOpen()) {
            graphics.text(minecraft.font, tabLabel, x + 4, y + 8, TITLE_COLOR, false);
        }
    }

    /** The closed tab's tooltip, or, while open, the tooltip of the child under the mouse. */
    public void extractTooltip(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (!isOpen()) {
            if (isMouseOver(mouseX, mouseY)) {
                graphics.setTooltipForNextFrame(closedTooltip, mouseX, mouseY);
            }
            return;
        }
        for (WidgetBase child : hideableChildren) {
            if (child.isMouseOver(mouseX, mouseY) && !child.getTooltip().isEmpty()) {
                graphics.setTooltipForNextFrame(Minecraft.getInstance().font, child.getTooltip(), Optional.empty(), mouseX, mouseY);
                return;
            }
        }
    }

    /** Passes a click to the children while open; true when one took it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isOpen()) {
            return false;
        }
        for (WidgetBase child : hideableChildren) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}
