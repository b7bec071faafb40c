// Stand-in for Minecraft's Equippable component: marks a stack as wearable in an equipment slot.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot) {
}
