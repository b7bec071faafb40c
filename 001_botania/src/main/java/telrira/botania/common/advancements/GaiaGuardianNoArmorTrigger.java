/*
 * Holds one advancement trigger's id and its single shared instance, and the private constructor
 * keeps any other instance from being made.
 */
package telrira.botania.common.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The advancement trigger {@code botania:gaia_guardian_no_armor}.
 */
public final class GaiaGuardianNoArmorTrigger implements CriterionTrigger<Void> {
    /**
     * ResourceLocationHelper.prefix turns the bare path into the full id.
     */
    public static final Identifier ID = ResourceLocationHelper.prefix("gaia_guardian_no_armor");
    public static final GaiaGuardianNoArmorTrigger INSTANCE = new GaiaGuardianNoArmorTrigger();

    private GaiaGuardianNoArmorTrigger() {
    }
}
