// Stand-in for NeoForge's ExtractLevelRenderStateEvent: game-bus event fired when a frame's level state is extracted, before drawing.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.neoforged.bus.api.Event;

public class ExtractLevelRenderStateEvent extends Event {
    private final ClientLevel level;
    private final Camera camera;
    private final float partialTick;
    private final LevelRenderState renderState;

    public ExtractLevelRenderStateEvent(ClientLevel level, Camera camera, float partialTick, LevelRenderState renderState) {
        this.level = level;
        this.camera = camera;
        this.partialTick = partialTick;
        this.renderState = renderState;
    }

    public ClientLevel getLevel() {
        return level;
    }

    public Camera getCamera() {
        return camera;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public LevelRenderState getRenderState() {
        return renderState;
    }
}
