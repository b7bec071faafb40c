// Stand-in for Minecraft's DyeColor: the sixteen dye colours, numbered 0 to 15.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE,
    ORANGE,
    MAGENTA,
    LIGHT_BLUE,
    YELLOW,
    LIME,
    PINK,
    GRAY,
    LIGHT_GRAY,
    CYAN,
    PURPLE,
    BLUE,
    BROWN,
    GREEN,
    RED,
    BLACK;

    public int getId() {
        return ordinal();
    }

    /** The colour with this id; ids outside 0-15 give WHITE. */
    public static DyeColor byId(int id) {
        DyeColor[] colors = values();
        return id >= 0 && id < colors.length ? colors[id] : WHITE;
    }
}
