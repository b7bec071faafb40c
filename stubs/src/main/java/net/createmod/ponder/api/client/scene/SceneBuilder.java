// Stand-in for Ponder's SceneBuilder: records, in order, the instructions a storyboard gives its scene.
package net.createmod.ponder.api.client.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.foundation.PonderScene;

/**
 * Ponder plays the recorded instructions later; this stand-in keeps them to be read. Text keys follow Ponder's
 * lang keys: {@code <namespace>.ponder.<scene id>.header} for the title and {@code .text_<n>} for the n-th text,
 * counted from 1 in the order the texts are given.
 */
public class SceneBuilder {
    private final String namespace;
    private final List<PonderInstruction> instructions = new ArrayList<>();
    private final WorldInstructions world = new WorldInstructions(this);
    private final OverlayInstructions overlay = new OverlayInstructions(this);
    private final EffectInstructions effects = new EffectInstructions(this);
    private String sceneId;
    private int texts;
    private int links;

    public SceneBuilder(String namespace) {
        this.namespace = namespace;
    }

    public String getSceneId() {
        return sceneId;
    }

    public List<PonderInstruction> getInstructions() {
        return Collections.unmodifiableList(instructions);
    }

    public void title(String sceneId, String title) {
        this.sceneId = sceneId;
        add("title").put("id", sceneId).put("key", key("header")).put("text", title);
    }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        add("base_plate").put("x", xOffset).put("z", zOffset).put("size", basePlateSize);
    }

    public void scaleSceneView(float factor) {
        add("scale").put("factor", factor);
    }

    public void showBasePlate() {
        add("show_base_plate");
    }

    public void idle(int ticks) {
        add("idle").put("ticks", ticks);
    }

    /** A step that runs on the scene itself when it plays. */
    public void addInstruction(Consumer<PonderScene> callback) {
        add("custom").put("callback", callback);
    }

    public WorldInstructions world() {
        return world;
    }

    public OverlayInstructions overlay() {
        return overlay;
    }

    public EffectInstructions effects() {
        return effects;
    }

    PonderInstruction add(String kind) {
        PonderInstruction instruction = new PonderInstruction(kind);
        instructions.add(instruction);
        return instruction;
    }

    String nextTextKey() {
        return key("text_" + ++texts);
    }

    <T> ElementLink<T> link(Class<T> type) {
        return new ElementLink<>(type, ++links);
    }

    private String key(String suffix) {
        return namespace + ".ponder." + sceneId + "." + suffix;
    }
}
