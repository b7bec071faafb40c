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

    /** The colour the dye gives, as 0xFFRRGGBB. */
    public int getTextureDiffuseColor() {
        return 0xFF000000 | switch (this) {
            case WHITE -> 0xF9FFFE;
            case ORANGE -> 0xF9801D;
            case MAGENTA -> 0xC74EBD;
            case LIGHT_BLUE -> 0x3AB3DA;
            case YELLOW -> 0xFED83D;
            case LIME -> 0x80C71F;
            case PINK -> 0xF38BAA;
            case GRAY -> 0x474F52;
            case LIGHT_GRAY -> 0x9D9D97;
            case CYAN -> 0x169C9C;
            case PURPLE -> 0x8932B8;
            case BLUE -> 0x3C44AA;
            case BROWN -> 0x835432;
            case GREEN -> 0x5E7C16;
            case RED -> 0xB02E26;
            case BLACK -> 0x1D1D21;
        };
    }

    /** The colour with this id; ids outside 0-15 give WHITE. */
    public static DyeColor byId(int id) {
        DyeColor[] colors = values();
        return id >= 0 && id < colors.length ? colors[id] : WHITE;
    }
}
