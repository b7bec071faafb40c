/*
 * Builds one block entity type per machine, tying a constructor reference to the BotaniaBlocks
 * blocks that may host it, and hands each type to a registration callback under a botania id. The
 * type constants read BotaniaBlocks fields while this class initializes, so that class is
 * initialized first and its blocks already exist. The static block then widens the spreader type
 * with the optional alfsteel spreader, but only if that block was created.
 */
package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

import telrira.botania.common.block.block_entity.BreweryBlockEntity;
import telrira.botania.common.block.block_entity.ManaEnchanterBlockEntity;
import telrira.botania.common.block.block_entity.ManaFlameBlockEntity;
import telrira.botania.common.block.block_entity.PetalApothecaryBlockEntity;
import telrira.botania.common.block.block_entity.mana.ManaPoolBlockEntity;
import telrira.botania.common.block.block_entity.mana.ManaSpreaderBlockEntity;

/**
 * The mod's block entity types.
 */
public final class BotaniaBlockEntities {
    public static final BlockEntityType<PetalApothecaryBlockEntity> PETAL_APOTHECARY =
            new BlockEntityType<>(PetalApothecaryBlockEntity::new, BotaniaBlocks.petalApothecary);
    /**
     * One type serves all three pool blocks, so a ManaPoolBlockEntity can sit in any of them.
     */
    public static final BlockEntityType<ManaPoolBlockEntity> MANA_POOL =
            new BlockEntityType<>(ManaPoolBlockEntity::new, BotaniaBlocks.manaPool, BotaniaBlocks.dilutedPool,
                    BotaniaBlocks.fabulousPool);
    public static final BlockEntityType<BreweryBlockEntity> BREWERY =
            new BlockEntityType<>(BreweryBlockEntity::new, BotaniaBlocks.brewery);
    public static final BlockEntityType<ManaEnchanterBlockEntity> MANA_ENCHANTER =
            new BlockEntityType<>(ManaEnchanterBlockEntity::new, BotaniaBlocks.enchanter);
    /**
     * The six spreader tiers share a single type; the optional seventh is added in the static
     * block below.
     */
    public static final BlockEntityType<ManaSpreaderBlockEntity> MANA_SPREADER =
            new BlockEntityType<>(ManaSpreaderBlockEntity::new, BotaniaBlocks.manaSpreader, BotaniaBlocks.redstoneSpreader,
                    BotaniaBlocks.elvenSpreader, BotaniaBlocks.elementiumSpreader, BotaniaBlocks.terrasteelSpreader,
                    BotaniaBlocks.gaiaSpreader);
    public static final BlockEntityType<ManaFlameBlockEntity> MANA_FLAME =
            new BlockEntityType<>(ManaFlameBlockEntity::new, BotaniaBlocks.manaFlame);

    static {
        // alfsteelSpreader is null unless MasterfulBotanyCompat reported the mod loaded, so it is
        // skipped here just as BotaniaBlocks.register skips it.
        if (BotaniaBlocks.alfsteelSpreader != null) {
            MANA_SPREADER.addValidBlocks(BotaniaBlocks.alfsteelSpreader);
        }
    }

    private BotaniaBlockEntities() {
    }

    /** Hands every block entity type to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<BlockEntityType<?>, Identifier> r) {
        // These ids match the ids of the host blocks in BotaniaBlocks.register, such as
        // botania:mana_pool for both the pool block and its block entity type; id() is
        // package-private in BotaniaItems and reachable because this class shares its package.
        r.accept(PETAL_APOTHECARY, BotaniaItems.id("petal_apothecary"));
        r.accept(MANA_POOL, BotaniaItems.id("mana_pool"));
        r.accept(BREWERY, BotaniaItems.id("brewery"));
        r.accept(MANA_ENCHANTER, BotaniaItems.id("enchanter"));
        r.accept(MANA_SPREADER, BotaniaItems.id("mana_spreader"));
        r.accept(MANA_FLAME, BotaniaItems.id("mana_flame"));
    }
}
