/*
 * Holds this advancement trigger's id and its single instance, and the private constructor makes
 * every user share INSTANCE.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:mana_blaster}.
 */
public final class ManaBlasterTrigger implements CriterionTrigger<Void> {
    /**
     * ResourceLocationHelper.prefix builds the id from the path alone.
     */
    public static final Identifier ID = ResourceLocationHelper.prefix("mana_blaster");
    public static final ManaBlasterTrigger INSTANCE = new ManaBlasterTrigger();

    private ManaBlasterTrigger() {
    }
}
