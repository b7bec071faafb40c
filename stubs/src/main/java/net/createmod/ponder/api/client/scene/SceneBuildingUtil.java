// Stand-in for Ponder's SceneBuildingUtil: positions, selections and points in a scene's grid.
package net.createmod.ponder.api.client.scene;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    private final PositionUtil grid = new PositionUtil();
    private final SelectionUtil select = new SelectionUtil();
    private final VectorUtil vector = new VectorUtil();

    public PositionUtil grid() {
        return grid;
    }

    public SelectionUtil select() {
        return select;
    }

    public VectorUtil vector() {
        return vector;
    }

    public static class PositionUtil {
        public BlockPos at(int x, int y, int z) {
            return new BlockPos(x, y, z);
        }
    }

    public static class SelectionUtil {
        public Selection position(BlockPos pos) {
            return new Selection(Set.of(pos));
        }

        public Selection position(int x, int y, int z) {
            return position(new BlockPos(x, y, z));
        }

        /** Every position of the box between the two corners, both included. */
        public Selection fromTo(int x0, int y0, int z0, int x1, int y1, int z1) {
            Set<BlockPos> box = new LinkedHashSet<>();
            for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) {
                for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++) {
                    for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++) {
                        box.add(new BlockPos(x, y, z));
                    }
                }
            }
            return new Selection(box);
        }
    }

    public static class VectorUtil {
        public Vec3 centerOf(BlockPos pos) {
            return Vec3.atCenterOf(pos);
        }

        public Vec3 centerOf(int x, int y, int z) {
            return centerOf(new BlockPos(x, y, z));
        }

        /** The middle of the block's top face. */
        public Vec3 topOf(BlockPos pos) {
            return new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5);
        }

        public Vec3 topOf(int x, int y, int z) {
            return topOf(new BlockPos(x, y, z));
        }

        /** The middle of the block's face on the given side. */
        public Vec3 blockSurface(BlockPos pos, Direction face) {
            return centerOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        }
    }
}
