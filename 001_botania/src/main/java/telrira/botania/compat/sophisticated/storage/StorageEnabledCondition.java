/*
 * Resource condition that passes only when the storage compat switch reads as enabled; its unit
 * codec carries no fields and decodes to INSTANCE.
 */
package telrira.botania.compat.sophisticated.storage;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.conditions.ICondition;

public record StorageEnabledCondition() implements ICondition {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("botania", "storage_enabled");
    public static final StorageEnabledCondition INSTANCE = new StorageEnabledCondition();
    public static final MapCodec<StorageEnabledCondition> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(IContext context) {
        // StorageSwitch reads the config file once and caches the answer, so later tests return
        // the same value.
        return StorageSwitch.enabled();
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }

    @Override
    public String toString() {
        return "storage_enabled";
    }
}
