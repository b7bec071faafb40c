// Stand-in for Sophisticated Storage's StorageBlockBase: a storage block whose slot counts come from its config.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedstorage.Config;

public abstract class StorageBlockBase extends Block implements EntityBlock {
    private final Config.Server.StorageConfig config;
    private final float explosionResistance;

    protected StorageBlockBase(Config.Server.StorageConfig config, float explosionResistance, Properties properties) {
        super(properties);
        this.config = config;
        this.explosionResistance = explosionResistance;
    }

    /** Read from the config on each call. */
    public int getNumberOfInventorySlots() {
        return config.numberOfInventorySlots();
    }

    /** Read from the config on each call. */
    public int getNumberOfUpgradeSlots() {
        return config.numberOfUpgradeSlots();
    }

    public float getExplosionResistance() {
        return explosionResistance;
    }

    @Override
    public abstract StorageBlockEntity newBlockEntity(BlockPos pos, BlockState state);
}
