// Stand-in for Sophisticated Backpacks' BackpackItem: a carried storage with configured slot counts that places as its block.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import java.util.function.IntSupplier;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.p3pp3rf1y.sophisticatedcore.api.IStashStorageItem;

import org.jspecify.annotations.Nullable;

public class BackpackItem extends Item implements IStashStorageItem {
    private final IntSupplier numberOfSlots;
    private final IntSupplier numberOfUpgradeSlots;
    private final Supplier<? extends BackpackBlock> blockSupplier;

    public BackpackItem(IntSupplier numberOfSlots, IntSupplier numberOfUpgradeSlots, Supplier<? extends BackpackBlock> blockSupplier,
                        UnaryOperator<Item.Properties> updateProperties, Item.Properties properties) {
        super(updateProperties.apply(properties));
        this.numberOfSlots = numberOfSlots;
        this.numberOfUpgradeSlots = numberOfUpgradeSlots;
        this.blockSupplier = blockSupplier;
    }

    public int getNumberOfSlots() {
        return numberOfSlots.getAsInt();
    }

    public int getNumberOfUpgradeSlots() {
        return numberOfUpgradeSlots.getAsInt();
    }

    public BackpackBlock getBlock() {
        return blockSupplier.get();
    }

    /**
     * Places one backpack from the context's stack at the clicked position, facing {@code direction}; the placed block
     * keeps the backpack. Fails where the position is taken. The stack shrinks unless {@code player} has infinite
     * materials.
     */
    public InteractionResult tryPlace(@Nullable Player player, Direction direction, BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        ItemStack stack = context.getItemInHand();
        if (stack.isEmpty() || !context.canPlace()) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide()) {
            BlockState state = getBlock().defaultBlockState().setValue(BackpackBlock.FACING, direction.getAxis() == Direction.Axis.Y ? Direction.NORTH : direction);
            level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
            if (level.getBlockEntity(pos) instanceof BackpackBlockEntity backpack) {
                backpack.setBackpack(stack.copyWithCount(1));
            }
        }
        if (player == null || !player.hasInfiniteMaterials()) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
