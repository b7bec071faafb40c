/*
 * Hands each advancement criterion trigger singleton, paired with its own ID constant, to a
 * caller-supplied registrar, so the caller's registration code decides how the triggers are
 * actually registered.
 */
package telrira.botania.registry;

import java.util.function.BiConsumer;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.advancements.AlfheimPortalBreadTrigger;
import telrira.botania.common.advancements.AlfheimPortalTrigger;
import telrira.botania.common.advancements.CorporeaRequestTrigger;
import telrira.botania.common.advancements.GaiaGuardianNoArmorTrigger;
import telrira.botania.common.advancements.LokiPlaceTrigger;
import telrira.botania.common.advancements.ManaBlasterTrigger;
import telrira.botania.common.advancements.RelicBindTrigger;
import telrira.botania.common.advancements.UseItemSuccessTrigger;

public class BotaniaCriteriaTriggers {
    /**
     * The registrar receives the trigger first and its ID second; eight triggers are passed, one
     * call each, and calling init again would hand the same instances over a second time, with
     * whatever effect the registrar gives duplicates.
     */
    public static void init(BiConsumer<CriterionTrigger<?>, Identifier> registrar) {
        registrar.accept(AlfheimPortalTrigger.INSTANCE, AlfheimPortalTrigger.ID);
        registrar.accept(CorporeaRequestTrigger.INSTANCE, CorporeaRequestTrigger.ID);
        registrar.accept(GaiaGuardianNoArmorTrigger.INSTANCE, GaiaGuardianNoArmorTrigger.ID);
        registrar.accept(RelicBindTrigger.INSTANCE, RelicBindTrigger.ID);
        registrar.accept(UseItemSuccessTrigger.INSTANCE, UseItemSuccessTrigger.ID);
        registrar.accept(ManaBlasterTrigger.INSTANCE, ManaBlasterTrigger.ID);
        registrar.accept(LokiPlaceTrigger.INSTANCE, LokiPlaceTrigger.ID);
        registrar.accept(AlfheimPortalBreadTrigger.INSTANCE, AlfheimPortalBreadTrigger.ID);
    }
}
