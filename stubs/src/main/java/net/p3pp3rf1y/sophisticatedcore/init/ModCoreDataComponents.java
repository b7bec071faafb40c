// Stand-in for Sophisticated Core's ModCoreDataComponents: the data components Sophisticated keeps on storage and upgrade stacks.
package net.p3pp3rf1y.sophisticatedcore.init;

import java.util.UUID;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.p3pp3rf1y.sophisticatedcore.inventory.ItemStacksContents;

public final class ModCoreDataComponents {
    private static final DataComponentType<ItemStacksContents> LENIENT_CONTAINER_TYPE =
            DataComponentType.<ItemStacksContents>builder().build();
    private static final DataComponentType<Boolean> ENABLED_TYPE =
            DataComponentType.<Boolean>builder().persistent(Codec.BOOL).build();
    private static final DataComponentType<Integer> MAIN_COLOR_TYPE =
            DataComponentType.<Integer>builder().persistent(Codec.INT).build();
    private static final DataComponentType<Integer> ACCENT_COLOR_TYPE =
            DataComponentType.<Integer>builder().persistent(Codec.INT).build();
    private static final DataComponentType<UUID> STORAGE_UUID_TYPE =
            DataComponentType.<UUID>builder().persistent(Codec.STRING.xmap(UUID::fromString, UUID::toString)).build();

    /** Slot contents of an upgrade (or other item) kept on the stack itself. */
    public static final Supplier<DataComponentType<ItemStacksContents>> LENIENT_CONTAINER = () -> LENIENT_CONTAINER_TYPE;
    /** Present (false) only on a disabled upgrade. */
    public static final Supplier<DataComponentType<Boolean>> ENABLED = () -> ENABLED_TYPE;
    public static final Supplier<DataComponentType<Integer>> MAIN_COLOR = () -> MAIN_COLOR_TYPE;
    public static final Supplier<DataComponentType<Integer>> ACCENT_COLOR = () -> ACCENT_COLOR_TYPE;
    /** Id of the contents a storage item points at. */
    public static final Supplier<DataComponentType<UUID>> STORAGE_UUID = () -> STORAGE_UUID_TYPE;

    private ModCoreDataComponents() {
    }
}
