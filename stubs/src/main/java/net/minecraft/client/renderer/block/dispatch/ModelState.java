// Stand-in for Minecraft's ModelState: the transformation a model is baked with.
package net.minecraft.client.renderer.block.dispatch;

import com.mojang.math.Transformation;

public interface ModelState {
    default Transformation transformation() {
        return Transformation.identity();
    }
}
