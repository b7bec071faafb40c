package telrira.botania.common.block.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.brew.BrewContainer;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.registry.BotaniaBlockEntities;

/**
 * The botanical brewery: a vessel in slot 0, ingredients in the rest, the recipe they match and the
 * mana gathered for it.
 */
public class BreweryBlockEntity extends BlockEntity {
    private final SimpleContainer inventory = new SimpleContainer(7);
    @Nullable
    public BotanicalBreweryRecipe recipe;
    private int mana;

    public BreweryBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaBlockEntities.BREWERY, pos, state);
    }

    public SimpleContainer getItemHandler() {
        return inventory;
    }

    public int getCurrentMana() {
        return mana;
    }

    public void receiveMana(int amount) {
        mana = Math.max(0, mana + amount);
        setChanged();
    }

    /** The mana the current recipe costs in the vessel of slot 0, or 0 without a recipe or vessel. */
    public int getManaCost() {
        ItemStack vessel = inventory.getItem(0);
        if (recipe == null || !(vessel.getItem() instanceof BrewContainer container)) {
            return 0;
        }
        return container.getManaCost(recipe.getBrew(), vessel);
    }
}
