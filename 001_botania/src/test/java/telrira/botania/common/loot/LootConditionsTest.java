/*
 * Checks the two botania loot conditions on a dedicated-server host. Each is decoded from an empty
 * JSON object through its registered type and must come back as its singleton instance. Each case
 * builds a loot context that holds only the parameters under test, so missing and mismatched
 * parameters can be checked separately.
 */
package telrira.botania.common.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.common.util.FakePlayer;

import telrira.botania.common.entity.GaiaGuardianEntity;

class LootConditionsTest {
    @TempDir
    static Path game;

    /**
     * Built by the static initializer when the class loads, before start runs, with empty
     * registries and a new recipe manager.
     */
    static final ServerLevel LEVEL = new ServerLevel(RegistryAccess.EMPTY, new RecipeManager());

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.DEDICATED_SERVER, List.of(), game);
    }

    /** The condition registered under the id, read from its JSON as a loot table would. */
    private static LootItemCondition registered(String path) {
        // An empty object is enough to decode, since both expected results are singletons with no
        // fields.
        return BuiltInRegistries.LOOT_CONDITION_TYPE.getValue(Identifier.fromNamespaceAndPath("botania", path))
                .decode(JsonOps.INSTANCE, new JsonObject()).getOrThrow();
    }

    /**
     * Arguments alternate key, value; an odd count reads past the end and throws, and a repeated
     * key keeps its last value.
     */
    private static LootContext context(Object... keysAndValues) {
        Map<ContextKey<?>, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((ContextKey<?>) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new LootContext(new ContextMap(params));
    }

    @Test
    void realPlayerPassesOnlyForAPlayerWithAPersonBehindIt() {
        LootItemCondition condition = registered("real_player");
        assertSame(RealPlayerCondition.INSTANCE, condition);
        assertTrue(condition.test(context(LootContextParams.LAST_DAMAGE_PLAYER, new Player(LEVEL))));
        // A FakePlayer is still a Player, so this is the case that separates a real player from a
        // scripted one.
        assertFalse(condition.test(context(LootContextParams.LAST_DAMAGE_PLAYER, new FakePlayer(LEVEL))));
        // Without LAST_DAMAGE_PLAYER the condition fails instead of throwing.
        assertFalse(condition.test(context()));
        // Only this parameter is declared, so loot-table validation asks for nothing else.
        assertEquals(Set.of(LootContextParams.LAST_DAMAGE_PLAYER), condition.getReferencedContextParams());
    }

    @Test
    void trueGuardianKillerPassesOnlyForTheGuardiansTrueKiller() {
        LootItemCondition condition = registered("true_guardian_killer");
        assertSame(TrueGuardianKiller.INSTANCE, condition);
        // The entity type is built with no id only so that a guardian can be created in LEVEL.
        GaiaGuardianEntity guardian = EntityType.Builder.of(GaiaGuardianEntity::new, MobCategory.MISC).build(null).create(LEVEL);
        Player killer = new Player(LEVEL);
        guardian.trueKiller = killer;
        assertTrue(condition.test(context(LootContextParams.THIS_ENTITY, guardian, LootContextParams.ATTACKING_ENTITY, killer)));
        // A player other than the recorded trueKiller fails even though it is the attacker.
        assertFalse(condition.test(context(LootContextParams.THIS_ENTITY, guardian, LootContextParams.ATTACKING_ENTITY, new Player(LEVEL))));
        // The recorded killer alone is not enough: the dying entity must itself be a guardian.
        assertFalse(condition.test(context(LootContextParams.THIS_ENTITY, new Player(LEVEL), LootContextParams.ATTACKING_ENTITY, killer)));
        // A guardian that died with no attacker and no recorded killer has no true killer to reward.
        guardian.trueKiller = null;
        assertFalse(condition.test(context(LootContextParams.THIS_ENTITY, guardian)));
    }
}
