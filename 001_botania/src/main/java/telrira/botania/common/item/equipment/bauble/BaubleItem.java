/*
 * Base for wearable items that reads two stack tags: a phantom-ink flag that hides the bauble, and
 * an item id drawn in its place.
 */
package telrira.botania.common.item.equipment.bauble;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import telrira.botania.common.helper.ItemNBTHelper;

public class BaubleItem extends Item {
    private static final String TAG_PHANTOM_INK = "phantomInk";
    private static final String TAG_COSMETIC_ITEM = "cosmeticItem";

    public BaubleItem(Properties props) {
        super(props);
    }

    /** Drawn on the wearer unless phantom ink hides it. */
    public boolean hasRender(ItemStack stack, LivingEntity wearer) {
        // With no flag stored the default false applies, so the bauble renders unless the flag is
        // true; the wearer is not consulted.
        return !ItemNBTHelper.getBoolean(stack, TAG_PHANTOM_INK, false);
    }

    /** The item drawn in the bauble's place, or an empty stack. */
    public ItemStack getCosmeticItem(ItemStack stack) {
        // An empty or absent id means no cosmetic; otherwise the id written by setCosmeticItem is
        // parsed and looked up in the item registry.
        String id = ItemNBTHelper.getString(stack, TAG_COSMETIC_ITEM, "");
        return id.isEmpty() ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)));
    }

    public static void setCosmeticItem(ItemStack stack, ItemStack cosmetic) {
        // Stores only the item's registry id, so the cosmetic stack's count and components are not
        // kept.
        ItemNBTHelper.setString(stack, TAG_COSMETIC_ITEM, BuiltInRegistries.ITEM.getKey(cosmetic.getItem()).toString());
    }
}
