/*
 * Declares lazy holders for six mob effects and, separately, registers a fresh instance of each
 * effect under the same IDs through a caller-supplied registrar. The holders are built from the
 * registry key and ID alone, so they point at whatever ends up registered under those IDs. Code
 * can keep the static fields while registerPotions actually supplies the values.
 */
package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;

import telrira.botania.common.brew.effect.AbsolutionMobEffect;
import telrira.botania.common.brew.effect.AllureMobEffect;
import telrira.botania.common.brew.effect.BloodthirstMobEffect;
import telrira.botania.common.brew.effect.EmptinessMobEffect;
import telrira.botania.common.brew.effect.FeatherfeetMobEffect;
import telrira.botania.common.brew.effect.SoulCrossMobEffect;
import telrira.botania.common.lib.ResourceLocationHelper;

public class BotaniaMobEffects {
    /**
     * Each holder binds to a value only once an effect is registered under the same ID, so each ID
     * string here must match its counterpart in registerPotions exactly.
     */
    public static final Holder<MobEffect> soulCross = DeferredHolder.create(Registries.MOB_EFFECT, ResourceLocationHelper.prefix("soul_cross"));
    public static final Holder<MobEffect> featherfeet = DeferredHolder.create(Registries.MOB_EFFECT, ResourceLocationHelper.prefix("feather_feet"));
    public static final Holder<MobEffect> emptiness = DeferredHolder.create(Registries.MOB_EFFECT, ResourceLocationHelper.prefix("emptiness"));
    public static final Holder<MobEffect> bloodthrst = DeferredHolder.create(Registries.MOB_EFFECT, ResourceLocationHelper.prefix("bloodthirst"));
    public static final Holder<MobEffect> allure = DeferredHolder.create(Registries.MOB_EFFECT, ResourceLocationHelper.prefix("allure"));
    /**
     * The clear holder refers to the ID that registerPotions assigns to AbsolutionMobEffect.
     */
    public static final Holder<MobEffect> clear = DeferredHolder.create(Registries.MOB_EFFECT, ResourceLocationHelper.prefix("clear"));

    /**
     * Creates new effect instances on every call, so calling it twice would give the registrar a
     * second, distinct object for each ID.
     */
    public static void registerPotions(BiConsumer<MobEffect, Identifier> registrar) {
        registrar.accept(new SoulCrossMobEffect(), ResourceLocationHelper.prefix("soul_cross"));
        registrar.accept(new FeatherfeetMobEffect(), ResourceLocationHelper.prefix("feather_feet"));
        registrar.accept(new EmptinessMobEffect(), ResourceLocationHelper.prefix("emptiness"));
        registrar.accept(new BloodthirstMobEffect(), ResourceLocationHelper.prefix("bloodthirst"));
        registrar.accept(new AllureMobEffect(), ResourceLocationHelper.prefix("allure"));
        registrar.accept(new AbsolutionMobEffect(), ResourceLocationHelper.prefix("clear"));
    }
}
