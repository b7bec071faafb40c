/*
 * Builds Sophisticated Storage barrels, chests and tanks, their block items, and a tier-upgrade
 * item for every active Botania storage tier, then registers them under the "botania" namespace.
 * The block, item and capability callbacks each call create() first, so whichever runs first fills
 * the shared static maps and the others reuse the same instances. Later listeners and accessors
 * read those maps without building anything. They therefore depend on an earlier registration
 * phase having filled them; otherwise they see empty collections and null lookups.
 */
package telrira.botania.compat.sophisticated.storage;

import java.util.Collection;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.p3pp3rf1y.sophisticatedstorage.Config;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankItemStorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;
import net.p3pp3rf1y.sophisticatedstorage.item.TankBlockItem;

import telrira.botania.compat.sophisticated.SophisticatedConfig;
import telrira.botania.module.ModuleContext;

public final class BotaniaStorageRegistry {
    /**
     * Per-tier maps are filled only by create(). EnumMap iterates in tier declaration order, so
     * the values() arrays and collections list MANASTEEL first and ALFSTEEL last.
     */
    private static final Map<BotaniaStorageTier, BarrelBlock> BARRELS = new EnumMap<>(BotaniaStorageTier.class);
    private static final Map<BotaniaStorageTier, ChestBlock> CHESTS = new EnumMap<>(BotaniaStorageTier.class);
    private static final Map<BotaniaStorageTier, TankBlock> TANKS = new EnumMap<>(BotaniaStorageTier.class);
    private static final Map<BotaniaStorageTier, TankBlockItem> TANK_ITEMS = new EnumMap<>(BotaniaStorageTier.class);
    private static final Map<BotaniaStorageTier, BlockItem> BARREL_ITEMS = new EnumMap<>(BotaniaStorageTier.class);
    private static final Map<BotaniaStorageTier, BlockItem> CHEST_ITEMS = new EnumMap<>(BotaniaStorageTier.class);
    private static final Map<BotaniaStorageTier, Item> UPGRADES = new EnumMap<>(BotaniaStorageTier.class);
    /**
     * Reverse lookup keyed by block instance identity, holding barrels, chests and tanks alike;
     * any other block maps to nothing.
     */
    private static final Map<Block, BotaniaStorageTier> TIERS = new IdentityHashMap<>();

    private BotaniaStorageRegistry() {
    }

    public static void register(ModuleContext ctx) {
        // Blocks and their block items share a path, so the manasteel barrel block and its item
        // are both botania:manasteel_barrel.
        ctx.bindBlocks(consumer -> {
            create();
            for (BotaniaStorageTier tier : BotaniaStorageTier.active()) {
                consumer.accept(BARRELS.get(tier), id(tier.barrelName()));
                consumer.accept(CHESTS.get(tier), id(tier.chestName()));
                consumer.accept(TANKS.get(tier), id(tier.tankName()));
            }
        });
        ctx.bind(Registries.ITEM, consumer -> {
            create();
            for (BotaniaStorageTier tier : BotaniaStorageTier.active()) {
                consumer.accept(BARREL_ITEMS.get(tier), id(tier.barrelName()));
                consumer.accept(CHEST_ITEMS.get(tier), id(tier.chestName()));
                consumer.accept(TANK_ITEMS.get(tier), id(tier.tankName()));
            }
        });
        // Upgrade paths come from the tier chain; the first tier's upgrade, for example, registers
        // as netherite_to_manasteel_tier_upgrade.
        ctx.bindItems(consumer -> {
            create();
            for (BotaniaStorageTier tier : BotaniaStorageTier.active()) {
                consumer.accept(UPGRADES.get(tier), id(tier.upgradeName()));
            }
        });
        // Adds these blocks to Sophisticated Storage's existing block entity types so placed
        // blocks get its block entities. This listener does not call create(), so it relies on the
        // maps already being filled; if they are empty, each modify call receives an empty array.
        ctx.modBus().addListener((BlockEntityTypeAddBlocksEvent event) -> {
            event.modify(ModBlocks.BARREL_BLOCK_ENTITY_TYPE.get(), BARRELS.values().toArray(Block[]::new));
            event.modify(ModBlocks.CHEST_BLOCK_ENTITY_TYPE.get(), CHESTS.values().toArray(Block[]::new));
            event.modify(ModBlocks.TANK_BLOCK_ENTITY_TYPE.get(), TANKS.values().toArray(Block[]::new));
        });
        ctx.modBus().addListener((RegisterCapabilitiesEvent event) -> {
            create();
            // Gives every tank item the fluid item capability through TankItemStorageWrapper, the
            // same way built-in tanks expose stored fluid.
            event.registerItem(Capabilities.Fluid.ITEM,
                    (stack, access) -> TankItemStorageWrapper.getCapability(stack),
                    TANK_ITEMS.values().toArray(Item[]::new));
        });
    }

