/*
 * Registers the Magic Skies client hooks. One is a low-priority render-state extraction listener.
 * The other is an after-sky listener that draws the overlay with the frame's model-view matrix.
 */
package telrira.botania.module.magicskies.client;

import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.module.magicskies.client.render.sky.MagicSkyRenderer;

public final class MagicSkiesClient {

	private MagicSkiesClient() {
	}

	public static void init() {
		// Catching Throwable means a failed registration is logged and client startup goes on. If
		// the first registration throws, the second is never attempted.
		try {
			NeoForge.EVENT_BUS.addListener(EventPriority.LOW, MagicSkyRenderer::onExtractLevelRenderState);
			NeoForge.EVENT_BUS.addListener(MagicSkiesClient::onAfterSky);
		} catch (Throwable e) {
			BotaniaAPI.LOGGER.error("Could not register the Magic Skies renderer", e);
		}
	}

	private static void onAfterSky(RenderLevelStageEvent.AfterSky event) {
		if (event.getLevelRenderState().skyRenderState.skybox != DimensionType.Skybox.END) {
			// The overlay is only drawn over End-style skyboxes
			return;
		}

		MagicSkyRenderer.renderOverlay(event.getModelViewMatrix());
	}
}
