/*
 * Gives an advancement criterion trigger one identifier and one shared instance, which callers
 * reach through the two static fields.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:relic_bind}.
 */
public final class RelicBindTrigger implements CriterionTrigger<Void> {
    public static final Identifier ID = ResourceLocationHelper.prefix("relic_bind");
    public static final RelicBindTrigger INSTANCE = new RelicBindTrigger();

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private RelicBindTrigger() {
    }
}
