package telrira.botania.compat.sophisticated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

import telrira.botania.api.mana.ManaItemHandler;

/**
 * Runs the Pile "Charge (Discharge)" mode.
 *
 * <p>At most once every {@link SophisticatedConfig#pileChargeInterval()} ticks per player, the player's mana items get
 * charged from the discharging piles of every carried backpack with an active Mana Link.</p>
 */
public final class PileChargeHandler {
	/** Next charge tick for each player. Kept weak so an entry clears when the player is gone. */
	private static final Map<Player, Long> NEXT_CHARGE = new WeakHashMap<>();

	private PileChargeHandler() {
	}

	static void register() {
		// listen to player ticks on the game bus, the handler ticks once per player and respects the interval config
		NeoForge.EVENT_BUS.addListener(PileChargeHandler::onPlayerTick);
	}

	/**
	 * This only runs on the server and skips spectators. Both config switches must be on.
	 */
	private static void onPlayerTick(PlayerTickEvent.Post event) {
		var player = event.getEntity();

		if (!player.level().isClientSide()
				&& !player.isSpectator()
				&& SophisticatedConfig.pileChargeItems()
				&& SophisticatedConfig.linkEnabled()) {
			var now = player.level().getGameTime();
			var next = NEXT_CHARGE.get(player);
			// A player with no entry has never been visited, so they charge at once.
			if (next != null && now < next) {
				return;
			}
			// re-arm for the next interval window, the first visit runs immediately
			NEXT_CHARGE.put(player, now + SophisticatedConfig.pileChargeInterval());

			// walk every inventory backpack with an active Link, and gather its discharging piles
			var piles = findDischargingPiles(player);
			if (piles.isEmpty()) {
				return;
			}

			// the player's mana items plus worn mana accessories
			var targets = new ArrayList<ItemStack>(ManaItemHandler.instance().getManaItems(player));
			targets.addAll(ManaItemHandler.instance().getManaAccesories(player));
			if (targets.isEmpty()) {
				return;
			}

			// every pile charges the targets in turn
			for (var pile : piles) {
				// Piles charge the shared target list in the order the backpacks were walked.
				pile.chargeStacks(targets);
			}
		}
	}

	/**
	 * Collects every discharging pile on the player's inventory backpacks. A player can carry several backpacks each
	 * with its own Link, so this gathers across all of them, de-duplicated so a pile is charged only once per pass.
	 */
	private static List<ManaPileUpgradeItem.Wrapper> findDischargingPiles(Player player) {
		// This is an identity set, so the same wrapper object reached through two backpacks is
		// added once. Equal but distinct wrappers are not merged.
		Set<ManaPileUpgradeItem.Wrapper> found = Collections.newSetFromMap(new IdentityHashMap<>());
		List<ManaPileUpgradeItem.Wrapper> piles = new ArrayList<>();
		PlayerInventoryProvider.get().runOnBackpacks(player, (stack, handlerName, identifier, slot) -> {
			try {
				var wrapper = BackpackWrapper.fromStack(stack);

				if (ManaLinkUpgradeItem.isActive(wrapper)) {
					for (var pile : ManaPileUpgradeItem.enabledPiles(wrapper)) {
						if (pile.isDischarging() && found.add(pile)) {
							piles.add(pile);
						}
					}
				}
			} catch (RuntimeException ignored) {
				// a backpack that fails here is skipped, the rest are still walked
			}

			return false; // keep walking, we want every backpack
		});
		return piles;
	}
}
