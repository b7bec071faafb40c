package telrira.botania.module.magicskies;

import telrira.botania.module.BotaniaModule;
import telrira.botania.module.ModuleContext;
import telrira.botania.module.magicskies.client.MagicSkiesClient;

/**
 * The Magic Skies module; this source holds only its client side.
 */
public final class MagicSkiesModule extends BotaniaModule {
    public static final MagicSkiesModule INSTANCE = new MagicSkiesModule();

    private MagicSkiesModule() {
        super("magic_skies", "Magic Skies");
    }

    @Override
    public void registerClient(ModuleContext ctx) {
        MagicSkiesClient.init();
    }
}
