package telrira.botania;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.module.BotaniaModules;
import telrira.botania.xplat.BotaniaConfig;

@Mod("botania")
public final class Botania {
    public Botania(IEventBus modBus, ModContainer container, Dist dist) {
        BotaniaAPI.LOGGER.info("Botania starting on the {} side", dist);
        // Read at once: the module switches decide what registers below.
        container.registerConfig(ModConfig.Type.STARTUP, BotaniaConfigSpec.commonSpec(), BotaniaConfigSpec.COMMON_FILE);
        BotaniaConfig.setCommon(BotaniaConfigSpec.commonAccess());
        if (dist.isClient()) {
            container.registerConfig(ModConfig.Type.CLIENT, BotaniaConfigSpec.clientSpec(), BotaniaConfigSpec.CLIENT_FILE);
            BotaniaConfig.setClient(BotaniaConfigSpec.clientAccess());
        }
        BotaniaModules.register(modBus, dist);
    }
}
