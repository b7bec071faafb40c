// Stand-in for NeoForge's BlockEntityTypeAddBlocksEvent: a mod-bus event through which mods let more blocks carry a block entity type.
package net.neoforged.neoforge.event;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BlockEntityTypeAddBlocksEvent extends Event implements IModBusEvent {
    private final Map<BlockEntityType<?>, Set<Block>> added = new HashMap<>();

    public void modify(BlockEntityType<?> blockEntityType, Block... blocks) {
        added.computeIfAbsent(blockEntityType, t -> new LinkedHashSet<>()).addAll(List.of(blocks));
        blockEntityType.addValidBlocks(blocks);
    }

    /** The blocks added to the type, in the order they were first added. */
    public Set<Block> getAddedBlocks(BlockEntityType<?> blockEntityType) {
        return added.getOrDefault(blockEntityType, Set.of());
    }
}
