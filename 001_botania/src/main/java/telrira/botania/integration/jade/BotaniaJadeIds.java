/*
 * Holds the ids of the mod's Jade providers, each built by ResourceLocationHelper.prefix from a
 * short name.
 */
package telrira.botania.integration.jade;

import net.minecraft.resources.Identifier;

import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * The ids of the mod's Jade providers.
 */
public final class BotaniaJadeIds {
    public static final Identifier BREWERY = ResourceLocationHelper.prefix("brewery");
    public static final Identifier FUNCTIONAL_FLOWER = ResourceLocationHelper.prefix("functional_flower");
    public static final Identifier MANA_ENCHANTER = ResourceLocationHelper.prefix("mana_enchanter");
    public static final Identifier MANA_POOL = ResourceLocationHelper.prefix("mana_pool");

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private BotaniaJadeIds() {
    }
}
