/*
 * Creates one Sophisticated Storage tank config per Botania storage tier while the config spec is
 * built, and stores each under its tier id. Suppliers look these configs up on each call. Each
 * tier maps to a TankTier constant through its upper-cased id.
 */
package telrira.botania.compat.sophisticated.storage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.p3pp3rf1y.sophisticatedstorage.Config;
import net.p3pp3rf1y.sophisticatedstorage.block.TankTier;

import telrira.botania.config.BotaniaConfigSpec;

/**
 * Tank configs for the Botania storage tiers, keyed by tier id.
 */
public final class BotaniaTankConfigs {
    /**
     * Filled by define and empty until then.
     */
    private static final Map<String, Config.Server.TankConfig> CONFIGS = new HashMap<>();

    private BotaniaTankConfigs() {}

    public static void define(ModConfigSpec.Builder builder) {
        for (var tier : BotaniaStorageTier.values()) {
            CONFIGS.put(tier.id(), new Config.Server.TankConfig(
                    builder,
                    tier.english() + " Tank",
                    tier.defaultTankCapacity(),
                    tier.defaultUpgradeSlots()));
        }
    }

    public static Supplier<Config.Server.TankConfig> supplier(String id) {
        // resolved lazily; builds Botania's common config first if nothing was defined yet
        return () -> {
            if (CONFIGS.isEmpty()) BotaniaConfigSpec.commonAccess();
            // A lookup runs on every call, and an id that was never defined gives null.
            return CONFIGS.get(id);
        };
    }

    public static TankTier tankTier(BotaniaStorageTier tier) {
        // valueOf throws IllegalArgumentException when no TankTier constant matches the
        // upper-cased id.
        return TankTier.valueOf(tier.id().toUpperCase(Locale.ROOT));
    }
}
