// Stand-in for NeoForge's RenderLevelStageEvent: game-bus events fired at stages of drawing the level.
package net.neoforged.neoforge.client.event;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.state.LevelRenderState;
import net.neoforged.bus.api.Event;

/**
 * Only the after-sky stage exists in this stub; NeoForge fires further stages of drawing the level
 * as their own subclasses of this event.
 */
public abstract class RenderLevelStageEvent extends Event {
    private final LevelRenderState levelRenderState;
    private final Matrix4f modelViewMatrix;

    protected RenderLevelStageEvent(LevelRenderState levelRenderState, Matrix4f modelViewMatrix) {
        this.levelRenderState = levelRenderState;
        this.modelViewMatrix = modelViewMatrix;
    }

    public LevelRenderState getLevelRenderState() {
        return levelRenderState;
    }

    public Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }

    /** Fired once the sky is drawn. */
    public static class AfterSky extends RenderLevelStageEvent {
        public AfterSky(LevelRenderState levelRenderState, Matrix4f modelViewMatrix) {
            super(levelRenderState, modelViewMatrix);
        }
    }
}
