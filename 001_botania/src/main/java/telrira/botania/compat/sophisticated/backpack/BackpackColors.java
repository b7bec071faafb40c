package telrira.botania.compat.sophisticated.backpack;

/**
 * The default main and accent tints of a Botania backpack, as ARGB values. They are used for the item
 * model tints and are restored when a backpack is washed in a cauldron.
 */
public final class BackpackColors {
    public static final int DEFAULT_MAIN = 0xFFCC613A;
    public static final int DEFAULT_ACCENT = 0xFF622E1A;

    private BackpackColors() {
    }
}
