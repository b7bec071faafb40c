package telrira.botania.common.impl.mana;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Mana a player can draw on besides the mana items they carry (for example storage upgrades).
 * Mana requests consult the sources in registration order once the carried items run dry.
 */
public final class PlayerManaSources {
    private static final List<Source> SOURCES = new CopyOnWriteArrayList<>();

    private PlayerManaSources() {
    }

    /** One provider of mana for a player's tools. */
    public interface Source {
        /** The mana this source could give to the requesting stack right now. */
        int getAvailable(Player player, ItemStack requestor);

        /** Takes up to {@code amount} mana for the requesting stack and returns how much it gave. */
        int take(Player player, ItemStack requestor, int amount, boolean simulate);
    }

    public static void register(Source source) {
        SOURCES.add(source);
    }

    /** The sum over every source, clamped to the int range. */
    public static int getAvailable(Player player, ItemStack requestor) {
        long total = 0;
        for (Source source : SOURCES) {
            total += Math.max(0, source.getAvailable(player, requestor));
        }
        return (int) Math.min(Integer.MAX_VALUE, total);
    }

    /** Takes up to {@code amount} from the sources in order and returns the amount given. */
    public static int take(Player player, ItemStack requestor, int amount, boolean simulate) {
        int taken = 0;
        for (Source source : SOURCES) {
            if (taken >= amount) {
                break;
            }
            taken += Math.max(0, source.take(player, requestor, amount - taken, simulate));
        }
        return taken;
    }
}
