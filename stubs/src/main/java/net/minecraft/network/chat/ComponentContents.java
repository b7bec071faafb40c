// Stand-in for Minecraft's ComponentContents: what a component says, before style and siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** The text this contents shows without a language. */
    String text();
}
