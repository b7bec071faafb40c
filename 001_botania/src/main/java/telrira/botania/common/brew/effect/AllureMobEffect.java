package telrira.botania.common.brew.effect;

import net.minecraft.world.effect.MobEffect;

/**
 * The effect registered as {@code botania:allure}.
 */
public class AllureMobEffect extends MobEffect {
    public AllureMobEffect() {
    }
}
