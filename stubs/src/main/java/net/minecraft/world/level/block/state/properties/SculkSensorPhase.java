// Stand-in for Minecraft's SculkSensorPhase: whether a sculk sensor waits or is active.
package net.minecraft.world.level.block.state.properties;

public enum SculkSensorPhase {
    INACTIVE,
    ACTIVE
}
