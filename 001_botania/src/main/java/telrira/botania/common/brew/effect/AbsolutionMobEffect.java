package telrira.botania.common.brew.effect;

import net.minecraft.world.effect.MobEffect;

/**
 * The effect registered as {@code botania:clear}.
 */
public class AbsolutionMobEffect extends MobEffect {
    public AbsolutionMobEffect() {
    }
}
