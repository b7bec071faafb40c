// Stand-in for Minecraft's Equippable component: marks a stack as wearable (callers here only test that it is present).
package net.minecraft.world.item.equipment;

public record Equippable() {
}
