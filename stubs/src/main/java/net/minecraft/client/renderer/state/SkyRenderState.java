// Stand-in for Minecraft's SkyRenderState: what the sky of the frame shows.
package net.minecraft.client.renderer.state;

import net.minecraft.world.level.dimension.DimensionType;

public class SkyRenderState {
    public DimensionType.Skybox skybox = DimensionType.Skybox.NONE;
}
