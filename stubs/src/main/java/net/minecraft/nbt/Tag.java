// Stand-in for Minecraft's Tag: one value of the NBT tree.
package net.minecraft.nbt;

public interface Tag {
    /** A deep copy (values that cannot change return themselves). */
    Tag copy();
}
