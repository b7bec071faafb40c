// Stand-in for Minecraft's MobEffect: an effect type; the game's effect logic is not rebuilt.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect() {
    }
}
