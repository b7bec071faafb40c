package telrira.botania.common.brew.effect;

import net.minecraft.world.effect.MobEffect;

/**
 * The effect registered as {@code botania:soul_cross}.
 */
public class SoulCrossMobEffect extends MobEffect {
    public SoulCrossMobEffect() {
    }
}
