/*
 * Turns an empty vessel into the filled item supplied at construction, tagged with the brew.
 */
package telrira.botania.common.item.brew;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewContainer;

/**
 * An empty vial or flask; the brewery fills it into its brew item.
 */
public class VialItem extends Item implements BrewContainer {
    /**
     * Resolved on each getItemForBrew call, so the filled item need not exist yet when the vial is
     * built.
     */
    private final Supplier<Item> filled;

    public VialItem(Properties props, Supplier<Item> filled) {
        super(props);
        this.filled = filled;
    }

    @Override
    public ItemStack getItemForBrew(Brew brew, ItemStack stack) {
        // The input stack is not read; the result is always one new filled item.
        ItemStack result = new ItemStack(filled.get());
        result.set(BaseBrewItem.BREW, brew);
        return result;
    }

    @Override
    public int getManaCost(Brew brew, ItemStack stack) {
        return brew.getManaCost();
    }
}
