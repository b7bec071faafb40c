/*
 * Gets and sets single int, string and boolean entries in a stack's custom data component. Reads
 * fall back to the given default when the component or key is absent; writes go through update,
 * which copies the tag, applies the change and stores a new component, or removes the component
 * when no key is left.
 */
package telrira.botania.common.helper;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads and writes single entries of a stack's custom data.
 */
public final class ItemNBTHelper {
    private ItemNBTHelper() {
    }

    public static int getInt(ItemStack stack, String key, int defaultValue) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Reading works on a copy of the tag, so it cannot alter the stack.
        return data == null ? defaultValue : data.copyTag().getInt(key).orElse(defaultValue);
    }

    public static void setInt(ItemStack stack, String key, int value) {
        update(stack, tag -> tag.putInt(key, value));
    }

    public static String getString(ItemStack stack, String key, String defaultValue) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? defaultValue : data.copyTag().getString(key).orElse(defaultValue);
    }

    public static void setString(ItemStack stack, String key, String value) {
        update(stack, tag -> tag.putString(key, value));
    }

    public static boolean getBoolean(ItemStack stack, String key, boolean defaultValue) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? defaultValue : data.copyTag().getBoolean(key).orElse(defaultValue);
    }

    public static void setBoolean(ItemStack stack, String key, boolean value) {
        update(stack, tag -> tag.putBoolean(key, value));
    }

    /** Removes the entry; custom data left empty is removed from the stack. */
    public static void removeEntry(ItemStack stack, String key) {
        // Skipping stacks without custom data means nothing is written to them.
        if (stack.has(DataComponents.CUSTOM_DATA)) {
            update(stack, tag -> tag.remove(key));
        }
    }

    private static void update(ItemStack stack, Consumer<CompoundTag> change) {
        // The component is copied and replaced rather than changed in place, so the change takes
        // effect only through the set call below.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        change.accept(tag);
        // Storing null removes the component, so removing the last key leaves the stack with no
        // custom data at all.
        stack.set(DataComponents.CUSTOM_DATA, tag.keySet().isEmpty() ? null : CustomData.of(tag));
    }
}
