// Stand-in for Sophisticated Storage's WoodStorageBlockEntity: a storage with a wood look that can be packed for carrying.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.p3pp3rf1y.sophisticatedcore.util.ValueIOHelper;

public abstract class WoodStorageBlockEntity extends StorageBlockEntity {
    private WoodType woodType;
    private boolean packed;

    protected WoodStorageBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public Optional<WoodType> getWoodType() {
        return Optional.ofNullable(woodType);
    }

    public void setWoodType(WoodType woodType) {
        this.woodType = woodType;
        setChanged();
    }

    public boolean isPacked() {
        return packed;
    }

    public void setPacked(boolean packed) {
        this.packed = packed;
        setChanged();
    }

    @Override
    public void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        CompoundTag tag = ValueIOHelper.tag(output);
        if (woodType != null) {
            tag.putString("woodType", woodType.name());
        }
        tag.putBoolean("packed", packed);
    }

    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        CompoundTag tag = ValueIOHelper.tag(input);
        tag.getString("woodType").ifPresent(name -> woodType = new WoodType(name));
        packed = tag.getBoolean("packed").orElse(packed);
    }
}
