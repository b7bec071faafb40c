// Stand-in for Sophisticated Core's UpgradeInventoryControlBase: an upgrade's control drawn beside the storage slots.
package net.p3pp3rf1y.sophisticatedcore.client.gui;

public abstract class UpgradeInventoryControlBase {
    protected int x;
    protected int y;

    /** Places the control, in coordinates relative to the screen image. */
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
