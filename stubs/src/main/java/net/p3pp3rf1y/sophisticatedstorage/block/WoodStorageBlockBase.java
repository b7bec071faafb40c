// Stand-in for Sophisticated Storage's WoodStorageBlockBase: a storage block made in wood variants.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.p3pp3rf1y.sophisticatedstorage.Config;

public abstract class WoodStorageBlockBase extends StorageBlockBase {
    /** Wood types that have textures of their own, with the texture folder of each. */
    public static final Map<WoodType, Identifier> CUSTOM_TEXTURE_WOOD_TYPES = customTextureWoodTypes();

    protected WoodStorageBlockBase(Config.Server.StorageConfig config, float explosionResistance, Properties properties) {
        super(config, explosionResistance, properties);
    }

    private static Map<WoodType, Identifier> customTextureWoodTypes() {
        Map<WoodType, Identifier> woods = new LinkedHashMap<>();
        for (WoodType wood : new WoodType[] {WoodType.OAK, WoodType.SPRUCE, WoodType.BIRCH, WoodType.JUNGLE, WoodType.ACACIA,
                WoodType.DARK_OAK, WoodType.CRIMSON, WoodType.WARPED, WoodType.MANGROVE, WoodType.CHERRY, WoodType.BAMBOO}) {
            woods.put(wood, Identifier.fromNamespaceAndPath("sophisticatedstorage", "block/" + wood.name()));
        }
        return Collections.unmodifiableMap(woods);
    }
}
