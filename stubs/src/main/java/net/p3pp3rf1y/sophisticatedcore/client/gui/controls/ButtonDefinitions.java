// Stand-in for Sophisticated Core's ButtonDefinitions: builders for button definitions.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.Map;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;

public final class ButtonDefinitions {
    private ButtonDefinitions() {
    }

    /** An 18x18 toggle whose look follows the given per-state data. */
    public static <T> ButtonDefinition.Toggle<T> createToggleButtonDefinition(Map<T, ToggleButton.StateData> stateData) {
        return new ButtonDefinition.Toggle<>(Dimension.SQUARE_18, stateData);
    }

    public static Map<Boolean, ToggleButton.StateData> getBooleanStateData(ToggleButton.StateData on, ToggleButton.StateData off) {
        return Map.of(true, on, false, off);
    }
}
