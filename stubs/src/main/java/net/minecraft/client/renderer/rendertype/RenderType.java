// Stand-in for Minecraft's RenderType: a named way of drawing (its setup); identity is the object.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class RenderType {
    private final String name;
    private final RenderSetup setup;

    private RenderType(String name, RenderSetup setup) {
        this.name = name;
        this.setup = setup;
    }

    public static RenderType create(String name, RenderSetup setup) {
        return new RenderType(name, setup);
    }

    public String name() {
        return name;
    }

    public RenderPipeline pipeline() {
        return setup.pipeline();
    }

    public RenderSetup setup() {
        return setup;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + "]";
    }
}
