// Stand-in for REI's DisplayRegistry: where plugins add the displays REI shows.
package me.shedaniel.rei.api.client.registry.display;

import me.shedaniel.rei.api.common.display.Display;

public interface DisplayRegistry {
    void add(Display display);
}
