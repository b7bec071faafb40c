// Stand-in for Blaze3D's ColorTargetState: how a pipeline writes colour.
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {
}
