// Stand-in for Minecraft's TooltipComponent: extra data an item's tooltip draws (an image rather than text).
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
