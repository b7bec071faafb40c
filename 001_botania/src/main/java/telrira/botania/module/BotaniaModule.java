/*
 * Base class for an optional mod part: subclasses pass a fixed id and display name and override
 * only the hooks they need, each of which does nothing by default. isAvailable returns true unless
 * overridden, and isEnabled reads the module's switch by id from the common config.
 * BlockTagProvider and ItemTagProvider call the tag hooks for each module, and the registration
 * hooks receive a ModuleContext.
 */
package telrira.botania.module;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.xplat.BotaniaConfig;

/**
 * An optional part of the mod: it runs when the mods it needs are loaded and its switch under
 * {@code modules} in the common config is on.
 */
public abstract class BotaniaModule {
    private final String id;
    private final String displayName;

    protected BotaniaModule(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    /**
     * The id is also the key of this module's config switch, so changing it changes which setting
     * isEnabled reads.
     */
    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isEnabled() {
        BotaniaConfig.ConfigAccess common = BotaniaConfig.common();
        // When BotaniaConfig.common() gives null, the switch is read through
        // BotaniaConfigSpec.commonAccess() instead, so the check still yields an answer.
        return (common != null ? common : BotaniaConfigSpec.commonAccess()).moduleEnabled(id);
    }

    public boolean isModLoaded(String modId) {
        ModList list = ModList.get();
        // A null ModList makes every mod count as not loaded instead of throwing.
        return list != null && list.isLoaded(modId);
    }

    public void register(ModuleContext ctx) {
    }

    public void registerClient(ModuleContext ctx) {
    }

    public void addBlockTags(ModuleTagSink<Block> sink) {
    }

    public void addItemTags(ModuleTagSink<Item> sink) {
    }

    public void addAccessoryTags(ModuleTagSink<Item> sink) {
    }

    public void gatherData(GatherDataEvent evt, CompletableFuture<HolderLookup.Provider> lookup) {
    }
}
