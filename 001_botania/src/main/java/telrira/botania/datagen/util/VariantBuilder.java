package telrira.botania.datagen.util;

import com.mojang.math.Quadrant;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.resources.Identifier;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;

/**
 * Builder for blockstate variants.
 */
public final class VariantBuilder {
	private final Identifier model;

	/**
	 * The defaults are no rotation, no UV lock and weight 1.
	 */
	private Quadrant xRot = Quadrant.R0;
	private Quadrant yRot = Quadrant.R0;
	private boolean uvLock;
	private int weight = 1;

	private VariantBuilder(Identifier model) {
		this.model = model;
	}

	/**
	 * Creates a builder for a variant.
	 *
	 * @param model The model path.
	 * @return The created builder.
	 */
	public static VariantBuilder of(Identifier model) {
		return new VariantBuilder(model);
	}

	/**
	 * Sets the X rotation of the model.
	 *
	 * @param rotation The rotation.
	 * @return This builder.
	 */
	public VariantBuilder xRot(Quadrant rotation) {
		this.xRot = rotation;
		return this;
	}

	/**
	 * Sets the Y rotation of the model.
	 *
	 * @param rotation The rotation.
	 * @return This builder.
	 */
	public VariantBuilder yRot(Quadrant rotation) {
		this.yRot = rotation;
		return this;
	}

	/**
	 * Sets whether the model should use UV lock.
	 *
	 * @param uvLock Should the model use UV lock.
	 * @return This builder.
	 */
	public VariantBuilder uvLock(boolean uvLock) {
		this.uvLock = uvLock;
		return this;
	}

	/**
	 * Sets the weight of the variant.
	 *
	 * @param weight The weight.
	 * @return This builder.
	 */
	public VariantBuilder weight(int weight) {
		this.weight = weight;
		return this;
	}

	/**
	 * @return Built variant.
	 */
	public Variant build() {
		// The weight is not part of the Variant itself; only weighted() applies it.
		return new Variant(this.model)
				.withXRot(this.xRot)
				.withYRot(this.yRot)
				.withUvLock(this.uvLock);
	}

	/**
	 * @return Weighted variant which can be used to build a complicated variant struct in {@code WeightedList.Builder}.
	 */
	public Weighted<Variant> weighted() {
		return new Weighted<>(build(), this.weight);
	}

	/**
	 * @return MultiVariant which only holds this variant.
	 */
	public MultiVariant multi() {
		// A single variant still goes through a weighted list, carrying its own weight.
		return multi(this);
	}

	/**
	 * Merges several variants into a single MultiVariant object.
	 *
	 * @param variants List of variants to pick from.
	 * @return MultiVariant which will cycle between the passed variants depending on weight.
	 */
	public static MultiVariant multi(VariantBuilder... variants) {
		return multi(Arrays.asList(variants));
	}

	/**
	 * Merges several variants into a single MultiVariant object.
	 *
	 * @param variants Collection of variants to pick from.
	 * @return MultiVariant which will cycle between the passed variants depending on weight.
	 */
	public static MultiVariant multi(Collection<VariantBuilder> variants) {
		// Each builder becomes a weighted entry. The weights decide how often each variant is
		// picked relative to the others.
		return new MultiVariant(WeightedList.of(variants.stream().map(VariantBuilder::weighted).toList()));
	}

	/**
	 * @param model Model path.
	 * @return MultiVariant which will only hold given model.
	 */
	public static MultiVariant plain(Identifier model) {
		// Shorthand for one unrotated variant without UV lock and with weight 1.
		return of(model).multi();
	}
}
