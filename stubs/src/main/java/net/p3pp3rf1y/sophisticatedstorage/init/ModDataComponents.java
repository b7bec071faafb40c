// Stand-in for Sophisticated Storage's ModDataComponents: the data components on storage item stacks.
package net.p3pp3rf1y.sophisticatedstorage.init;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.p3pp3rf1y.sophisticatedstorage.block.TankItemStorageWrapper;

public final class ModDataComponents {
    /**
     * These types are built here and added to no registry, and each supplier below returns the
     * same instance. The mod registers its data components.
     */
    private static final DataComponentType<WoodType> WOOD_TYPE_TYPE =
            DataComponentType.<WoodType>builder().persistent(Codec.STRING.xmap(WoodType::new, WoodType::name)).build();
    private static final DataComponentType<Boolean> FLAT_TOP_TYPE =
            DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build();
    private static final DataComponentType<Boolean> DOUBLE_CHEST_TYPE =
            DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build();
    private static final DataComponentType<TankItemStorageWrapper.Contents> TANK_CONTENTS_TYPE =
            DataComponentType.<TankItemStorageWrapper.Contents>builder().build();

    public static final Supplier<DataComponentType<WoodType>> WOOD_TYPE = () -> WOOD_TYPE_TYPE;
    public static final Supplier<DataComponentType<Boolean>> FLAT_TOP = () -> FLAT_TOP_TYPE;
    public static final Supplier<DataComponentType<Boolean>> DOUBLE_CHEST = () -> DOUBLE_CHEST_TYPE;
    public static final Supplier<DataComponentType<TankItemStorageWrapper.Contents>> TANK_CONTENTS = () -> TANK_CONTENTS_TYPE;

    private ModDataComponents() {
    }
}
