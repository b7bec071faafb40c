/*
 * Reports and drains a player's mana from Mana Pile upgrades found in backpacks that carry an
 * enabled Mana Link upgrade. getAvailable sums every such pile and caches that sum for each player
 * for the current game tick. take drains the piles in the order they were found and drops the
 * cached sum after a real drain, so the next query in the same tick counts again. Both methods
 * return 0 for an empty requestor or when the link is disabled in the config.
 */
package telrira.botania.compat.sophisticated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.IBackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

import telrira.botania.common.impl.mana.PlayerManaSources;

/**
 * Implements {@link PlayerManaSources.Source} for the Sophisticated Mana Link.
 */
public final class SophisticatedManaSource implements PlayerManaSources.Source {

    /**
     * A cached sum is valid only while its tick equals the level's current game time.
     */
    private record Snapshot(long tick, int available) {
    }

    /**
     * The weak keys let entries for players that are no longer referenced elsewhere be discarded.
     * Every access synchronizes on the map because WeakHashMap is not thread-safe.
     */
    private final Map<Player, Snapshot> snapshots = new WeakHashMap<>();

    @Override
    public int getAvailable(Player player, ItemStack requestor) {
        if (requestor.isEmpty() || !SophisticatedConfig.linkEnabled()) {
            return 0;
        }

        long tick = player.level().getGameTime();
        synchronized (snapshots) {
            Snapshot snap = snapshots.get(player);
            if (snap != null && snap.tick() == tick) {
                return snap.available();
            }
        }

        // The sum is kept in a long and then clamped. For example, two piles holding 1.5E09 each
        // give 3E09, which is reported as 2147483647.
        long total = 0;
        for (ManaPileUpgradeItem.Wrapper pile : findPiles(player)) {
            total += pile.getMana();
        }
        int available = (int) Math.min(Integer.MAX_VALUE, total);
        synchronized (snapshots) {
            snapshots.put(player, new Snapshot(tick, available));
        }
        return available;
    }

    @Override
    public int take(Player player, ItemStack requestor, int amount, boolean simulate) {
        if (requestor.isEmpty() || amount <= 0 || !SophisticatedConfig.linkEnabled()) {
            return 0;
        }

        // On the client side the call always runs as a simulation, so piles change only on the
        // server, while the amount that could be taken is still returned.
        boolean dry = simulate || player.level().isClientSide();
        int taken = 0;
        for (ManaPileUpgradeItem.Wrapper pile : findPiles(player)) {
            if (taken >= amount) {
                break;
            }
            // Each pile is asked only for what is still owed. With amount 100, if the first pile
            // yields 60, the second is asked for 40.
            taken += pile.extract(amount - taken, dry);
        }
        // A simulated or empty drain leaves the cached sum in place.
        if (!dry && taken > 0) {
            synchronized (snapshots) {
                snapshots.remove(player);
            }
        }
        return taken;
    }

    private static boolean hasEnabledLink(UpgradeHandler upgrades) {
        // One enabled link is enough for the backpack's piles to count.
        for (ManaLinkUpgradeItem.Wrapper link : upgrades.getTypeWrappers(ManaLinkUpgradeItem.TYPE)) {
            if (link.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    private static List<ManaPileUpgradeItem.Wrapper> findPiles(Player player) {
        var piles = new ArrayList<ManaPileUpgradeItem.Wrapper>();
        PlayerInventoryProvider.get().runOnBackpacks(player, (stack, handlerName, identifier, slot) -> {
            try {
                // A RuntimeException while reading one backpack skips only that backpack, and the
                // others still contribute their piles.
                IBackpackWrapper backpack = BackpackWrapper.fromStack(stack);
                UpgradeHandler upgrades = backpack.getUpgradeHandler();
                if (hasEnabledLink(upgrades)) {
                    piles.addAll(ManaPileUpgradeItem.enabledPiles(backpack));
                }
            } catch (RuntimeException ignored) {
            }
            return false;
        });
        return piles;
    }
}
