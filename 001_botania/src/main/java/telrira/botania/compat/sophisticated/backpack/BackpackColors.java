package telrira.botania.compat.sophisticated.backpack;

/**
 * The default main and accent tints of a Botania backpack, as ARGB values. They are used for the item
 * model tints and are restored when a backpack is washed in a cauldron.
 */
public final class BackpackColors {
    /**
     * Both values are negative because the alpha byte is 0xFF, so the two tints are fully opaque.
     */
    public static final int DEFAULT_MAIN = -3382982;
    public static final int DEFAULT_ACCENT = -10342886;

    private BackpackColors() {
    }
}
