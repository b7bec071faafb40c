// Stand-in for Minecraft's BakedQuad: one face of baked geometry, its sprite and the transform applied to it (no vertices are computed).
package net.minecraft.client.resources.model.geometry;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4fc;

import net.minecraft.resources.Identifier;

public record BakedQuad(String face, @Nullable Identifier sprite, Matrix4fc transform) {
}
