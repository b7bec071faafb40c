// Stand-in for Minecraft's LootContextParams: the keys of the values a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class LootContextParams {
    public static final ContextKey<Entity> THIS_ENTITY = key("this_entity");
    public static final ContextKey<Player> LAST_DAMAGE_PLAYER = key("last_damage_player");
    public static final ContextKey<Entity> ATTACKING_ENTITY = key("attacking_entity");

    private LootContextParams() {
    }

    private static <T> ContextKey<T> key(String name) {
        return new ContextKey<>(Identifier.withDefaultNamespace(name));
    }
}
