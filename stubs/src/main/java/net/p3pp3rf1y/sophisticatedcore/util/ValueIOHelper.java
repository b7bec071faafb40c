// Stand-in for Sophisticated Core's ValueIOHelper: block-entity save data collected into, and read back from, a CompoundTag.
package net.p3pp3rf1y.sophisticatedcore.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The outputs and inputs made here are views of one CompoundTag; {@link #tag} gives a block entity that tag to write or
 * read. Item stacks go into the tag as {@link StacksTag}s, which keep the stacks with all their components.
 */
public final class ValueIOHelper {
    private ValueIOHelper() {
    }

    /** Runs {@code writer} on a fresh output and returns what it wrote. */
    public static CompoundTag collectOutputToTag(HolderLookup.Provider registries, Consumer<ValueOutput> writer) {
        TagView view = new TagView(new CompoundTag());
        writer.accept(view);
        return view.tag;
    }

    /** An input that reads {@code tag}. */
    public static ValueInput inputFromCompoundTag(HolderLookup.Provider registries, CompoundTag tag) {
        return new TagView(tag);
    }

    /** The tag behind an output made by {@link #collectOutputToTag}. */
    public static CompoundTag tag(ValueOutput output) {
        return view(output).tag;
    }

    /** The tag behind an input made by {@link #inputFromCompoundTag}. */
    public static CompoundTag tag(ValueInput input) {
        return view(input).tag;
    }

    private static TagView view(Object io) {
        if (io instanceof TagView view) {
            return view;
        }
        throw new IllegalArgumentException("Not a ValueIOHelper view: " + io);
    }

    private record TagView(CompoundTag tag) implements ValueOutput, ValueInput {
        @Override
        public int getIntOr(String key, int fallback) {
            return tag.getInt(key).orElse(fallback);
        }

        @Override
        public float getFloatOr(String key, float fallback) {
            return tag.getFloat(key).orElse(fallback);
        }
    }

    /** A list of item stacks kept as copies. */
    public record StacksTag(List<ItemStack> stacks) implements Tag {
        public StacksTag {
            stacks = copyOf(stacks);
        }

        @Override
        public StacksTag copy() {
            return new StacksTag(stacks);
        }

        /** Copies of the kept stacks. */
        public List<ItemStack> copyStacks() {
            return copyOf(stacks);
        }

        private static List<ItemStack> copyOf(List<ItemStack> stacks) {
            List<ItemStack> copy = new ArrayList<>();
            for (ItemStack stack : stacks) {
                copy.add(stack.copy());
            }
            return List.copyOf(copy);
        }
    }
}
