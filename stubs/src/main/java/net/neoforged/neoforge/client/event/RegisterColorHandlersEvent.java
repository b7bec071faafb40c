// Stand-in for NeoForge's RegisterColorHandlersEvent: mod-bus events in which client code attaches tint sources to blocks and registers item tint source types.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    /** Block tint sources; a block's list position is its tint index. A later registration for a block replaces the earlier one. */
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<BlockTintSource>> sources = new LinkedHashMap<>();

        public void register(List<BlockTintSource> tintSources, Block... blocks) {
            List<BlockTintSource> copy = List.copyOf(tintSources);
            for (Block block : blocks) {
                sources.put(block, copy);
            }
        }

        /** The tint sources registered so far, by block. */
        public Map<Block, List<BlockTintSource>> getSources() {
            return Collections.unmodifiableMap(sources);
        }
    }

    /** Item tint source types, named by the "type" field of tint entries in item model files. */
    public static class ItemTintSources extends RegisterColorHandlersEvent {
        public void register(Identifier id, MapCodec<? extends ItemTintSource> codec) {
            net.minecraft.client.color.item.ItemTintSources.ID_MAPPER.put(id, codec);
        }
    }
}
