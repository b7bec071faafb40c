package telrira.botania.xplat;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.api.mana.ManaItem;

/**
 * The loader-specific lookups the mod's common code goes through.
 */
public final class XplatAbstractions {
    public static final XplatAbstractions INSTANCE = new XplatAbstractions();

    private XplatAbstractions() {
    }

    /** The stack's mana, through its {@link BotaniaCapabilities#MANA_ITEM} capability, or null. */
    @Nullable
    public ManaItem findManaItem(ItemStack stack) {
        return stack.isEmpty() ? null : stack.getCapability(BotaniaCapabilities.MANA_ITEM);
    }
}
