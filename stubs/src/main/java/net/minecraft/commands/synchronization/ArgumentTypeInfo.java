// Stand-in for Minecraft's ArgumentTypeInfo: how the game describes a kind of command argument to clients.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

public interface ArgumentTypeInfo<A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> {
    /** One argument's description. */
    interface Template<A extends ArgumentType<?>> {
    }
}
