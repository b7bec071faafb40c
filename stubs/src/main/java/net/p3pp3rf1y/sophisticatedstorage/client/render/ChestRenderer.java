// Stand-in for Sophisticated Storage's ChestRenderer: picks the tier overlay sprite drawn on each half of a storage chest.
package net.p3pp3rf1y.sophisticatedstorage.client.render;

import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.ChestType;

/** Meshes and drawing are not rebuilt; only the choice of sprite is. */
public class ChestRenderer {
    private final Map<ChestType, ChestSubRenderer> subRenderers = new EnumMap<>(ChestType.class);

    public ChestRenderer() {
        for (ChestType chestType : ChestType.values()) {
            subRenderers.put(chestType, new ChestSubRenderer(chestType));
        }
    }

    /** The tier sprite for the given half (or single chest) of a chest block. */
    @Nullable
    public SpriteId getTierMaterial(Block block, ChestType chestType) {
        return subRenderers.get(chestType).getTierMaterial(block);
    }

    /** Draws one chest type: a single chest, or the left or right half of a double chest. */
    static class ChestSubRenderer {
        private final ChestType chestType;

        ChestSubRenderer(ChestType chestType) {
            this.chestType = chestType;
        }

        /**
         * {@code sophisticatedstorage:entity/chest/[left_|right_]<tier>_tier}, where the tier is the
         * block's id path without "_chest"; null for a block without an id.
         */
        @Nullable
        SpriteId getTierMaterial(Block block) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            if (id == null) {
                return null;
            }
            String prefix = chestType == ChestType.LEFT ? "left_" : chestType == ChestType.RIGHT ? "right_" : "";
            String tier = id.getPath().endsWith("_chest") ? id.getPath().substring(0, id.getPath().length() - "_chest".length()) : id.getPath();
            return new SpriteId(Sheets.CHEST_SHEET, Identifier.fromNamespaceAndPath("sophisticatedstorage", "entity/chest/" + prefix + tier + "_tier"));
        }
    }
}
