/*
 * Gives an advancement criterion trigger one identifier and one shared instance; callers use the
 * static ID and INSTANCE fields rather than building their own.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:use_item_success}.
 */
public final class UseItemSuccessTrigger implements CriterionTrigger<Void> {
    public static final Identifier ID = ResourceLocationHelper.prefix("use_item_success");
    public static final UseItemSuccessTrigger INSTANCE = new UseItemSuccessTrigger();

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private UseItemSuccessTrigger() {
    }
}
