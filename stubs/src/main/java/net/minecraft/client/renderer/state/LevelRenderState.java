// Stand-in for Minecraft's LevelRenderState: the level's state extracted for drawing one frame.
package net.minecraft.client.renderer.state;

public class LevelRenderState {
    public final SkyRenderState skyRenderState = new SkyRenderState();
}
