// Stand-in for Minecraft's NumericTag: a number value of the NBT tree.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();

    @Override
    default Tag copy() {
        return this;
    }
}
