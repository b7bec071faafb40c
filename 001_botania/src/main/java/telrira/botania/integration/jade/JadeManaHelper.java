package telrira.botania.integration.jade;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.BlockAccessor;

/**
 * Writes the shared parts of the mod's Jade server data.
 */
final class JadeManaHelper {
    private JadeManaHelper() {
    }

    /** Writes the stack as {@code {id, count}} under the key; an empty stack writes nothing. */
    static void putStack(CompoundTag data, String key, BlockAccessor accessor, ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        tag.putInt("count", stack.getCount());
        data.put(key, tag);
    }

    /** Writes the bound position as {@code binding: {x, y, z}}; an unbound block writes nothing. */
    static void putBinding(CompoundTag data, BlockAccessor accessor, Level level, @Nullable BlockPos binding) {
        if (binding == null) {
            return;
        }
        CompoundTag tag = new CompoundTag();
        tag.putInt("x", binding.getX());
        tag.putInt("y", binding.getY());
        tag.putInt("z", binding.getZ());
        data.put("binding", tag);
    }
}
