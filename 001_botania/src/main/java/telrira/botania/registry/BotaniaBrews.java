package telrira.botania.registry;

import telrira.botania.api.brew.Brew;

/**
 * The mod's brews.
 */
public final class BotaniaBrews {
    /** The brew a brew item reports when it holds no known brew. */
    public static final Brew fallbackBrew = new Brew(0);

    private BotaniaBrews() {
    }
}
