// Stand-in for Minecraft's Rect2i: an integer rectangle (a GUI area).
package net.minecraft.client.renderer;

public class Rect2i {
    /**
     * Fields stay fixed once built here, while Minecraft's Rect2i has setters that move and resize
     * the rectangle.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "Rect2i[" + x + "," + y + " " + width + "x" + height + "]";
    }
}
