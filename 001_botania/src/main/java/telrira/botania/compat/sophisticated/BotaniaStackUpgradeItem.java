package telrira.botania.compat.sophisticated;

import net.minecraft.world.item.Item;
import net.p3pp3rf1y.sophisticatedcore.upgrades.stack.StackUpgradeItem;

/** A Sophisticated stack upgrade with a fixed stack-size multiplier and no per-storage limit. */
public class BotaniaStackUpgradeItem extends StackUpgradeItem {
    /**
     * The multiplier goes straight to the base class. UNLIMITED lets any number be installed in
     * one storage.
     */
    public BotaniaStackUpgradeItem(double stackSizeMultiplier) {
        super(stackSizeMultiplier, UpgradeLimits.UNLIMITED, new Item.Properties());
    }
}
