package telrira.botania.common.lib;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * The mod's tags.
 */
public final class BotaniaTags {
    private BotaniaTags() {
    }

    public static final class Items {
        /** Seeds that serve as the reagent of petal apothecary recipes. */
        public static final TagKey<Item> SEED_APOTHECARY_REAGENT = tag("seed_apothecary_reagent");
        public static final TagKey<Item> GENERATING_SPECIAL_FLOWERS = tag("generating_special_flowers");
        public static final TagKey<Item> GENERATING_FLOATING_FLOWERS = tag("generating_floating_flowers");
        public static final TagKey<Item> RUNES = tag("runes");

        private Items() {
        }

        private static TagKey<Item> tag(String path) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("botania", path));
        }
    }
}
