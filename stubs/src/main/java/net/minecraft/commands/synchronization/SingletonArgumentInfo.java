// Stand-in for Minecraft's SingletonArgumentInfo: the description of an argument kind that has no settings.
package net.minecraft.commands.synchronization;

import java.util.function.Supplier;

import com.mojang.brigadier.arguments.ArgumentType;

public final class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
    private final Supplier<A> constructor;

    private SingletonArgumentInfo(Supplier<A> constructor) {
        this.constructor = constructor;
    }

    /** The argument kind is made by {@code constructor}, with no context. */
    public static <A extends ArgumentType<?>> SingletonArgumentInfo<A> contextFree(Supplier<A> constructor) {
        return new SingletonArgumentInfo<>(constructor);
    }

    public final class Template implements ArgumentTypeInfo.Template<A> {
    }
}
