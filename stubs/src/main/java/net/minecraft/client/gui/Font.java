// Stand-in for Minecraft's Font: the font GUI text is drawn with (glyphs are not rebuilt).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** Pixels per character of the plain text (the default font's usual glyph advance). */
    private static final int CHAR_WIDTH = 6;

    public int width(Component text) {
        return text.getString().length() * CHAR_WIDTH;
    }
}
