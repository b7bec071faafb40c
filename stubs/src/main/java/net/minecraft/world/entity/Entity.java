// Stand-in for Minecraft's Entity: something in a level with a type, a position and a box sized by its type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    /** The position and yaw of the last tick, which rendering starts from. */
    public double xo;
    public double yo;
    public double zo;
    public float yRotO;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getEyeY() {
        return position.y + type.getHeight() * 0.85F;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** The type's width and height around the position, which is the bottom centre. */
    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(position.x - half, position.y, position.z - half,
                position.x + half, position.y + type.getHeight(), position.z + half);
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** Only living entities turn their head apart from their body. */
    public void setYHeadRot(float yHeadRot) {
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /** Takes the entity out of play. */
    public void discard() {
        removed = true;
    }

    public void setCustomName(@Nullable Component customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    /** Sets data that the entity takes as a component, such as a variant. */
    public <T> void setComponent(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public boolean isSpectator() {
        return false;
    }
}
