// Stand-in for Sophisticated Core's WidgetBase: a control with a position and a size that draws itself and takes clicks.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;

public abstract class WidgetBase {
    protected final int x;
    protected final int y;
    protected final Dimension dimension;

    protected WidgetBase(Position position, Dimension dimension) {
        this.x = position.x();
        this.y = position.y();
        this.dimension = dimension;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + dimension.width() && mouseY >= y && mouseY < y + dimension.height();
    }

    public abstract void extract(GuiGraphicsExtractor graphics, int mouseX, int mouseY);

    /** Lines shown while the mouse is over the widget. */
    public List<Component> getTooltip() {
        return List.of();
    }

    /** Returns true when the click was taken by this widget. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }
}
