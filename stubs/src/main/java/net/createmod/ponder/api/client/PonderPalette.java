// Stand-in for Ponder's PonderPalette: the colours of scene overlays.
package net.createmod.ponder.api.client;

public enum PonderPalette {
    RED,
    GREEN,
    BLUE
}
