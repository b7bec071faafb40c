/*
 * Registers the module's client-side hooks. init attaches handlers to the mod event bus for block
 * tints, item tint sources, block entity renderers, emblem models and wand HUD capabilities. It
 * also puts one sound handler on the NeoForge game bus and passes the mod bus on to the utilities
 * client. The handlers run only when their events fire, so init must be called before the mod bus
 * posts those registration events.
 */
package telrira.botania.module.botaniaextras.client;

import java.util.List;

import net.minecraft.world.item.DyeColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;

import telrira.botania.api.BotaniaClientCapabilities;
import telrira.botania.client.render.block_entity.SpecialFlowerBlockEntityRenderer;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlockEntities;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlocks;
import telrira.botania.module.botaniaextras.BotaniaExtrasFlowers;
import telrira.botania.module.botaniaextras.BotaniaExtrasWoods;
import telrira.botania.module.botaniaextras.IridescentColors;
import telrira.botania.module.botaniaextras.block.CrysanthermumBlockEntity;
import telrira.botania.module.botaniaextras.block.DendricSuffuserBlock;
import telrira.botania.module.botaniaextras.block.DendricSuffuserBlockEntity;
import telrira.botania.module.botaniaextras.block.IridescentLanternBlock;

/**
 * Client-side wiring for Botania Extras.
 */
public final class BotaniaExtrasClient {

	private BotaniaExtrasClient() {
	}

	public static void init(IEventBus modBus) {
		modBus.addListener(BotaniaExtrasClient::blockColors);
		modBus.addListener(BotaniaExtrasTints::register);
		modBus.addListener(BotaniaExtrasClient::renderers);
		modBus.addListener(EmblemModels::register);
		modBus.addListener(EmblemModels::bake);
		modBus.addListener(BotaniaExtrasClient::capabilities);
		// Sound playback is a game event, not a mod lifecycle event, so this listener goes on
		// NeoForge.EVENT_BUS rather than on modBus.
		NeoForge.EVENT_BUS.addListener(SoundShaping::onPlaySound);
		BotaniaExtrasUtilitiesClient.init(modBus);
	}

	private static void blockColors(RegisterColorHandlersEvent.BlockTintSources e) {
		for (var color : DyeColor.values()) {
			// The color is read once here and captured, so every dirt, grass and tall grass block
			// of this dye gets the same constant tint whatever its block state.
			int rgb = IridescentColors.rgb(color);
			e.register(
					List.of(state -> rgb),
					BotaniaExtrasBlocks.getDirt(color), BotaniaExtrasBlocks.getGrass(color), BotaniaExtrasBlocks.getTallGrass(color));
		}
		// The lantern's tint is computed from its POWER state property, so it changes when that
		// property changes.
		e.register(
				List.of(state -> IridescentColors.lanternColor(state.getValue(IridescentLanternBlock.POWER))),
				BotaniaExtrasBlocks.iridescentLantern);
		e.register(
				List.of(state -> {
					int dye = state.getValue(DendricSuffuserBlock.COLOR);
					// Only values 0 to 15 name one of the 16 dye colors, so COLOR 3 tints with
					// IridescentColors.rgb(DyeColor.byId(3)). Any value of 16 or more returns -1,
					// which has all bits set (opaque white) and leaves the texture untinted.
					return dye < 16 ? IridescentColors.rgb(DyeColor.byId(dye)) : -1;
				}),
				BotaniaExtrasBlocks.dendricSuffuser);
		for (var set : BotaniaExtrasWoods.sets()) {
			// Only iridescent wood sets get a tint from this handler; other kinds are skipped.
			if (set.kind() != BotaniaExtrasWoods.Kind.IRIDESCENT) {
				continue;
			}
			int rgb = IridescentColors.rgb(set.color());
			e.register(
					List.of(state -> rgb),
					set.log(), set.planks(), set.leaves(), set.slab(), set.stairs());
		}
	}

	private static void renderers(EntityRenderersEvent.RegisterRenderers e) {
		e.registerBlockEntityRenderer(BotaniaExtrasBlockEntities.FROZEN_STAR, FrozenStarRenderer::new);
		e.registerBlockEntityRenderer(BotaniaExtrasBlockEntities.ITEM_PLATFORM, ItemPlatformRenderer::new);
		// The flower reuses the shared special flower renderer instead of having a renderer of its
		// own.
		e.registerBlockEntityRenderer(BotaniaExtrasFlowers.CRYSANTHERMUM, SpecialFlowerBlockEntityRenderer::new);
	}

	private static void capabilities(RegisterCapabilitiesEvent e) {
		// Each provider casts to the concrete block entity class; the cast holds because each
		// provider is bound to that one block entity type.
		e.registerBlockEntity(BotaniaClientCapabilities.WAND_HUD, BotaniaExtrasBlockEntities.DENDRIC_SUFFUSER,
				(be, context) -> new DendricSuffuserBlockEntity.WandHud((DendricSuffuserBlockEntity) be));
		e.registerBlockEntity(BotaniaClientCapabilities.WAND_HUD, BotaniaExtrasFlowers.CRYSANTHERMUM,
				(be, context) -> new CrysanthermumBlockEntity.WandHud((CrysanthermumBlockEntity) be));
	}
}
