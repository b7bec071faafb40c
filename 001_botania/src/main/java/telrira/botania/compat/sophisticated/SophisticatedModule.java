/*
 * Describes the Sophisticated integration as a single module instance that counts as available
 * only when the core mod and at least one of the backpacks or storage mods is loaded.
 * Registration, client registration, tags and data generation are all passed on to other compat
 * classes.
 */
package telrira.botania.compat.sophisticated;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.compat.sophisticated.backpack.BotaniaBackpackData;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageData;
import telrira.botania.module.BotaniaModule;
import telrira.botania.module.ModuleContext;
import telrira.botania.module.ModuleTagSink;

/**
 * Compatibility with Sophisticated Backpacks, Sophisticated Storage & Sophisticated Core.
 */
public final class SophisticatedModule extends BotaniaModule {
    public static final String ID = "sophisticated";

    public static final String CORE = "sophisticatedcore";
    public static final String BACKPACKS = "sophisticatedbackpacks";
    public static final String STORAGE = "sophisticatedstorage";

    public static final SophisticatedModule INSTANCE = new SophisticatedModule();

    private SophisticatedModule() {
        // The ID doubles as the module's key, and "Sophisticated" is the name passed with it.
        super(ID, "Sophisticated");
    }

    @Override
    public boolean isAvailable() {
        // The core mod is required. Backpacks loaded without core gives false.
        if (!isModLoaded(CORE)) return false;
        return isModLoaded(BACKPACKS) || isModLoaded(STORAGE);
    }

    /**
     * isAvailable is true with just one of the two mods, so features specific to backpacks or
     * storage check these methods separately.
     */
    public boolean hasBackpacks() {
        return isModLoaded(BACKPACKS);
    }

    public boolean hasStorage() {
        return isModLoaded(STORAGE);
    }

    @Override
    public void register(ModuleContext ctx) {
        SophisticatedCompat.register(ctx);
    }

    @Override
    public void registerClient(ModuleContext ctx) {
        SophisticatedCompat.registerClient(ctx);
    }

    @Override
    public void addBlockTags(ModuleTagSink<Block> sink) {
        // Block and item tags both come from the storage data, while accessory tags come from the
        // backpack data.
        BotaniaStorageData.addBlockTags(sink);
    }

    @Override
    public void addItemTags(ModuleTagSink<Item> sink) {
        BotaniaStorageData.addItemTags(sink);
    }

    @Override
    public void addAccessoryTags(ModuleTagSink<Item> sink) {
        BotaniaBackpackData.addBackTags(sink);
    }

    @Override
    public void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
        SophisticatedDataProvider.gatherData(evt);
    }
}
