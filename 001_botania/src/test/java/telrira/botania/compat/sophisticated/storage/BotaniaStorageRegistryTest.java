/*
 * Checks what the Sophisticated storage integration registers on a dedicated server. A common
 * config is written before the host starts, so tier sizes are read from it. The started handle is
 * kept so tests can fetch events that were posted during startup. Other tests cover tag binding
 * from the mod's data and the order of the creative section entries, with subtype keys built from
 * each stack.
 */
package telrira.botania.compat.sophisticated.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockBase;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankTier;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

import telrira.botania.registry.BotaniaCreativeSections;

class BotaniaStorageRegistryTest {
    @TempDir
    static Path game;
    static StandInHost.Started started;

    @BeforeAll
    static void start() throws IOException {
        // The config folder must exist before writeString, which does not create parent
        // directories.
        Files.createDirectories(game.resolve("config"));
        // Elementium storages get 400 slots and the Gaia tank a capacity of 1,000,000, and the
        // assertions below depend on both values.
        Files.writeString(game.resolve("config/botania-common.toml"), """
                [integrations.sophisticated.storage.elementium]
                slots = 400
                [integrations.sophisticated.storage.Gaia_Tank]
                capacity = 1000000
                """);
        // Kept so the test can read the BlockEntityTypeAddBlocksEvent that was posted while the
        // mods loaded.
        started = StandInHost.start(Dist.DEDICATED_SERVER, List.of("sophisticatedcore", "sophisticatedstorage"), game);
    }

    private static Block block(String path) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("botania", path));
    }

    @Test
    void eachActiveTierRegistersABarrelAChestATankAndItsUpgradeSizedByTheConfig() {
        for (BotaniaStorageTier tier : BotaniaStorageTier.values()) {
            // Only ALFSTEEL is expected to be missing. For every other tier all four names must be
            // present, and for ALFSTEEL all four must be absent.
            boolean active = tier != BotaniaStorageTier.ALFSTEEL;
            for (String name : List.of(tier.barrelName(), tier.chestName(), tier.tankName(), tier.upgradeName())) {
                assertEquals(active, BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath("botania", name)), name);
            }
        }
        // 400 comes from the config written in start().
        assertEquals(400, ((StorageBlockBase) block("elementium_chest")).getNumberOfInventorySlots());
        assertEquals(7, ((StorageBlockBase) block("elementium_barrel")).getNumberOfUpgradeSlots());
        assertEquals(BotaniaStorageTier.ELEMENTIUM, BotaniaStorageRegistry.tierOf(block("elementium_barrel")));
        // The Botania chests and tanks must be added to Sophisticated's own block entity types, or
        // their blocks would get no storage entity.
        BlockEntityTypeAddBlocksEvent types = started.posted(BlockEntityTypeAddBlocksEvent.class);
        assertTrue(types.getAddedBlocks(ModBlocks.CHEST_BLOCK_ENTITY_TYPE.get()).contains(block("gaia_chest")));
        assertTrue(types.getAddedBlocks(ModBlocks.TANK_BLOCK_ENTITY_TYPE.get()).contains(block("gaia_tank")));

        // The tanks take the tiers the coremod added to TankTier, which read Botania's config.
        TankBlock gaiaTank = (TankBlock) block("gaia_tank");
        assertSame(TankTier.valueOf("GAIA"), gaiaTank.getTier());
        // A tier missing from the config keeps its default of 64,000 * 3 = 192,000.
        assertEquals(64_000 * 3, TankTier.valueOf("MANASTEEL").capacity());
        ItemStack tankItem = new ItemStack(gaiaTank.asItem());
        // Slot 0 of the tank item's fluid capability reports the configured 1,000,000, so the item
        // and the block agree.
        assertEquals(1_000_000, Capabilities.Fluid.ITEM.getCapability(tankItem, null).getCapacityAsLong(0, FluidResource.EMPTY));
    }

    @Test
    void theTagsOfTheModsDataAreBoundAtTheStart() {
        // data/c/tags/item/barrels.json also names the alfsteel barrel, which is not registered here and not required.
        TagKey<Item> barrels = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "barrels"));
        // Four barrels: one each for manasteel, elementium, terrasteel and gaia.
        assertEquals(4, BuiltInRegistries.ITEM.getOrThrow(barrels).stream().count());
        assertTrue(new ItemStack(block("gaia_barrel")).is(barrels));
    }

    @Test
    void theCreativeSectionListsBarrelsAndChestsInEveryWoodThenTheTank() {
        List<ItemStack> shown = new ArrayList<>();
        // orElseThrow fails the test if no active section has the id "sophisticated".
        BotaniaCreativeSections.activeSections().stream().filter(section -> section.id().equals("sophisticated"))
                .findFirst().orElseThrow().fill(shown::add);
        List<String> storages = new ArrayList<>();
        for (ItemStack stack : shown) {
            // && binds tighter than ||, so a stack counts if its block is either a storage block
            // or a tank block.
            if (stack.getItem() instanceof BlockItem item && item.getBlock() instanceof StorageBlockBase || stack.getItem() instanceof BlockItem tank && tank.getBlock() instanceof TankBlock) {
                // Each entry is the item path, a space and the stack's subtype key, so wood
                // variants of one item stay distinct.
                storages.add(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath() + " " + BotaniaStorageStacks.subtypeKey(stack));
            }
        }
        // Per tier: 11 barrel woods and one flat acacia barrel, 11 chest woods, one tank.
        assertEquals(4 * 24, storages.size());
        // Index 0 is the first barrel wood of the first tier.
        assertEquals("manasteel_barrel oak|||flat=false", storages.get(0));
        // Indices 0 to 10 hold the 11 barrel woods, so 11 is the flat barrel.
        assertEquals("manasteel_barrel acacia|||flat=true", storages.get(11));
        // The chest woods fill 12 to 22, so bamboo is the last of them.
        assertEquals("manasteel_chest bamboo|||double=false", storages.get(22));
        assertEquals("manasteel_tank ||", storages.get(23));
        // The last entry, 3 * 24 + 23 = 95, is the fourth tier's tank.
        assertEquals("gaia_tank ||", storages.get(95));
    }
}
