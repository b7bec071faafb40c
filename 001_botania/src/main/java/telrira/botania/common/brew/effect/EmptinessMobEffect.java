package telrira.botania.common.brew.effect;

import net.minecraft.world.effect.MobEffect;

/**
 * The effect registered as {@code botania:emptiness}.
 */
public class EmptinessMobEffect extends MobEffect {
    public EmptinessMobEffect() {
    }
}
