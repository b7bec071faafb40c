// Stand-in for Sophisticated Storage's TankTier: a plain enum of tank tiers, each reading its settings through a supplier.
package net.p3pp3rf1y.sophisticatedstorage.block;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.p3pp3rf1y.sophisticatedstorage.Config;

public enum TankTier {
    IRON(tank("Iron Tank", 64_000, 1)),
    GOLD(tank("Gold Tank", 96_000, 2)),
    NETHERITE(tank("Netherite Tank", 128_000, 4));

    private final Supplier<Config.Server.TankConfig> config;

    TankTier(Supplier<Config.Server.TankConfig> config) {
        this.config = config;
    }

    private static Supplier<Config.Server.TankConfig> tank(String name, int capacity, int upgradeSlots) {
        var tankConfig = new Config.Server.TankConfig(new ModConfigSpec.Builder(), name, capacity, upgradeSlots);
        return () -> tankConfig;
    }

    public int capacity() {
        return config.get().capacity.get();
    }

    public int upgradeSlots() {
        return config.get().upgradeSlots.get();
    }
}
