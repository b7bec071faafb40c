// Stand-in for Sophisticated Core's ToggleButton: shows the icon and tooltip of the current state and reports clicks.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.GuiHelper;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Position;
import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.TextureBlitData;

/**
 * Each frame, the current state picks its icon and tooltip from the definition; an unmapped state
 * shows neither. Any click inside the bounds passes its mouse button to the callback.
 */
public class ToggleButton<T> extends WidgetBase {
    /** The look of one state: an icon drawn at an offset inside the button, and its tooltip. */
    public record StateData(TextureBlitData icon, Position iconOffset, List<Component> tooltip) {
    }

    private final ButtonDefinition.Toggle<T> definition;
    private final IntConsumer onClick;
    private final Supplier<T> getState;

    public ToggleButton(Position position, ButtonDefinition.Toggle<T> definition, IntConsumer onClick, Supplier<T> getState) {
        super(position, definition.getDimension());
        this.definition = definition;
        this.onClick = onClick;
        this.getState = getState;
    }

    @Override
    public void extract(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        StateData data = definition.getStateData(getState.get());
        if (data != null) {
            GuiHelper.blit(graphics, x + data.iconOffset().x(), y + data.iconOffset().y(), data.icon());
        }
    }

    @Override
    public List<Component> getTooltip() {
        StateData data = definition.getStateData(getState.get());
        return data == null ? List.of() : data.tooltip();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onClick.accept(button);
        return true;
    }
}
