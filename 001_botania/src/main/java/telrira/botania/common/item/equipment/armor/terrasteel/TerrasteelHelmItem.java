/*
 * A helmet that records ancient wills on its stack as boolean flags.
 */
package telrira.botania.common.item.equipment.armor.terrasteel;

import java.util.Locale;

import net.minecraft.world.item.ItemStack;

import telrira.botania.api.item.AncientWillContainer;
import telrira.botania.common.helper.ItemNBTHelper;
import telrira.botania.common.item.equipment.armor.manasteel.ManasteelArmorItem;

public class TerrasteelHelmItem extends ManasteelArmorItem implements AncientWillContainer {
    private static final String TAG_ANCIENT_WILL = "AncientWill_";

    public TerrasteelHelmItem(Properties props) {
        super(props);
    }

    @Override
    public void addAncientWill(ItemStack stack, AncientWillType will) {
        // Each will type gets its own flag, named by the prefix plus its lower-cased enum name.
        // Locale.ROOT keeps the key the same on any system locale, and adding a will again only
        // rewrites true.
        ItemNBTHelper.setBoolean(stack, TAG_ANCIENT_WILL + will.name().toLowerCase(Locale.ROOT), true);
    }
}
