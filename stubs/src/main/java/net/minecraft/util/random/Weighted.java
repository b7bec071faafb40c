// Stand-in for Minecraft's Weighted: a value with a selection weight.
package net.minecraft.util.random;

public record Weighted<T>(T value, int weight) {
}
