/*
 * Registers the default set of seventeen rune items with the RegisterRunes event it receives, each
 * under a rune_ name turned into an ID by ResourceLocationHelper.prefix. The pairs are fixed in
 * code, and each ID matches the rune name in its BotaniaItems field.
 */
package telrira.botania.registry;

import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.event.BotaniaEvents;

public class BotaniaRunes {

    /**
     * The item fields are read from BotaniaItems when this method runs, not when the class loads,
     * so each pair uses whatever those fields hold at the time the event is handled.
     */
    public static void registerDefaults(BotaniaEvents.RegisterRunes event) {
        event.register(ResourceLocationHelper.prefix("rune_water"), BotaniaItems.runeWater);
        event.register(ResourceLocationHelper.prefix("rune_fire"), BotaniaItems.runeFire);
        event.register(ResourceLocationHelper.prefix("rune_earth"), BotaniaItems.runeEarth);
        event.register(ResourceLocationHelper.prefix("rune_air"), BotaniaItems.runeAir);
        event.register(ResourceLocationHelper.prefix("rune_spring"), BotaniaItems.runeSpring);
        event.register(ResourceLocationHelper.prefix("rune_summer"), BotaniaItems.runeSummer);
        event.register(ResourceLocationHelper.prefix("rune_autumn"), BotaniaItems.runeAutumn);
        event.register(ResourceLocationHelper.prefix("rune_winter"), BotaniaItems.runeWinter);
        event.register(ResourceLocationHelper.prefix("rune_mana"), BotaniaItems.runeMana);
        event.register(ResourceLocationHelper.prefix("rune_lust"), BotaniaItems.runeLust);
        event.register(ResourceLocationHelper.prefix("rune_gluttony"), BotaniaItems.runeGluttony);
        event.register(ResourceLocationHelper.prefix("rune_greed"), BotaniaItems.runeGreed);
        event.register(ResourceLocationHelper.prefix("rune_sloth"), BotaniaItems.runeSloth);
        event.register(ResourceLocationHelper.prefix("rune_wrath"), BotaniaItems.runeWrath);
        event.register(ResourceLocationHelper.prefix("rune_envy"), BotaniaItems.runeEnvy);
        event.register(ResourceLocationHelper.prefix("rune_pride"), BotaniaItems.runePride);
        event.register(ResourceLocationHelper.prefix("rune_deception"), BotaniaItems.runeDeception);
    }

    /**
     * The private constructor keeps the class from being instantiated; it only offers the static
     * registerDefaults.
     */
    private BotaniaRunes() {}
}
