/*
 * Builds the block model for a floating flower. A JSON loader reads an inner flower model, the
 * geometry bakes that model shrunk and raised, and a delegating baked model adds an island part
 * chosen at render time from the block entity. Loader.read produces Unbaked, whose
 * resolveDependencies pulls in the flower's own dependencies so they are available when bake runs.
 * Island models come from MiscellaneousModels, so an island type with no loaded model draws only
 * the flower.
 */
package telrira.botania.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.math.Transformation;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.AbstractUnbakedModel;
import net.neoforged.neoforge.client.model.DelegateBlockStateModel;
import net.neoforged.neoforge.client.model.ExtendedUnbakedGeometry;
import net.neoforged.neoforge.client.model.StandardModelParameters;
import net.neoforged.neoforge.client.model.UnbakedElementsHelper;
import net.neoforged.neoforge.client.model.UnbakedModelLoader;

import org.joml.Vector3f;

import telrira.botania.api.block.FloatingFlower;
import telrira.botania.api.block.FloatingFlowerProvider;
import telrira.botania.api.block_entity.SpecialFlowerBlockEntity;
import telrira.botania.client.core.handler.MiscellaneousModels;

public class FloatingFlowerGeometry implements ExtendedUnbakedGeometry {
	/**
	 * Raises the flower by 0.2 of a block and scales it to half size on every axis, with no
	 * rotation.
	 */
	private static final Transformation MOVE_FLOWER = new Transformation(new Vector3f(0.0f, 0.2f, 0.0f), null, new Vector3f(0.5f, 0.5f, 0.5f), null);

	private final UnbakedModel unbakedFlower;

	private FloatingFlowerGeometry(UnbakedModel unbakedFlower) {
		this.unbakedFlower = unbakedFlower;
	}

	public QuadCollection bake(TextureSlots data, ModelBaker resolver, ModelState state, ModelDebugName debugName, ContextMap additionalProperties) {
		// Combines the lift and shrink with the incoming state's transform so that variant
		// rotations still apply to the flower.
		ModelState flowerState = UnbakedElementsHelper.composeRootTransformIntoModelState(state, MOVE_FLOWER);
		// The flower is resolved as an inline model whose debug name is the outer model's name
		// plus "_flower".
		ResolvedModel resolvedFlower = resolver.resolveInlineModel(unbakedFlower, () -> debugName.debugName() + "_flower");
		// Bakes using the flower's own top texture slots rather than the data passed in, so the
		// textures come from the inner model's JSON.
		return resolvedFlower.bakeTopGeometry(resolvedFlower.getTopTextureSlots(), resolver, flowerState);
	}

	public static class Unbaked extends AbstractUnbakedModel {
		private final FloatingFlowerGeometry geometry;

		public Unbaked(StandardModelParameters standardParameters, FloatingFlowerGeometry geometry) {
			super(standardParameters);
			this.geometry = geometry;
		}

		public UnbakedGeometry geometry() {
			return geometry;
		}

		@Override
		public void resolveDependencies(ResolvableModel.Resolver resolver) {
			// The flower's parent is marked first so that it is loaded before baking; the flower's
			// other dependencies are then collected recursively.
			Identifier flowerParent = geometry.unbakedFlower.parent();
			if (flowerParent != null) {
				resolver.markDependency(flowerParent);
			}
			geometry.unbakedFlower.resolveDependencies(resolver);
		}
	}

	public static class Baked extends DelegateBlockStateModel {
		public Baked(BlockStateModel delegate) {
			super(delegate);
		}

		@Override
		public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, List<BlockStateModelPart> output) {
			super.collectParts(level, pos, state, random, output);

			// GRASS is the fallback for any position without floating data, including a special
			// flower that is not currently floating.
			var islandType = FloatingFlower.IslandType.GRASS;
			BlockEntity blockEntity = level.getBlockEntity(pos);
			if (blockEntity instanceof SpecialFlowerBlockEntity specialFlower) {
				if (specialFlower.isFloating()) {
					islandType = specialFlower.getFloatingData().getIslandType();
				}
			} else if (blockEntity instanceof FloatingFlowerProvider floatingFlower) {
				islandType = floatingFlower.getFloatingData().getIslandType();
			}

			// Skip the island when no model is loaded for this type
			var island = MiscellaneousModels.INSTANCE.getIslandModel(islandType);

			if (island != null) {
				output.add(island);
			}
		}
	}

	public enum Loader implements UnbakedModelLoader<Unbaked> {
		INSTANCE;

		@Override
		public Unbaked read(JsonObject jsonObject, JsonDeserializationContext context) throws JsonParseException {
			// The "flower" object is parsed as an ordinary unbaked model, while the standard
			// parameters are parsed from the outer JSON object.
			UnbakedModel flowerModel = context.deserialize(jsonObject.getAsJsonObject("flower"), UnbakedModel.class);

			var standardModelParameters = StandardModelParameters.parse(jsonObject, context);

			FloatingFlowerGeometry geometry = new FloatingFlowerGeometry(flowerModel);

			return new Unbaked(standardModelParameters, geometry);
		}
	}
}
