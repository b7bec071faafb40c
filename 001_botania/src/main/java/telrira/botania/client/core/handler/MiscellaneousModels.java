/*
 * Keeps the island models that floating flowers sit on. registerStandalone asks for one standalone
 * model per IslandType, and onBakingCompleted copies the baked parts into an enum map.
 * getIslandModel reads them back while rendering. Reads made before a bake completes find the map
 * empty.
 */
package telrira.botania.client.core.handler;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.ModelEvent;

import telrira.botania.api.block.FloatingFlower;
import telrira.botania.common.lib.ResourceLocationHelper;

/**
 * Models baked on their own: the islands that floating flowers float on.
 */
public final class MiscellaneousModels {
    public static final MiscellaneousModels INSTANCE = new MiscellaneousModels();

    /**
     * Rebuilt on each bake. A type has no entry when its model did not bake.
     */
    private final Map<FloatingFlower.IslandType, BlockStateModelPart> islands = new EnumMap<>(FloatingFlower.IslandType.class);

    private MiscellaneousModels() {
    }

    public static Identifier islandModel(FloatingFlower.IslandType type) {
        // A type named X maps to block/islands/island_x under the prefix. Locale.ROOT keeps the
        // lowercasing the same under every system locale.
        return ResourceLocationHelper.prefix("block/islands/island_" + type.name().toLowerCase(Locale.ROOT));
    }

    public void registerStandalone(ModelEvent.RegisterStandalone event) {
        for (FloatingFlower.IslandType type : FloatingFlower.IslandType.values()) {
            event.register(islandModel(type));
        }
    }

    public void onBakingCompleted(ModelEvent.BakingCompleted event) {
        // Cleared first so that a reload does not keep parts from the previous bake.
        islands.clear();
        for (FloatingFlower.IslandType type : FloatingFlower.IslandType.values()) {
            BlockStateModelPart island = event.getBakingResult().standaloneModels().get(islandModel(type));
            if (island != null) {
                islands.put(type, island);
            }
        }
    }

    /** Null when the island's model was not baked. */
    @Nullable
    public BlockStateModelPart getIslandModel(FloatingFlower.IslandType type) {
        return islands.get(type);
    }
}
