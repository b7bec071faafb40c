/*
 * Declares the two Ponder tag ids that the mod's scenes are grouped under and registers them with
 * Ponder's tag helper.
 */
package telrira.botania.client.integration.ponder;

import net.createmod.ponder.api.client.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.Identifier;

/**
 * The Ponder tags that group the mod's scenes.
 */
public final class BotaniaPonderTags {
    public static final Identifier FLOWERS = Identifier.fromNamespaceAndPath("botania", "flowers");
    public static final Identifier MANA_NETWORK = Identifier.fromNamespaceAndPath("botania", "mana_network");

    private BotaniaPonderTags() {
    }

    /**
     * Package-private. BotaniaPonderPlugin.registerTags calls it only when the Ponder gate is
     * open.
     */
    static void register(PonderTagRegistrationHelper<Identifier> helper) {
        helper.registerTag(FLOWERS);
        helper.registerTag(MANA_NETWORK);
    }
}
