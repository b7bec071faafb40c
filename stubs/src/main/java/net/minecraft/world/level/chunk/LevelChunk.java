// Stand-in for Minecraft's LevelChunk: one loaded chunk column, a view of the level's block entities inside it.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final ChunkPos pos;
    private final Map<BlockPos, BlockEntity> levelBlockEntities;

    public LevelChunk(ChunkPos pos, Map<BlockPos, BlockEntity> levelBlockEntities) {
        this.pos = pos;
        this.levelBlockEntities = levelBlockEntities;
    }

    /** The block entities whose position lies in this chunk. */
    public Map<BlockPos, BlockEntity> getBlockEntities() {
        Map<BlockPos, BlockEntity> found = new LinkedHashMap<>();
        levelBlockEntities.forEach((blockPos, blockEntity) -> {
            if (pos.contains(blockPos)) {
                found.put(blockPos, blockEntity);
            }
        });
        return found;
    }
}
