// Stand-in for Sophisticated Storage's ModBlocks: its netherite storage blocks and its block-entity types.
package net.p3pp3rf1y.sophisticatedstorage.init;

import java.util.function.Function;
import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.p3pp3rf1y.sophisticatedstorage.Config;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.LimitedBarrelBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.ShulkerBoxBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.TankTier;

/** Everything here is built on first use. */
public final class ModBlocks {
    private static final Supplier<Config.Server.StorageConfig> NETHERITE_CONFIG = Suppliers.memoize(
            () -> new Config.Server.StorageConfig(new ModConfigSpec.Builder(), "Netherite Storage", 180, 5));

    public static final Supplier<BarrelBlock> NETHERITE_BARREL = Suppliers.memoize(
            () -> register("netherite_barrel", properties -> new BarrelBlock(NETHERITE_CONFIG.get(), 1200, properties)));
    public static final Supplier<ChestBlock> NETHERITE_CHEST = Suppliers.memoize(
            () -> register("netherite_chest", properties -> new ChestBlock(NETHERITE_CONFIG.get(), 1200, properties)));
    public static final Supplier<TankBlock> NETHERITE_TANK = Suppliers.memoize(
            () -> register("netherite_tank", properties -> new TankBlock(TankTier.NETHERITE, properties)));

    /**
     * This type lists only the netherite barrel as a valid block. The mod's type lists every
     * barrel the mod adds.
     */
    public static final Supplier<BlockEntityType<BarrelBlockEntity>> BARREL_BLOCK_ENTITY_TYPE = Suppliers.memoize(
            () -> new BlockEntityType<>(BarrelBlockEntity::new, NETHERITE_BARREL.get()));
    /**
     * This type is built with no valid blocks, so it accepts no block state, and the shulker box
     * type below is built the same way. The mod's types list their own blocks.
     */
    public static final Supplier<BlockEntityType<LimitedBarrelBlockEntity>> LIMITED_BARREL_BLOCK_ENTITY_TYPE = Suppliers.memoize(
            () -> new BlockEntityType<>(LimitedBarrelBlockEntity::new));
    public static final Supplier<BlockEntityType<ChestBlockEntity>> CHEST_BLOCK_ENTITY_TYPE = Suppliers.memoize(
            () -> new BlockEntityType<>(ChestBlockEntity::new, NETHERITE_CHEST.get()));
    public static final Supplier<BlockEntityType<ShulkerBoxBlockEntity>> SHULKER_BOX_BLOCK_ENTITY_TYPE = Suppliers.memoize(
            () -> new BlockEntityType<>(ShulkerBoxBlockEntity::new));
    public static final Supplier<BlockEntityType<TankBlockEntity>> TANK_BLOCK_ENTITY_TYPE = Suppliers.memoize(
            () -> new BlockEntityType<>(TankBlockEntity::new, NETHERITE_TANK.get()));

    private ModBlocks() {
    }

    /** Sophisticated Storage's blocks carry its ids from the moment they are made. */
    private static <B extends Block> B register(String name, Function<BlockBehaviour.Properties, B> factory) {
        Identifier id = Identifier.fromNamespaceAndPath("sophisticatedstorage", name);
        return Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
