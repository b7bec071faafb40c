// Stand-in for Sophisticated Core's Position: an x and a y in GUI pixels.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

public record Position(int x, int y) {
}
