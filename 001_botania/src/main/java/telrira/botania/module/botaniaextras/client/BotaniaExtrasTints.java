/*
 * Defines four item tint sources that item models can refer to by identifier. Each is a field-less
 * record whose codec always decodes to its single INSTANCE, and register binds each identifier to
 * its codec when the tint-source registration event fires. The cycling rainbow color comes from
 * the client tick counter, and the rod and frozen star fall back to it when their stack does not
 * select a fixed color. Every color returned has a full alpha byte.
 */
package telrira.botania.module.botaniaextras.client;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import org.jspecify.annotations.Nullable;

import telrira.botania.client.core.handler.ClientTickHandler;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.module.botaniaextras.IridescentColors;
import telrira.botania.module.botaniaextras.item.FrozenStarItem;
import telrira.botania.module.botaniaextras.item.VibrantPlainsRodItem;

/**
 * Item tint sources: the cycling rainbow, the vibrant-plains rod tip, the lens color and the
 * frozen-star tint.
 */
public final class BotaniaExtrasTints {

	public static final Identifier RAINBOW_ID = ResourceLocationHelper.prefix("extras_rainbow");
	public static final Identifier VIBRANT_ROD_ID = ResourceLocationHelper.prefix("extras_vibrant_rod");
	public static final Identifier LENS_ID = ResourceLocationHelper.prefix("extras_lens_color");
	public static final Identifier FROZEN_STAR_ID = ResourceLocationHelper.prefix("extras_frozen_star");

	private BotaniaExtrasTints() {
	}

	/** Rainbow color cycling with the client tick count. */
	public static int rainbow() {
		// The color is driven by the shared client tick total, so all rainbow-tinted items show
		// the same color at a given moment, and that color advances as ticks pass.
		return IridescentColors.rainbow(ClientTickHandler.total());
	}

	public static void register(RegisterColorHandlersEvent.ItemTintSources e) {
		e.register(RAINBOW_ID, Rainbow.MAP_CODEC);
		e.register(VIBRANT_ROD_ID, VibrantRod.MAP_CODEC);
		e.register(LENS_ID, Lens.MAP_CODEC);
		e.register(FROZEN_STAR_ID, FrozenStar.MAP_CODEC);
	}

	public record Rainbow() implements ItemTintSource {
		public static final Rainbow INSTANCE = new Rainbow();
		/**
		 * The record has no fields, so a unit codec is enough: it encodes nothing and always
		 * decodes to INSTANCE.
		 */
		public static final MapCodec<Rainbow> MAP_CODEC = MapCodec.unit(INSTANCE);

		@Override
		public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
			return ARGB.opaque(rainbow());
		}

		@Override
		public MapCodec<Rainbow> type() {
			return MAP_CODEC;
		}
	}

	public record VibrantRod() implements ItemTintSource {
		public static final VibrantRod INSTANCE = new VibrantRod();
		public static final MapCodec<VibrantRod> MAP_CODEC = MapCodec.unit(INSTANCE);

		@Override
		public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
			int index = VibrantPlainsRodItem.getColorIndex(stack);
			// Indexes 0 to 15 select a dye color through dyeOf, and that dye's iridescent RGB is
			// used. Any index of 16 or more uses the cycling rainbow color, so index 16 gives
			// whatever rainbow() currently returns.
			return ARGB.opaque(index >= 16
					? rainbow()
					: IridescentColors.rgb(VibrantPlainsRodItem.dyeOf(index)));
		}

		@Override
		public MapCodec<VibrantRod> type() {
			return MAP_CODEC;
		}
	}

	public record Lens() implements ItemTintSource {
		public static final Lens INSTANCE = new Lens();
		public static final MapCodec<Lens> MAP_CODEC = MapCodec.unit(INSTANCE);

		@Override
		public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
			if (stack.getItem() instanceof LensItem lens) {
				return ARGB.opaque(lens.getLensColor(stack, level));
			}
			// Stacks that are not lenses get -1, which has all bits set (opaque white) and so
			// leaves the layer untinted.
			return -1;
		}

		@Override
		public MapCodec<Lens> type() {
			return MAP_CODEC;
		}
	}

	public record FrozenStar() implements ItemTintSource {
		public static final FrozenStar INSTANCE = new FrozenStar();
		public static final MapCodec<FrozenStar> MAP_CODEC = MapCodec.unit(INSTANCE);

		@Override
		public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
			int color = FrozenStarItem.getColor(stack);
			// A stored color of -1 is treated as the signal for the cycling rainbow rather than
			// being used as opaque white. Any other value is used as given, with its alpha forced
			// to full.
			return ARGB.opaque(color == -1 ? rainbow() : color);
		}

		@Override
		public MapCodec<FrozenStar> type() {
			return MAP_CODEC;
		}
	}
}
