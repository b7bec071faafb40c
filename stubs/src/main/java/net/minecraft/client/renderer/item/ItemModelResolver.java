// Stand-in for Minecraft's ItemModelResolver: what item models use to draw nested stacks (none here).
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
