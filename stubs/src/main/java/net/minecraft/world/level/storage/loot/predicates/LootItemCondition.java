// Stand-in for Minecraft's LootItemCondition: a test on a loot context, written and read through its codec.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Set;
import java.util.function.Predicate;

import com.mojang.serialization.MapCodec;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    MapCodec<? extends LootItemCondition> codec();

    /** The context values the condition reads, for the validation of loot tables. */
    default Set<ContextKey<?>> getReferencedContextParams() {
        return Set.of();
    }
}
