package telrira.botania.api.brew;

import net.minecraft.world.item.ItemStack;

/**
 * An item the botanical brewery can fill with a brew (a vial, a flask, ...).
 */
public interface BrewContainer {
    /** The filled item for this brew, or an empty stack if this container can't hold it. */
    ItemStack getItemForBrew(Brew brew, ItemStack stack);

    /** The mana it costs to brew this brew into this container. */
    int getManaCost(Brew brew, ItemStack stack);
}
