// Stand-in for Sophisticated Storage's Config: the tank settings a tier reads.
package net.p3pp3rf1y.sophisticatedstorage;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    private Config() {
    }

    public static final class Server {
        private Server() {
        }

        public static class TankConfig {
            public final ModConfigSpec.IntValue capacity;
            public final ModConfigSpec.IntValue upgradeSlots;

            public TankConfig(ModConfigSpec.Builder builder, String name, int defaultCapacity, int defaultUpgradeSlots) {
                builder.push(name.replace(' ', '_'));
                capacity = builder.defineInRange("capacity", defaultCapacity, 1, Integer.MAX_VALUE);
                upgradeSlots = builder.defineInRange("upgradeSlots", defaultUpgradeSlots, 0, 10);
                builder.pop();
            }
        }
    }
}
