/*
 * Loot condition that passes when the player credited with the last damage counts as a true player
 * under PlayerHelper.isTruePlayer. It has no settings, so one shared instance is used and it is
 * serialized through a unit codec.
 */
package telrira.botania.common.loot;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.MapCodec;

import java.util.Set;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

import org.jetbrains.annotations.NotNull;

import telrira.botania.common.helper.PlayerHelper;

public class RealPlayerCondition implements LootItemCondition {
    public static final RealPlayerCondition INSTANCE = new RealPlayerCondition();
    /**
     * MapCodec.unit writes no data and always decodes to INSTANCE, so every use in a loot table
     * shares this one object.
     */
    public static final MapCodec<RealPlayerCondition> CODEC = MapCodec.unit(INSTANCE);

    private RealPlayerCondition() {}

    @Override
    public boolean test(LootContext lootContext) {
        // The parameter is optional, so player is null when the context has no last-damage player,
        // and it is passed on as is.
        Player player = lootContext.getOptionalParameter(LootContextParams.LAST_DAMAGE_PLAYER);
        return PlayerHelper.isTruePlayer(player);
    }

    @Override
    public @NotNull Set<ContextKey<?>> getReferencedContextParams() {
        // Declaring the key tells loot table validation that this condition reads the last-damage
        // player.
        return ImmutableSet.of(LootContextParams.LAST_DAMAGE_PLAYER);
    }

    @Override
    public @NotNull MapCodec<? extends LootItemCondition> codec() {
        return CODEC;
    }
}
