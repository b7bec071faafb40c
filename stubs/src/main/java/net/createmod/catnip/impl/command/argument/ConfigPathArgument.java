// Stand-in for Catnip's config path command argument.
package net.createmod.catnip.impl.command.argument;

import com.mojang.brigadier.arguments.ArgumentType;

public class ConfigPathArgument implements ArgumentType<String> {
    public static ConfigPathArgument path() {
        return new ConfigPathArgument();
    }
}
