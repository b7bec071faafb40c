/*
 * Holds the id and the only instance of one advancement trigger, and its private constructor makes
 * INSTANCE the one shared object.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:alfheim_portal_bread}.
 */
public final class AlfheimPortalBreadTrigger implements CriterionTrigger<Void> {
    /**
     * The id is made from the path alone by ResourceLocationHelper.prefix.
     */
    public static final Identifier ID = ResourceLocationHelper.prefix("alfheim_portal_bread");
    public static final AlfheimPortalBreadTrigger INSTANCE = new AlfheimPortalBreadTrigger();

    private AlfheimPortalBreadTrigger() {
    }
}
