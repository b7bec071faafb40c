/*
 * Holds the id and the one instance of an advancement trigger, and the private constructor leaves
 * INSTANCE as the only object.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:loki_place}.
 */
public final class LokiPlaceTrigger implements CriterionTrigger<Void> {
    /**
     * The id is made from the path by ResourceLocationHelper.prefix.
     */
    public static final Identifier ID = ResourceLocationHelper.prefix("loki_place");
    public static final LokiPlaceTrigger INSTANCE = new LokiPlaceTrigger();

    private LokiPlaceTrigger() {
    }
}
