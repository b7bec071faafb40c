// Stand-in for Minecraft's LootTable: only named here, as the drops a block refers to by key.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
