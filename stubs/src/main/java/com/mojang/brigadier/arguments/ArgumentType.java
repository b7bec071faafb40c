// Stand-in for Brigadier's ArgumentType: the kind of one command argument, parsed to a T.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
