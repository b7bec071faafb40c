package telrira.botania.common.lib;

import net.minecraft.resources.Identifier;

/**
 * Ids in the mod's namespace.
 */
public final class ResourceLocationHelper {
    private ResourceLocationHelper() {
    }

    /** {@code botania:<path>}. */
    public static Identifier prefix(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }
}
