// Stand-in for Minecraft's LivingEntityRenderState: a living entity's state extracted for drawing one frame.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float partialTick;
    public float ageInTicks;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
