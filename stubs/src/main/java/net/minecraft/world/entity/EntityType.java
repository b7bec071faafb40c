// Stand-in for Minecraft's EntityType: makes the entities of a kind and gives their size.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** Players are made by the host, never through their type. */
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC)
            .sized(0.6F, 1.8F).build(null);
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(
            (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), MobCategory.MISC)
            .sized(0.25F, 0.25F).build(null);
    public static final EntityType<ArmorStand> ARMOR_STAND = Builder.<ArmorStand>of(ArmorStand::new, MobCategory.MISC).build(null);
    /**
     * Types built without sized keep the builder's 0.6 by 1.8 size, unlike the game, where for
     * example a cow is 0.9 by 1.4.
     */
    public static final EntityType<Cow> COW = Builder.<Cow>of(Cow::new, MobCategory.MISC).build(null);
    public static final EntityType<Creeper> CREEPER = Builder.<Creeper>of(Creeper::new, MobCategory.MISC).build(null);
    public static final EntityType<Mob> ENDERMAN = Builder.<Mob>of(Mob::new, MobCategory.MISC).build(null);
    public static final EntityType<MushroomCow> MOOSHROOM = Builder.<MushroomCow>of(MushroomCow::new, MobCategory.MISC).build(null);
    public static final EntityType<Mob> PIG = Builder.<Mob>of(Mob::new, MobCategory.MISC).build(null);
    public static final EntityType<Sheep> SHEEP = Builder.<Sheep>of(Sheep::new, MobCategory.MISC).build(null);
    public static final EntityType<Mob> SHULKER = Builder.<Mob>of(Mob::new, MobCategory.MISC).build(null);
    public static final EntityType<Mob> SKELETON = Builder.<Mob>of(Mob::new, MobCategory.MISC).build(null);
    public static final EntityType<Slime> SLIME = Builder.<Slime>of(Slime::new, MobCategory.MISC).build(null);
    public static final EntityType<Mob> SPIDER = Builder.<Mob>of(Mob::new, MobCategory.MISC).build(null);
    public static final EntityType<PrimedTnt> TNT = Builder.<PrimedTnt>of(PrimedTnt::new, MobCategory.MISC).build(null);
    public static final EntityType<Wolf> WOLF = Builder.<Wolf>of(Wolf::new, MobCategory.MISC).build(null);
    public static final EntityType<Mob> ZOMBIE = Builder.<Mob>of(Mob::new, MobCategory.MISC).build(null);
    /** Made by their constructors, which callers use directly. */
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = Builder.<ExperienceOrb>of((type, level) -> null, MobCategory.MISC).build(null);
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = Builder.<FireworkRocketEntity>of((type, level) -> null, MobCategory.MISC).build(null);
    public static final EntityType<ItemFrame> ITEM_FRAME = Builder.<ItemFrame>of((type, level) -> null, MobCategory.MISC).build(null);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    @Nullable
    public T create(Level level) {
        return factory.create(this, level);
    }

    /** The reason plays no part in this stand-in. */
    @Nullable
    public T create(Level level, EntitySpawnReason reason) {
        // Unlike the game, no check of the level's enabled features is made, so the result is
        // whatever the factory gives.
        return create(level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** The spawn group plays no part in this stand-in. */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The key names the type in its registry; registering it is the caller's work. */
        public EntityType<T> build(@Nullable ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height);
        }
    }
}
