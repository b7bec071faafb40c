// Stand-in for Sophisticated Core's UV: texture coordinates in pixels.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

public record UV(int u, int v) {
}
