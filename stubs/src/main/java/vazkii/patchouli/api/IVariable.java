// Stand-in for Patchouli's IVariable: a value of a book template, held as JSON.
package vazkii.patchouli.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface IVariable {
    JsonElement unwrap();

    default String asString() {
        return unwrap().getAsString();
    }

    static IVariable wrap(JsonElement json) {
        return () -> json;
    }

    static IVariable wrap(String value) {
        return wrap(new JsonPrimitive(value));
    }

    static IVariable wrap(Number value) {
        return wrap(new JsonPrimitive(value));
    }

    /** A stack as Patchouli writes one ({@code namespace:item#count}), a text as its string, a number or string as itself. */
    static IVariable from(Object value, HolderLookup.Provider registries) {
        if (value instanceof ItemStack stack) {
            return wrap(BuiltInRegistries.ITEM.getKey(stack.getItem()) + "#" + stack.getCount());
        }
        if (value instanceof Component text) {
            return wrap(text.getString());
        }
        if (value instanceof Number number) {
            return wrap(number);
        }
        if (value instanceof String string) {
            return wrap(string);
        }
        throw new IllegalArgumentException("No serializer for " + value.getClass().getName());
    }
}
