package telrira.botania.client.render.block_entity;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.SkullBlock;

/**
 * The Gaia head shows the head of whoever looks at it.
 */
public final class GaiaHeadBlockEntityRenderer {
    private static final Map<EntityType<?>, SkullBlock.Type> HEADS = Map.of(
            EntityType.SKELETON, SkullBlock.Types.SKELETON,
            EntityType.ZOMBIE, SkullBlock.Types.ZOMBIE,
            EntityType.CREEPER, SkullBlock.Types.CREEPER);

    private GaiaHeadBlockEntityRenderer() {
    }

    /** The head of the camera's entity; a player's head for a player or any other viewer. */
    public static SkullBlock.Type getViewType() {
        Entity camera = Minecraft.getInstance().getCameraEntity();
        return camera == null ? SkullBlock.Types.PLAYER : HEADS.getOrDefault(camera.getType(), SkullBlock.Types.PLAYER);
    }
}