    /**
     * Tanks go in as a single plain stack, while barrels and chests get one stack per wood variant
     * plus any extra variants BotaniaStorageStacks adds.
     */
    public static void addCreativeTabItems(CreativeModeTab.Output output) {
        for (BotaniaStorageTier tier : BotaniaStorageTier.active()) {
            BotaniaStorageStacks.addCreativeVariants(output, BARRELS.get(tier));
            BotaniaStorageStacks.addCreativeVariants(output, CHESTS.get(tier));
            output.accept(TANKS.get(tier));
        }
    }

    // Builds all blocks and items once; later calls from other registry phases reuse them.
    private static void create() {
        // A non-empty BARRELS means every map was already filled in the same pass. If no tier is
        // active nothing is put, so later calls rerun an empty loop harmlessly.
        if (!BARRELS.isEmpty()) return;
        for (BotaniaStorageTier tier : BotaniaStorageTier.active()) {
            // One config instance is shared by the tier's barrel and chest, so both report the
            // same slot counts.
            TierStorageConfig config = new TierStorageConfig(tier);
            BarrelBlock barrel = new BarrelBlock(config, tier.explosionResistance(), BlockBehaviour.Properties.of());
            ChestBlock chest = new ChestBlock(config, tier.explosionResistance(), BlockBehaviour.Properties.of());
            BARRELS.put(tier, barrel);
            CHESTS.put(tier, chest);
            TankBlock tank = new TankBlock(BotaniaTankConfigs.tankTier(tier), BlockBehaviour.Properties.of());
            TANKS.put(tier, tank);
            TANK_ITEMS.put(tier, new TankBlockItem(tank, properties(tier)));
            // Tanks enter TIERS next to barrels and chests, so tierOf covers all three block
            // kinds.
            TIERS.put(tank, tier);
            BARREL_ITEMS.put(tier, new BotaniaBarrelBlockItem(barrel, properties(tier)));
            CHEST_ITEMS.put(tier, new BotaniaChestBlockItem(chest, properties(tier)));
            UPGRADES.put(tier, new BotaniaStorageTierUpgradeItem(tier));
            TIERS.put(barrel, tier);
            TIERS.put(chest, tier);
        }
    }

    private static Item.Properties properties(BotaniaStorageTier tier) {
        Item.Properties properties = new Item.Properties();
        // Only tiers flagged fireResistant (Terrasteel, Gaia and Alfsteel) get fire-resistant
        // items; the rest keep the default properties.
        return tier.fireResistant() ? properties.fireResistant() : properties;
    }

    /**
     * Returns null for any block not built by create(), including every block when no tier is
     * active.
     */
    public static BotaniaStorageTier tierOf(Block block) {
        return TIERS.get(block);
    }

    public static BarrelBlock barrel(BotaniaStorageTier tier) {
        return BARRELS.get(tier);
    }

    public static ChestBlock chest(BotaniaStorageTier tier) {
        return CHESTS.get(tier);
    }

    /**
     * Returns the live map view, not a copy, so it reflects whatever create() has filled.
     */
    public static Collection<BarrelBlock> barrels() {
        return BARRELS.values();
    }

    public static Collection<ChestBlock> chests() {
        return CHESTS.values();
    }

    public static Collection<BlockItem> barrelItems() {
        return BARREL_ITEMS.values();
    }

    public static Collection<BlockItem> chestItems() {
        return CHEST_ITEMS.values();
    }

    public static TankBlock tank(BotaniaStorageTier tier) {
        return TANKS.get(tier);
    }

    public static Collection<TankBlock> tanks() {
        return TANKS.values();
    }

    public static Collection<TankBlockItem> tankItems() {
        return TANK_ITEMS.values();
    }

    private static Identifier id(String path) {
        // Every path lands in the botania namespace, including Alfsteel, whose ingot comes from
        // another mod.
        return Identifier.fromNamespaceAndPath("botania", path);
    }

    /**
     * The tier defaults go to the superclass together with a fresh spec builder that is not kept
     * here. The overrides ignore those defaults and read SophisticatedConfig on every call, so
     * slot counts follow the current config value for each tier.
     */
    private static final class TierStorageConfig extends Config.Server.StorageConfig {
        private final BotaniaStorageTier tier;

        private TierStorageConfig(BotaniaStorageTier tier) {
            super(new ModConfigSpec.Builder(), "Botania " + tier.english(), tier.defaultInventorySlots(),
                    tier.defaultUpgradeSlots());
            this.tier = tier;
        }

        @Override
        public int numberOfInventorySlots() {
            return SophisticatedConfig.storageSlots(this.tier);
        }

        @Override
        public int numberOfUpgradeSlots() {
            return SophisticatedConfig.storageUpgradeSlots(this.tier);
        }
    }
}
