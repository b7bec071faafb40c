// Stand-in for Minecraft's LootContext: what a loot table is rolled with, read by its conditions.
package net.minecraft.world.level.storage.loot;

import org.jetbrains.annotations.Nullable;

import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextMap;

public class LootContext {
    private final ContextMap params;

    public LootContext(ContextMap params) {
        this.params = params;
    }

    @Nullable
    public <T> T getOptionalParameter(ContextKey<T> key) {
        return params.getOptional(key);
    }
}
