// Stand-in for Minecraft's ArgumentTypeInfos: which description belongs to each argument class.
package net.minecraft.commands.synchronization;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.arguments.ArgumentType;

public final class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new HashMap<>();

    private ArgumentTypeInfos() {
    }

    public static boolean isClassRecognized(Class<?> type) {
        return BY_CLASS.containsKey(type);
    }

    /** Records the description for the class and returns it, to be registered under an id. */
    public static <A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>, I extends ArgumentTypeInfo<A, T>> I registerByClass(
            Class<A> type, I info) {
        BY_CLASS.put(type, info);
        return info;
    }
}
