package telrira.botania.common.brew.effect;

import net.minecraft.world.effect.MobEffect;

/**
 * The effect registered as {@code botania:bloodthirst}.
 */
public class BloodthirstMobEffect extends MobEffect {
    public BloodthirstMobEffect() {
    }
}
