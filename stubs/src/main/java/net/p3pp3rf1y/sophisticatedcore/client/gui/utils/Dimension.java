// Stand-in for Sophisticated Core's Dimension: a width and a height in GUI pixels.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

public record Dimension(int width, int height) {
    public static final Dimension SQUARE_16 = new Dimension(16, 16);
    public static final Dimension SQUARE_18 = new Dimension(18, 18);
    public static final Dimension SQUARE_256 = new Dimension(256, 256);
}
