package telrira.botania.integration.thaumaturge;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.config.BotaniaConfigSpec;

/**
 * Optional hook for Thaumaturge aura nodes. When a node locator is set and an aura node lies
 * within the configured range of a block, that block's Botania behaviour may run faster by the
 * configured multiplier. Without a locator every entry point returns the neutral multiplier
 * {@code 1}.
 */
public final class NodeBoostApi {
    /** Lang key used by {@link #tooltip}. */
    public static final String TOOLTIP_KEY = "botania.thaumaturge.node_boost";

    /** HUD colour of the boost indicator. */
    public static final int HUD_COLOR = 0xC48CFF;

    /** Cross-mod lookup hook for aura nodes near a position. */
    @FunctionalInterface
    public interface NodeLocator {
        boolean hasNodeWithin(Level level, BlockPos pos, int radius);
    }

    /**
     * Implemented by objects that expose their current node boost multiplier.
     */
    public interface Boosted {
        double getNodeBoostMultiplier();
    }

    public enum Target {
        GENERATING_FLOWER,
        FUNCTIONAL_FLOWER,
        SPREADER,
        BREWERY,
        ELVEN_PORTAL,
        RUNIC_ALTAR,
        MANA_ENCHANTER,
        SPARK
    }

    @Nullable
    private static volatile NodeLocator locator;

    private NodeBoostApi() {}

    /** Installs or clears the node locator. */
    public static void setLocator(@Nullable NodeLocator newLocator) {
        locator = newLocator;
    }

    /** {@code true} only when a node locator is set. */
    public static boolean isAvailable() {
        return locator != null;
    }

    /**
     * The multiplier a boosted block runs at, or {@code 1} when no locator is set, the feature
     * is disabled in config, this {@code target} is not opted-in, or no node is within range. A
     * {@link LinkageError} or {@link RuntimeException} from the locator disables node
     * boost for the session.
     */
    public static double multiplier(@Nullable Level level, @Nullable BlockPos pos, @Nullable Target target) {
        // Read once into a local, so a concurrent clear cannot null it between the check and the
        // call.
        var lookup = locator;
        if (lookup == null || level == null || pos == null || target == null) {
            return 1;
        }
        var cfg = BotaniaConfigSpec.thaumaturgeNodeBoost();
        if (!BotaniaConfigSpec.get(cfg.enabled) || !affects(cfg, target)) {
            return 1;
        }
        double multiplier = BotaniaConfigSpec.get(cfg.speedMultiplier);
        // Written as a negation so that NaN is also treated as no boost.
        if (!(multiplier > 1)) {
            return 1;
        }
        try {
            return lookup.hasNodeWithin(level, pos, BotaniaConfigSpec.get(cfg.range)) ? multiplier : 1;
        } catch (RuntimeException | LinkageError e) {
            // Clearing the locator makes isAvailable false, so trackers fall back to 1 on their
            // next update.
            locator = null;
            BotaniaAPI.LOGGER.error("Thaumaturge aura node lookup failed, the aura node boost is disabled for this session", e);
            return 1;
        }
    }

    /**
     * Maximum extra ticks a boosted block should run per tick; never negative.
     */
    public static int maxExtraTicksPerTick() {
        // A negative config value becomes 0, which means no extra ticks.
        return Math.max(0, BotaniaConfigSpec.get(BotaniaConfigSpec.thaumaturgeNodeBoost().maxExtraTicksPerTick));
    }

    private static boolean affects(BotaniaConfigSpec.ThaumaturgeNodeBoostValues cfg, Target target) {
        // The switch is exhaustive over Target, so every new constant needs its own config flag
        // here.
        return switch (target) {
            case GENERATING_FLOWER -> BotaniaConfigSpec.get(cfg.affectGeneratingFlowers);
            case FUNCTIONAL_FLOWER -> BotaniaConfigSpec.get(cfg.affectFunctionalFlowers);
            case SPREADER -> BotaniaConfigSpec.get(cfg.affectSpreaders);
            case BREWERY -> BotaniaConfigSpec.get(cfg.affectBrewery);
            case ELVEN_PORTAL -> BotaniaConfigSpec.get(cfg.affectElvenPortal);
            case RUNIC_ALTAR -> BotaniaConfigSpec.get(cfg.affectRunicAltar);
            case MANA_ENCHANTER -> BotaniaConfigSpec.get(cfg.affectManaEnchanter);
            case SPARK -> BotaniaConfigSpec.get(cfg.affectSparks);
        };
    }

    /**
     * {@code base × multiplier}, rounded and clamped to the int range, or {@code base} unchanged
     * when {@code multiplier <= 1}.
     */
    public static int scale(int base, double multiplier) {
        if (multiplier <= 1) {
            return base;
        }
        // Math.round returns a long, which is clamped before narrowing so it never wraps. For
        // example, base 7 × 2.5 = 17.5 rounds to 18.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(base * multiplier)));
    }

    /** Formats the multiplier as an integer when whole ("3"), else one decimal ("2.5"). */
    public static String format(double multiplier) {
        // Locale.ROOT keeps '.' as the decimal separator whatever the default locale is.
        return multiplier == Math.rint(multiplier) ? Long.toString((long) multiplier) : String.format(Locale.ROOT, "%.1f", multiplier);
    }

    /** The tooltip component for the multiplier, localized via {@link #TOOLTIP_KEY}. */
    public static Component tooltip(double multiplier) {
        return Component.translatable(TOOLTIP_KEY, format(multiplier));
    }
}
