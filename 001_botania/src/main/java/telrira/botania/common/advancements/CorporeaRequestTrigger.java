/*
 * Holds the id and sole instance of one advancement trigger, and because the constructor is
 * private, INSTANCE is the only object.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:corporea_request}.
 */
public final class CorporeaRequestTrigger implements CriterionTrigger<Void> {
    /**
     * The id comes from the path given to ResourceLocationHelper.prefix.
     */
    public static final Identifier ID = ResourceLocationHelper.prefix("corporea_request");
    public static final CorporeaRequestTrigger INSTANCE = new CorporeaRequestTrigger();

    private CorporeaRequestTrigger() {
    }
}
