// Stand-in for Minecraft's Tool component: marks a stack as a mining tool (callers here only test that it is present).
package net.minecraft.world.item.component;

public record Tool() {
}
