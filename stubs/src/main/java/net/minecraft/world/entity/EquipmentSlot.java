// Stand-in for Minecraft's EquipmentSlot: where an entity holds or wears an item.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    HEAD
}
