// Stand-in for Minecraft's PackSource: where a pack was found, shown beside its name.
package net.minecraft.server.packs.repository;

public enum PackSource {
    BUILT_IN
}
