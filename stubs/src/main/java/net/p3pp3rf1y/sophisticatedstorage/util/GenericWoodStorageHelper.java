// Stand-in for Sophisticated Storage's GenericWoodStorageHelper: the wood types without textures of their own.
package net.p3pp3rf1y.sophisticatedstorage.util;

import java.util.List;

import net.minecraft.world.level.block.state.properties.WoodType;
import net.p3pp3rf1y.sophisticatedstorage.block.WoodStorageBlockBase;

public final class GenericWoodStorageHelper {
    private GenericWoodStorageHelper() {
    }

    /** Known wood types that storages draw with the generic, tinted texture. */
    public static List<WoodType> getGenericWoodTypes() {
        return WoodType.values().filter(GenericWoodStorageHelper::isGenericWood).toList();
    }

    public static boolean isGenericWood(WoodType woodType) {
        return !WoodStorageBlockBase.CUSTOM_TEXTURE_WOOD_TYPES.containsKey(woodType);
    }
}
