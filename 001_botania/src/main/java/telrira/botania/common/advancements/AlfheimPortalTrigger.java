/*
 * Holds this trigger's id and its single instance, and the private constructor keeps every caller
 * on INSTANCE.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:alfheim_portal}.
 */
public final class AlfheimPortalTrigger implements CriterionTrigger<Void> {
    /**
     * ResourceLocationHelper.prefix builds the id from the path alone.
     */
    public static final Identifier ID = ResourceLocationHelper.prefix("alfheim_portal");
    public static final AlfheimPortalTrigger INSTANCE = new AlfheimPortalTrigger();

    private AlfheimPortalTrigger() {
    }
}
