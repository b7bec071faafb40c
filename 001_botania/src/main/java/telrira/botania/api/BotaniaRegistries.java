package telrira.botania.api;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

/**
 * Keys of what Botania registers in the game's registries.
 */
public final class BotaniaRegistries {
    /** The mod's creative tab. */
    public static final ResourceKey<CreativeModeTab> BOTANIA_TAB_KEY =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("botania", "botania"));

    private BotaniaRegistries() {
    }
}
