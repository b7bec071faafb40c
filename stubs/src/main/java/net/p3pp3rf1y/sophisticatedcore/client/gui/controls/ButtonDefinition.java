// Stand-in for Sophisticated Core's ButtonDefinition: the size of a button and, for toggles, the look of each state.
package net.p3pp3rf1y.sophisticatedcore.client.gui.controls;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.p3pp3rf1y.sophisticatedcore.client.gui.utils.Dimension;

public class ButtonDefinition {
    private final Dimension dimension;

    public ButtonDefinition(Dimension dimension) {
        this.dimension = dimension;
    }

    public Dimension getDimension() {
        return dimension;
    }

    public static class Toggle<T> extends ButtonDefinition {
        private final Map<T, ToggleButton.StateData> stateData;

        public Toggle(Dimension dimension, Map<T, ToggleButton.StateData> stateData) {
            super(dimension);
            this.stateData = Map.copyOf(stateData);
        }

        @Nullable
        public ToggleButton.StateData getStateData(T state) {
            return stateData.get(state);
        }
    }
}
