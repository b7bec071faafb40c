// Stand-in for Minecraft's ChunkSource: hands out a level's chunks; the stand-in level keeps every chunk loaded.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ChunkSource {
    private final Map<BlockPos, BlockEntity> blockEntities;

    public ChunkSource(Map<BlockPos, BlockEntity> blockEntities) {
        this.blockEntities = blockEntities;
    }

    /** The chunk at these chunk coordinates, without loading anything. */
    public LevelChunk getChunkNow(int x, int z) {
        return new LevelChunk(new ChunkPos(x, z), blockEntities);
    }
}
