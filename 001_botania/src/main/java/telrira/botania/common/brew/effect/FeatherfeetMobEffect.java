package telrira.botania.common.brew.effect;

import net.minecraft.world.effect.MobEffect;

/**
 * The effect registered as {@code botania:feather_feet}.
 */
public class FeatherfeetMobEffect extends MobEffect {
    public FeatherfeetMobEffect() {
    }
}
