// Stand-in for Catnip's config id command argument.
package net.createmod.catnip.impl.command.argument;

import com.mojang.brigadier.arguments.ArgumentType;

public class ConfigIdArgument implements ArgumentType<String> {
    public static ConfigIdArgument configId() {
        return new ConfigIdArgument();
    }
}
