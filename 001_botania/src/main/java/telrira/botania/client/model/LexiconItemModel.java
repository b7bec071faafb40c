/*
 * Wraps the lexicon's item model. In first-person views with the lexicon3dModel client option on,
 * the item is drawn by RenderLexicon.renderHand through a special-model layer instead of the
 * wrapped model, and every other display context goes straight to the wrapped model. Unbaked reads
 * the wrapped model from a "model" field, forwards dependency resolution to it and wraps the baked
 * result.
 */
package telrira.botania.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

import telrira.botania.client.core.handler.RenderLexicon;
import telrira.botania.xplat.BotaniaConfig;

public class LexiconItemModel implements ItemModel {
    private final ItemModel model;

    public LexiconItemModel(ItemModel model) {
        this.model = model;
    }

    @Override
    public void update(
            ItemStackRenderState output,
            ItemStack item,
            ItemModelResolver resolver,
            ItemDisplayContext displayContext,
            @Nullable ClientLevel level,
            @Nullable ItemOwner owner,
            int seed
    ) {
        // The config is read on each update, so changing the option affects the next frame without
        // rebaking.
        if (displayContext.firstPerson() && BotaniaConfig.client().lexicon3dModel()) {
            // Adds this model to the state's identity and marks the state animated, then passes
            // the stack and context directly as the special model's argument.
            output.appendModelIdentityElement(this);
            output.setAnimated();
            ItemStackRenderState.LayerRenderState layer = output.newLayer();
            layer.setupSpecialModel(HandRenderer.INSTANCE, new HandState(item, displayContext));
        } else {
            model.update(output, item, resolver, displayContext, level, owner, seed);
        }
    }

    private enum HandRenderer implements SpecialModelRenderer<HandState> {
        INSTANCE;

        @Override
        public void submit(
                @Nullable HandState argument,
                PoseStack poseStack,
                SubmitNodeCollector submitNodeCollector,
                int lightCoords,
                int overlayCoords,
                boolean hasFoil,
                int outlineColor
        ) {
            if (argument != null) {
                // The left-hand flag comes from the display context, so one renderer serves both
                // hands.
                RenderLexicon.renderHand(argument.stack(), argument.displayContext(), argument.displayContext().leftHand(), poseStack, submitNodeCollector, lightCoords);
            }
        }

        /**
         * Reports the unit cube from (0, 0, 0) to (1, 1, 1) as the bounds of what this renderer
         * draws.
         */
        public void getExtents(Consumer<Vector3fc> output) {
            output.accept(new Vector3f(0, 0, 0));
            output.accept(new Vector3f(1, 1, 1));
        }

        @Override
        public @Nullable HandState extractArgument(ItemStack stack) {
            // Returns null because update builds the argument itself; any path that relies on
            // extraction gets nothing drawn by submit.
            return null;
        }
    }

    public record Unbaked(ItemModel.Unbaked model) implements ItemModel.Unbaked {
        /**
         * Decodes a map with one required "model" entry holding any item model definition.
         */
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(
                i -> i.group(
                                ItemModels.CODEC.fieldOf("model")
                                        .forGetter(Unbaked::model)
                        )
                        .apply(i, Unbaked::new)
        );

        public MapCodec<Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            model.resolveDependencies(resolver);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            // The inner model is baked with the same transformation and then wrapped, so outside
            // first person the result matches the plain model.
            return new LexiconItemModel(model.bake(context, transformation));
        }
    }

    private record HandState(
            ItemStack stack,
            ItemDisplayContext displayContext
    ) {
    }
}
