package telrira.botania.api.mana;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import telrira.botania.common.impl.mana.PlayerManaSources;
import telrira.botania.integration.curios.CuriosAccessories;
import telrira.botania.xplat.XplatAbstractions;

/**
 * Finds the mana a player carries and draws on it for the player's tools.
 */
public final class ManaItemHandler {
    private static final ManaItemHandler INSTANCE = new ManaItemHandler();

    private ManaItemHandler() {
    }

    public static ManaItemHandler instance() {
        return INSTANCE;
    }

    /** The player's inventory stacks that hold mana. These are the live stacks, not copies. */
    public List<ItemStack> getManaItems(Player player) {
        List<ItemStack> result = new ArrayList<>();
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && XplatAbstractions.INSTANCE.findManaItem(stack) != null) {
                result.add(stack);
            }
        }
        return result;
    }

    /**
     * The worn accessories that hold mana. Accessory slots come from an accessory mod (Curios); without
     * one a player wears none.
     */
    public List<ItemStack> getManaAccesories(Player player) {
        List<ItemStack> result = new ArrayList<>();
        if (ModList.get().isLoaded("curios")) {
            for (ItemStack stack : CuriosAccessories.getWorn(player)) {
                if (XplatAbstractions.INSTANCE.findManaItem(stack) != null) {
                    result.add(stack);
                }
            }
        }
        return result;
    }

    /**
     * Draws up to {@code manaToGet} mana for {@code stack}: first from the player's mana items and
     * accessories that may export to it, then from the {@link PlayerManaSources}. With {@code remove}
     * false nothing is taken. Returns the amount obtained.
     */
    public int requestMana(ItemStack stack, Player player, int manaToGet, boolean remove) {
        if (stack.isEmpty() || manaToGet <= 0) {
            return 0;
        }
        List<ItemStack> carried = getManaItems(player);
        carried.addAll(getManaAccesories(player));
        int got = 0;
        for (ItemStack source : carried) {
            if (got >= manaToGet) {
                break;
            }
            if (source == stack) {
                continue;
            }
            ManaItem item = XplatAbstractions.INSTANCE.findManaItem(source);
            if (item == null || item.isNoExport() || !item.canExportManaToItem(stack)) {
                continue;
            }
            int take = Math.min(manaToGet - got, Math.max(0, item.getMana()));
            if (remove && take > 0) {
                item.addMana(-take);
            }
            got += take;
        }
        if (got < manaToGet) {
            got += PlayerManaSources.take(player, stack, manaToGet - got, !remove);
        }
        return got;
    }
}
