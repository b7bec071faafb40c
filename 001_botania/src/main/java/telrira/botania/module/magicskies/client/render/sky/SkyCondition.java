/*
 * Predicate on the client level that decides whether a sky effect renders. It comes with
 * ready-made conditions for always, for Overworld-style skyboxes, and for one specific dimension.
 */
package telrira.botania.module.magicskies.client.render.sky;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

@FunctionalInterface
public interface SkyCondition {
	SkyCondition ALWAYS = level -> true;
	SkyCondition NORMAL_SKY = level -> level.dimensionType().skybox() == DimensionType.Skybox.OVERWORLD;

	boolean shouldRender(ClientLevel level);

	static SkyCondition inDimension(ResourceKey<Level> dimension) {
		// Matches on the dimension key rather than the skybox type, so dimensions that share a
		// skybox are told apart.
		return level -> level.dimension().equals(dimension);
	}
}
