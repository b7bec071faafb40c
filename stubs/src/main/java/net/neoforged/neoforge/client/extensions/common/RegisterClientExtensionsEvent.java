// Stand-in for NeoForge's RegisterClientExtensionsEvent: the mod-bus event that attaches client extensions to blocks.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    private final Map<Block, IClientBlockExtensions> blockExtensions = new LinkedHashMap<>();

    public void registerBlock(IClientBlockExtensions extensions, Block... blocks) {
        for (Block block : blocks) {
            // A later registration for a block replaces the earlier one here; NeoForge throws
            // instead.
            blockExtensions.put(block, extensions);
        }
    }

    public Map<Block, IClientBlockExtensions> getBlockExtensions() {
        return Collections.unmodifiableMap(blockExtensions);
    }
}
