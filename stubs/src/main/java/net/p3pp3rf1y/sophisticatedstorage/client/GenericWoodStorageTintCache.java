// Stand-in for Sophisticated Storage's GenericWoodStorageTintCache: the main and accent tints worked out for each generic wood.
package net.p3pp3rf1y.sophisticatedstorage.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.state.properties.WoodType;

/** The client works the tints out from the wood's textures and stores them here; -1 (no tint) until then. */
public final class GenericWoodStorageTintCache {
    private record Tints(int main, int accent) {
    }

    private static final Map<WoodType, Tints> TINTS = new ConcurrentHashMap<>();

    private GenericWoodStorageTintCache() {
    }

    public static void setColors(WoodType woodType, int mainColor, int accentColor) {
        TINTS.put(woodType, new Tints(mainColor, accentColor));
    }

    public static int getMainColor(WoodType woodType) {
        Tints tints = TINTS.get(woodType);
        return tints == null ? -1 : tints.main();
    }

    public static int getAccentColor(WoodType woodType) {
        Tints tints = TINTS.get(woodType);
        return tints == null ? -1 : tints.accent();
    }
}
