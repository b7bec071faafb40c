package telrira.botania.api.item;

import net.minecraft.world.item.ItemStack;

/**
 * An item that can carry the ancient wills crafted into it.
 */
public interface AncientWillContainer {
    void addAncientWill(ItemStack stack, AncientWillType will);

    enum AncientWillType {
        AHRIM, DHAROK, GUTHAN, TORAG, VERAC, KARIL
    }
}
