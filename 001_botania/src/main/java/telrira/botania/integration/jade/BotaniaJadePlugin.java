/*
 * Registers the mod's four Jade server-data providers, each tied to one block entity class; Jade
 * finds the plugin through the @WailaPlugin annotation and calls register.
 */
package telrira.botania.integration.jade;

import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

import telrira.botania.api.block_entity.FunctionalFlowerBlockEntity;
import telrira.botania.common.block.block_entity.BreweryBlockEntity;
import telrira.botania.common.block.block_entity.ManaEnchanterBlockEntity;
import telrira.botania.common.block.block_entity.mana.ManaPoolBlockEntity;

/**
 * The mod's Jade plugin: the server data of its mana blocks.
 */
@WailaPlugin
public class BotaniaJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        // Registration is per block entity class and uses each provider's shared INSTANCE, so a
        // block whose entity is none of these four classes gets no data from them.
        registration.registerBlockDataProvider(BreweryProviderData.INSTANCE, BreweryBlockEntity.class);
        registration.registerBlockDataProvider(FunctionalFlowerProviderData.INSTANCE, FunctionalFlowerBlockEntity.class);
        registration.registerBlockDataProvider(ManaEnchanterProviderData.INSTANCE, ManaEnchanterBlockEntity.class);
        registration.registerBlockDataProvider(ManaPoolProviderData.INSTANCE, ManaPoolBlockEntity.class);
    }
}
