// Content of the larger mod: the Asgard module's flowers; this source names only the Asgardandelion's id.
package telrira.botania.module.asgard;

import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

public final class AsgardFlowers {
    public static final Identifier ASGARDANDELION_ID = ResourceLocationHelper.prefix("asgardandelion");

    private AsgardFlowers() {
    }
}
