package telrira.botania.module.botaniaextras;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Wood of the Botania Extras module.
 */
public final class BotaniaExtrasWoods {
    /** The sapling that tree suffusion turns into a tree. */
    public static final Block sapling = new Block(BlockBehaviour.Properties.of());

    private static final List<WoodSet> SETS = Arrays.stream(DyeColor.values())
            .map(color -> new WoodSet(Kind.IRIDESCENT, color, block(), block(), block(), block(), block()))
            .toList();

    private BotaniaExtrasWoods() {
    }

    private static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }

    /** Every wood set, one iridescent set per dye colour. */
    public static List<WoodSet> sets() {
        return SETS;
    }

    public enum Kind {
        IRIDESCENT
    }

    public record WoodSet(Kind kind, DyeColor color, Block log, Block planks, Block leaves, Block slab, Block stairs) {
    }
}
