package telrira.botania.integration.catnip;

import net.neoforged.fml.ModList;

/**
 * The one gate shared by everything that touches Ponder.
 *
 * <p>Ponder content is enabled only when Ponder is loaded together with Create, or when the
 * {@code botania.ponder} system property is set.</p>
 */
public final class PonderGate {
	private PonderGate() {
	}

	public static boolean enabled() {
		ModList mods = ModList.get();
		// Ponder is always required. The property only stands in for Create.
		return mods.isLoaded("ponder") && (mods.isLoaded("create") || Boolean.getBoolean("botania.ponder"));
	}
}
