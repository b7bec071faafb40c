/*
 * Checks that items and blocks built without a registry id get their description id, loot table
 * and default item components once they are registered. One dedicated server, started for the
 * whole class, carries the two Sophisticated ids, so the module's item sits beside the mod's own.
 * The first test reads the results left by startup. The second builds an unregistered block and
 * block item and runs resolveBlocks and resolveItems. It checks that the PENDING_DESCRIPTION and
 * PENDING_ID placeholders stay until the item is registered and resolveItems runs again.
 */
package telrira.botania.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.compat.sophisticated.SophisticatedItems;

class BotaniaLazyIdsTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        // The Sophisticated ids are loaded because the first test reads
        // SophisticatedItems.MANA_PILE_UPGRADE. The single @TempDir folder serves as the game
        // folder for every test in the class.
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedbackpacks"), game);
    }

    private static DataComponentMap defaults(String path) {
        // Builds the default components registered for the item key botania:<path>. A path with
        // nothing registered gives DataComponentMap.EMPTY, as the second test checks for
        // late_livingrock before registering it.
        return BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.build(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("botania", path)));
    }

    @Test
    void itemsAndBlocksBuiltWithoutIdGetItWhenRegistered() {
        // A module's item and one of the mod's own, both built with new Item.Properties().
        assertEquals("item.botania.mana_pile_upgrade", SophisticatedItems.MANA_PILE_UPGRADE.getDescriptionId());
        assertEquals(Component.translatable("item.botania.mana_pile_upgrade"), defaults("mana_pile_upgrade").get(DataComponents.ITEM_NAME));
        // The lexicon's model id is its own registry id, botania:lexicon.
        assertEquals(Identifier.fromNamespaceAndPath("botania", "lexicon"), defaults("lexicon").get(DataComponents.ITEM_MODEL));
        // A block gets its drops and description; its block item, left on the item description, takes the block's.
        assertEquals(Optional.of(ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("botania", "blocks/mana_pool"))),
                BotaniaBlocks.manaPool.getLootTable());
        // The block item was given no description of its own, so it reports the block's
        // block.botania.mana_pool instead of an item.* id.
        assertEquals("block.botania.mana_pool", BotaniaBlocks.manaPool.asItem().getDescriptionId());
        assertEquals(Component.translatable("block.botania.mana_pool"), defaults("mana_pool").get(DataComponents.ITEM_NAME));
    }

    @Test
    void anItemOrBlockNotYetRegisteredKeepsThePlaceholdersUntilItIs() {
        Block block = new Block(BlockBehaviour.Properties.of());
        Item late = new BlockItem(BotaniaBlocks.livingrock, new Item.Properties());
        // Both resolve passes run while neither object is registered, so every value checked below
        // must still be a placeholder.
        BotaniaLazyIds.resolveBlocks();
        BotaniaLazyIds.resolveItems();
        assertEquals(BotaniaLazyIds.PENDING_DESCRIPTION, block.getDescriptionId());
        assertEquals(Optional.of(ResourceKey.create(Registries.LOOT_TABLE, BotaniaLazyIds.PENDING_ID)), block.getLootTable());
        assertEquals(BotaniaLazyIds.PENDING_DESCRIPTION, late.getDescriptionId());
        assertEquals(DataComponentMap.EMPTY, defaults("late_livingrock"));
        Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("botania", "late_livingrock"), late);
        // A second pass after registration under botania:late_livingrock gives the item the
        // livingrock block's description and a model id equal to its own registry id.
        BotaniaLazyIds.resolveItems();
        assertEquals("block.botania.livingrock", late.getDescriptionId());
        assertEquals(Identifier.fromNamespaceAndPath("botania", "late_livingrock"), defaults("late_livingrock").get(DataComponents.ITEM_MODEL));
    }
}
