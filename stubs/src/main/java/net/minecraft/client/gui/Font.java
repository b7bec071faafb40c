// Stand-in for Minecraft's Font: the font GUI text is drawn with (glyphs are not rebuilt).
package net.minecraft.client.gui;

public class Font {
}
