// Stand-in for Minecraft's ParticleTypes: the game's particle kinds that callers name.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Each kind here is a bare new object with no registry id, whereas the game registers every
     * particle kind in its particle type registry under a name.
     */
    public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType();
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>();
    public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType();
    public static final SimpleParticleType CLOUD = new SimpleParticleType();
    public static final SimpleParticleType CRIT = new SimpleParticleType();
    public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType();
    public static final ParticleType<SpellParticleOption> EFFECT = new ParticleType<>();
    public static final SimpleParticleType ENCHANT = new SimpleParticleType();
    public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType();
    public static final SimpleParticleType END_ROD = new SimpleParticleType();
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>();
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType();
    public static final SimpleParticleType EXPLOSION_EMITTER = new SimpleParticleType();
    public static final ParticleType<BlockParticleOption> FALLING_DUST = new ParticleType<>();
    public static final SimpleParticleType FIREWORK = new SimpleParticleType();
    public static final SimpleParticleType FLAME = new SimpleParticleType();
    public static final ParticleType<ColorParticleOption> FLASH = new ParticleType<>();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
    public static final SimpleParticleType HEART = new SimpleParticleType();
    public static final ParticleType<SpellParticleOption> INSTANT_EFFECT = new ParticleType<>();
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>();
    public static final SimpleParticleType ITEM_SLIME = new SimpleParticleType();
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType();
    public static final SimpleParticleType LAVA = new SimpleParticleType();
    public static final SimpleParticleType NOTE = new SimpleParticleType();
    public static final SimpleParticleType POOF = new SimpleParticleType();
    public static final SimpleParticleType PORTAL = new SimpleParticleType();
    public static final SimpleParticleType SMOKE = new SimpleParticleType();
    public static final SimpleParticleType SOUL = new SimpleParticleType();
    public static final SimpleParticleType SPLASH = new SimpleParticleType();

    private ParticleTypes() {
    }
}
