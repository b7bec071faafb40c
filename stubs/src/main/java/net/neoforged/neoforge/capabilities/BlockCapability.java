// Stand-in for NeoForge's BlockCapability: a key, one per name, holding its providers per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C> {
    private static final Map<Identifier, BlockCapability<?, ?>> BY_NAME = new ConcurrentHashMap<>();

    private final Identifier name;
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> providers = new ConcurrentHashMap<>();

    private BlockCapability(Identifier name) {
        this.name = name;
    }

    /** The capability of this name, created on first use. */
    @SuppressWarnings("unchecked")
    public static <T, C> BlockCapability<T, C> create(Identifier name, Class<T> typeClass, Class<C> contextClass) {
        return (BlockCapability<T, C>) BY_NAME.computeIfAbsent(name, n -> new BlockCapability<>(n));
    }

    /** The first non-null answer of the providers registered for the block entity's type, in registration order. */
    @Nullable
    public T getCapability(BlockEntity blockEntity, C context) {
        for (ICapabilityProvider<BlockEntity, C, T> provider : providers.getOrDefault(blockEntity.getType(), List.of())) {
            T found = provider.getCapability(blockEntity, context);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void addProvider(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) {
        providers.computeIfAbsent(type, t -> new ArrayList<>()).add((ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    static void clearAllProviders() {
        BY_NAME.values().forEach(capability -> capability.providers.clear());
    }

    @Override
    public String toString() {
        return "BlockCapability[" + name + "]";
    }
}
