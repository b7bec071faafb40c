/*
 * Loot condition that passes only when the looted entity is a GaiaGuardianEntity whose recorded
 * trueKiller is set and is the very entity the context gives as the attacker. It has no settings,
 * so one shared instance is serialized through a unit codec.
 */
package telrira.botania.common.loot;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.NotNull;

import telrira.botania.common.entity.GaiaGuardianEntity;

public class TrueGuardianKiller implements LootItemCondition {
    public static final TrueGuardianKiller INSTANCE = new TrueGuardianKiller();
    public static final MapCodec<TrueGuardianKiller> CODEC = MapCodec.unit(INSTANCE);
    
    @Override
    public boolean test(@NotNull LootContext context) {
        Entity victim = context.getOptionalParameter(LootContextParams.THIS_ENTITY);
        // The null check on trueKiller matters because == would otherwise pass when both the
        // killer and the attacking entity are null.
        return victim instanceof GaiaGuardianEntity gg && gg.trueKiller != null && context.getOptionalParameter(LootContextParams.ATTACKING_ENTITY) == gg.trueKiller;
    }

    @Override
    public MapCodec<? extends LootItemCondition> codec() {
        return CODEC;
    }
}
