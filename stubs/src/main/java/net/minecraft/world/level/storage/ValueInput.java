// Stand-in for Minecraft's ValueInput: where a block entity reads its saved data from.
package net.minecraft.world.level.storage;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    float getFloatOr(String key, float fallback);
}
