/*
 * Declares the one client-side block capability, which carries no side context.
 */
package telrira.botania.api;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.capabilities.BlockCapability;

import telrira.botania.api.block.WandHUD;

/**
 * The capabilities that only the client asks blocks for.
 */
public final class BotaniaClientCapabilities {
    /**
     * A Void context means the HUD is asked for without a side.
     */
    public static final BlockCapability<WandHUD, Void> WAND_HUD =
            BlockCapability.create(Identifier.fromNamespaceAndPath("botania", "wand_hud"), WandHUD.class, Void.class);

    private BotaniaClientCapabilities() {
    }
}
