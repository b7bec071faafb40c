package telrira.botania.module.botaniaextras;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.datagen.providers.botaniaextras.BotaniaExtrasDatagen;
import telrira.botania.module.BotaniaModule;
import telrira.botania.module.ModuleContext;
import telrira.botania.module.botaniaextras.client.BotaniaExtrasClient;

/**
 * The Botania Extras module.
 */
public final class BotaniaExtrasModule extends BotaniaModule {
    public static final BotaniaExtrasModule INSTANCE = new BotaniaExtrasModule();

    private BotaniaExtrasModule() {
        super("botania_extras", "Botania Extras");
    }

    @Override
    public void registerClient(ModuleContext ctx) {
        BotaniaExtrasClient.init(ctx.modBus());
    }

    @Override
    public void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        BotaniaExtrasDatagen.gatherData(evt, lookup);
    }
}
