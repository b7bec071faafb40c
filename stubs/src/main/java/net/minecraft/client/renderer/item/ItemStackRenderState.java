// Stand-in for Minecraft's ItemStackRenderState: the layers an item model set up for one stack, drawn later.
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    private final List<Object> modelIdentity = new ArrayList<>();
    private final List<LayerRenderState> layers = new ArrayList<>();
    private boolean animated;

    /** Part of what tells whether two states draw the same. */
    public void appendModelIdentityElement(Object element) {
        modelIdentity.add(element);
    }

    public List<Object> modelIdentity() {
        return List.copyOf(modelIdentity);
    }

    public void setAnimated() {
        animated = true;
    }

    public boolean isAnimated() {
        return animated;
    }

    public LayerRenderState newLayer() {
        LayerRenderState layer = new LayerRenderState();
        layers.add(layer);
        return layer;
    }

    public List<LayerRenderState> layers() {
        return List.copyOf(layers);
    }

    /** Draws the layers: each special layer submits through its renderer (model layers hold no quads here). */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        layers.forEach(layer -> layer.submit(poseStack, collector, lightCoords, overlayCoords, outlineColor));
    }

    public static class LayerRenderState {
        @Nullable
        private Identifier model;
        @Nullable
        private SpecialModelRenderer<Object> specialRenderer;
        @Nullable
        private Object argument;

        public void setModel(Identifier model) {
            this.model = model;
        }

        @Nullable
        public Identifier model() {
            return model;
        }

        @SuppressWarnings("unchecked")
        public <T> void setupSpecialModel(SpecialModelRenderer<T> renderer, @Nullable T argument) {
            this.specialRenderer = (SpecialModelRenderer<Object>) renderer;
            this.argument = argument;
        }

        @Nullable
        public SpecialModelRenderer<?> specialRenderer() {
            return specialRenderer;
        }

        void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
            if (specialRenderer != null) {
                // Foil is always passed as false, and model layers draw nothing; a real layer also
                // submits its baked quads and its foil setting.
                specialRenderer.submit(argument, poseStack, collector, lightCoords, overlayCoords, false, outlineColor);
            }
        }
    }
}
