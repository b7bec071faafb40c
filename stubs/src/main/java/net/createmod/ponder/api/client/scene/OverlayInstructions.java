// Stand-in for Ponder's overlay instructions: texts, input hints, lines and outlines of a scene, recorded.
package net.createmod.ponder.api.client.scene;

import net.createmod.catnip.api.math.Pointing;
import net.createmod.ponder.api.client.PonderPalette;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class OverlayInstructions {
    private final SceneBuilder scene;

    OverlayInstructions(SceneBuilder scene) {
        this.scene = scene;
    }

    /**
     * Nothing is shown or animated here, unlike Ponder, which adds an instruction that displays
     * the element while the scene plays. Each method in this stub only appends a named entry to
     * the scene builder's list, and the element builders fill in that same entry afterwards.
     */
    public TextElementBuilder showText(int duration) {
        return new TextElementBuilder(scene, scene.add("text").put("ticks", duration));
    }

    public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
        return new InputElementBuilder(scene.add("controls").put("pos", sceneSpace).put("pointing", direction)
                .put("ticks", duration));
    }

    public void showLine(PonderPalette color, Vec3 start, Vec3 end, int duration) {
        scene.add("line").put("color", color).put("from", start).put("to", end).put("ticks", duration);
    }

    public void showOutline(PonderPalette color, Object slot, Selection selection, int duration) {
        scene.add("outline").put("color", color).put("slot", slot).put("selection", selection).put("ticks", duration);
    }

    /** Fills in the recorded text; the text takes the next text key of the scene. */
    public static class TextElementBuilder {
        private final SceneBuilder scene;
        private final PonderInstruction instruction;

        TextElementBuilder(SceneBuilder scene, PonderInstruction instruction) {
            this.scene = scene;
            this.instruction = instruction;
        }

        public TextElementBuilder text(String defaultText) {
            instruction.put("key", scene.nextTextKey()).put("text", defaultText);
            return this;
        }

        public TextElementBuilder pointAt(Vec3 vec) {
            instruction.put("point", vec);
            return this;
        }

        public TextElementBuilder placeNearTarget() {
            instruction.put("near_target", true);
            return this;
        }

        public TextElementBuilder attachKeyFrame() {
            instruction.put("key_frame", true);
            return this;
        }
    }

    /** Fills in the recorded input hint. */
    public static class InputElementBuilder {
        private final PonderInstruction instruction;

        InputElementBuilder(PonderInstruction instruction) {
            this.instruction = instruction;
        }

        public InputElementBuilder rightClick() {
            instruction.put("right_click", true);
            return this;
        }

        public InputElementBuilder whileSneaking() {
            instruction.put("sneaking", true);
            return this;
        }

        public InputElementBuilder withItem(ItemStack stack) {
            instruction.put("item", stack);
            return this;
        }
    }
}
