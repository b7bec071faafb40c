package telrira.botania.xplat;

/**
 * The config values the mod reads, behind the views each side sets once its config is built.
 */
public final class BotaniaConfig {
    private static ConfigAccess common;
    private static ClientConfigAccess client;

    private BotaniaConfig() {
    }

    /**
     * Null until the mod has been constructed.
     */
    public static ConfigAccess common() {
        return common;
    }

    public static ClientConfigAccess client() {
        return client;
    }

    public static void setCommon(ConfigAccess access) {
        common = access;
    }

    public static void setClient(ClientConfigAccess access) {
        client = access;
    }

    public interface ConfigAccess {
        boolean moduleEnabled(String moduleId);

        double alfsteelSpreaderSpeedMultiplier();
    }

    public interface ClientConfigAccess {
        boolean useShaders();

        boolean lexicon3dModel();
    }
}
