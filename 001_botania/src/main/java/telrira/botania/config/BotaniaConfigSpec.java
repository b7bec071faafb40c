package telrira.botania.config;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

import telrira.botania.module.BotaniaModule;
import telrira.botania.module.BotaniaModules;
import telrira.botania.xplat.BotaniaConfig;

/**
 * Botania's config specs: the common one (botania-common.toml) and the client one
 * (botania-client.toml). Each is built once, on first use.
 */
public final class BotaniaConfigSpec {
    public static final String COMMON_FILE = "botania-common.toml";
    public static final String CLIENT_FILE = "botania-client.toml";

    private static Common common;
    private static Client client;

    private BotaniaConfigSpec() {
    }

    public static BotaniaConfig.ConfigAccess commonAccess() {
        return common();
    }

    public static ModConfigSpec commonSpec() {
        return common().spec;
    }

    public static BotaniaConfig.ClientConfigAccess clientAccess() {
        return client();
    }

    public static ModConfigSpec clientSpec() {
        return client().spec;
    }

    public static ThaumaturgeNodeBoostValues thaumaturgeNodeBoost() {
        return common().nodeBoost;
    }

    public static <T> T get(ModConfigSpec.ConfigValue<T> value) {
        return value.get();
    }

    private static synchronized Common common() {
        if (common == null) {
            common = new Common(new ModConfigSpec.Builder());
        }
        return common;
    }

    private static synchronized Client client() {
        if (client == null) {
            client = new Client(new ModConfigSpec.Builder());
        }
        return client;
    }

    public static final class ThaumaturgeNodeBoostValues {
        public final ModConfigSpec.BooleanValue enabled;
        public final ModConfigSpec.DoubleValue speedMultiplier;
        public final ModConfigSpec.IntValue range;
        public final ModConfigSpec.IntValue maxExtraTicksPerTick;
        public final ModConfigSpec.BooleanValue affectGeneratingFlowers;
        public final ModConfigSpec.BooleanValue affectFunctionalFlowers;
        public final ModConfigSpec.BooleanValue affectSpreaders;
        public final ModConfigSpec.BooleanValue affectBrewery;
        public final ModConfigSpec.BooleanValue affectElvenPortal;
        public final ModConfigSpec.BooleanValue affectRunicAltar;
        public final ModConfigSpec.BooleanValue affectManaEnchanter;
        public final ModConfigSpec.BooleanValue affectSparks;

        private ThaumaturgeNodeBoostValues(ModConfigSpec.Builder builder) {
            builder.push("nodeBoost");
            enabled = builder.define("enabled", true);
            speedMultiplier = builder.defineInRange("speedMultiplier", 2.0, 1.0, 16.0);
            range = builder.defineInRange("range", 8, 0, 64);
            maxExtraTicksPerTick = builder.defineInRange("maxExtraTicksPerTick", 4, 0, 64);
            affectGeneratingFlowers = builder.define("affectGeneratingFlowers", true);
            affectFunctionalFlowers = builder.define("affectFunctionalFlowers", true);
            affectSpreaders = builder.define("affectSpreaders", true);
            affectBrewery = builder.define("affectBrewery", true);
            affectElvenPortal = builder.define("affectElvenPortal", true);
            affectRunicAltar = builder.define("affectRunicAltar", true);
            affectManaEnchanter = builder.define("affectManaEnchanter", true);
            affectSparks = builder.define("affectSparks", true);
            builder.pop();
        }
    }

    private static final class Client implements BotaniaConfig.ClientConfigAccess {
        private final ModConfigSpec.BooleanValue useShaders;
        private final ModConfigSpec.BooleanValue lexicon3dModel;
        private final ModConfigSpec spec;

        private Client(ModConfigSpec.Builder builder) {
            builder.push("client");
            useShaders = builder.define("useShaders", true);
            lexicon3dModel = builder.define("lexicon3dModel", true);
            builder.pop();
            spec = builder.build();
        }

        @Override
        public boolean useShaders() {
            return useShaders.get();
        }

        @Override
        public boolean lexicon3dModel() {
            return lexicon3dModel.get();
        }
    }

    private static final class Common implements BotaniaConfig.ConfigAccess {
        private final Map<String, ModConfigSpec.BooleanValue> modules = new HashMap<>();
        private final ModConfigSpec.DoubleValue alfsteelSpreaderSpeedMultiplier;
        private final ThaumaturgeNodeBoostValues nodeBoost;
        private final ModConfigSpec spec;

        private Common(ModConfigSpec.Builder builder) {
            builder.push("modules");
            for (BotaniaModule module : BotaniaModules.all()) {
                modules.put(module.id(), builder.define(module.id(), true));
            }
            builder.pop();

            builder.push("integrations");
            builder.push("masterfulbotany");
            alfsteelSpreaderSpeedMultiplier = builder.defineInRange("alfsteelSpreaderSpeedMultiplier", 4.0, 1.0, 64.0);
            builder.pop();
            builder.push("thaumaturge");
            nodeBoost = new ThaumaturgeNodeBoostValues(builder);
            builder.pop();
            builder.pop();
            spec = builder.build();
        }

        @Override
        public boolean moduleEnabled(String moduleId) {
            var value = modules.get(moduleId);
            return value == null || value.get();
        }

        @Override
        public double alfsteelSpreaderSpeedMultiplier() {
            return alfsteelSpreaderSpeedMultiplier.get();
        }
    }
}
