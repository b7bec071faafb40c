// Stand-in for Sophisticated Storage's Config: the storage and tank settings blocks read, and the client display settings.
package net.p3pp3rf1y.sophisticatedstorage;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final Client CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        CLIENT = new Client(builder);
        CLIENT_SPEC = builder.build();
    }

    private Config() {
    }

    public static final class Client {
        public final ModConfigSpec.BooleanValue showSingleWoodVariantOnly;
        public final ModConfigSpec.BooleanValue showHigherTierGenericWoodVariants;

        Client(ModConfigSpec.Builder builder) {
            builder.push("client");
            showSingleWoodVariantOnly = builder.define("showSingleWoodVariantOnly", false);
            showHigherTierGenericWoodVariants = builder.define("showHigherTierGenericWoodVariants", false);
            builder.pop();
        }
    }

    /**
     * Server here only groups the config classes and is never built into an instance or spec,
     * unlike Sophisticated Storage, whose Config also builds a SERVER config alongside CLIENT.
     */
    public static final class Server {
        private Server() {
        }

        /** Slot counts of one kind of storage block; subclasses may answer differently. */
        public static class StorageConfig {
            public final ModConfigSpec.IntValue inventorySlotCount;
            public final ModConfigSpec.IntValue upgradeSlotCount;

            public StorageConfig(ModConfigSpec.Builder builder, String storagePrefix, int defaultInventorySlots, int defaultUpgradeSlots) {
                builder.push(storagePrefix.replace(' ', '_'));
                inventorySlotCount = builder.defineInRange("inventorySlotCount", defaultInventorySlots, 1, Integer.MAX_VALUE);
                upgradeSlotCount = builder.defineInRange("upgradeSlotCount", defaultUpgradeSlots, 0, 100);
                builder.pop();
            }

            public int numberOfInventorySlots() {
                return inventorySlotCount.get();
            }

            public int numberOfUpgradeSlots() {
                return upgradeSlotCount.get();
            }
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
