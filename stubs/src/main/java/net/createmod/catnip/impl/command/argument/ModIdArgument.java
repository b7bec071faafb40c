// Stand-in for Catnip's mod id command argument.
package net.createmod.catnip.impl.command.argument;

import com.mojang.brigadier.arguments.ArgumentType;

public class ModIdArgument implements ArgumentType<String> {
    public static ModIdArgument modId() {
        return new ModIdArgument();
    }
}
