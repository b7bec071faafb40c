/*
 * Holds the Masterful Botany mod id and item id, and derives alfsteel spreader tuning from config.
 * The configured speed multiplier is split into a velocity factor and a mana factor whose product
 * equals the multiplier.
 */
package telrira.botania.compat.masterful;

import net.neoforged.fml.ModList;

import telrira.botania.xplat.BotaniaConfig;

public final class MasterfulBotanyCompat {
    public static final String MOD_ID = "masterfulbotany";
    public static final String ALFSTEEL_INGOT = "masterfulbotany:alfsteel_ingot";
    public static final double DEFAULT_ALFSTEEL_SPREADER_SPEED_MULTIPLIER = 4.0;
    public static final double MAX_ALFSTEEL_SPREADER_VELOCITY_FACTOR = 4.0;

    private MasterfulBotanyCompat() {}

    public static boolean isLoaded() {
        ModList modList = ModList.get();
        // ModList.get() can return null, and that case counts as not loaded.
        return modList != null && modList.isLoaded(MOD_ID);
    }

    public static double alfsteelSpreaderSpeedMultiplier() {
        BotaniaConfig.ConfigAccess config = BotaniaConfig.common();
        double value = config == null ? DEFAULT_ALFSTEEL_SPREADER_SPEED_MULTIPLIER : config.alfsteelSpreaderSpeedMultiplier();
        // NaN or any value below 1.0 falls back to the default, so 0.5 gives 4.0.
        if (Double.isNaN(value) || value < 1.0) {
            return DEFAULT_ALFSTEEL_SPREADER_SPEED_MULTIPLIER;
        }
        return value;
    }

    public static double alfsteelSpreaderVelocityFactor() {
        // A multiplier of 9 gives sqrt 3. A multiplier of 25 gives 5, which is capped to 4.
        return Math.min(Math.sqrt(alfsteelSpreaderSpeedMultiplier()), MAX_ALFSTEEL_SPREADER_VELOCITY_FACTOR);
    }

    public static double alfsteelSpreaderManaFactor() {
        // A multiplier of 9 gives 9 / 3 = 3, and 25 gives 25 / 4 = 6.25. The multiplier is at
        // least 1, so the divisor is never zero.
        return alfsteelSpreaderSpeedMultiplier() / alfsteelSpreaderVelocityFactor();
    }
}
