package telrira.botania;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.compat.sophisticated.backpack.BackpacksEnabledCondition;
import telrira.botania.compat.sophisticated.storage.StorageEnabledCondition;
import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.module.BotaniaModules;
import telrira.botania.module.ModuleContext;
import telrira.botania.module.ModuleEnabledCondition;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.registry.BotaniaRecipeTypes;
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
        ModuleContext.bind(modBus, Registries.BLOCK, sink -> {
            BotaniaBlocks.register(sink);
            BotaniaFlowerBlocks.register(sink);
        });
        ModuleContext.bind(modBus, Registries.ITEM, sink -> {
            BotaniaItems.register(sink);
            BotaniaBlocks.registerItemBlocks(sink);
            BotaniaFlowerBlocks.registerItemBlocks(sink);
        });
        ModuleContext.bind(modBus, Registries.RECIPE_TYPE, BotaniaRecipeTypes::register);
        ModuleContext.bind(modBus, NeoForgeRegistries.Keys.CONDITION_CODECS, sink -> {
            sink.accept(ModuleEnabledCondition.CODEC, ModuleEnabledCondition.ID);
            sink.accept(BackpacksEnabledCondition.CODEC, BackpacksEnabledCondition.ID);
            sink.accept(StorageEnabledCondition.CODEC, StorageEnabledCondition.ID);
        });
        BotaniaModules.register(modBus, dist);
    }
}
