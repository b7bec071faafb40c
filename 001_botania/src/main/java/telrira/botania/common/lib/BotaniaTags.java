/*
 * Holds tag keys in the botania namespace, split by registry into item tags and block tags, each
 * built by a private helper.
 */
package telrira.botania.common.lib;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The mod's tags.
 */
public final class BotaniaTags {
    private BotaniaTags() {
    }

    /**
     * Item tags; the helper fixes the registry to ITEM, so these keys only match items.
     */
    public static final class Items {
        /** Seeds that serve as the reagent of petal apothecary recipes. */
        public static final TagKey<Item> SEED_APOTHECARY_REAGENT = tag("seed_apothecary_reagent");
        public static final TagKey<Item> GENERATING_SPECIAL_FLOWERS = tag("generating_special_flowers");
        public static final TagKey<Item> GENERATING_FLOATING_FLOWERS = tag("generating_floating_flowers");
        public static final TagKey<Item> RUNES = tag("runes");
        /** Every spreader lens. */
        public static final TagKey<Item> LENS = tag("lens");

        private Items() {
        }

        /**
         * Makes the key botania:<path>; for example, tag("runes") gives botania:runes in the item
         * registry.
         */
        private static TagKey<Item> tag(String path) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("botania", path));
        }
    }

    /**
     * Block tags, built the same way but against the BLOCK registry.
     */
    public static final class Blocks {
        /** Blocks that grass seeds turn into their grass. */
        public static final TagKey<Block> PASTURE_SEED_REPLACEABLE = tag("pasture_seed_replaceable");

        private Blocks() {
        }

        private static TagKey<Block> tag(String path) {
            return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("botania", path));
        }
    }
}
