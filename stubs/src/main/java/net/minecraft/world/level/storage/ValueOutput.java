// Stand-in for Minecraft's ValueOutput: where a block entity writes its saved data.
package net.minecraft.world.level.storage;

public interface ValueOutput {
}
