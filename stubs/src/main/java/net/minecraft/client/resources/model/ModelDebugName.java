// Stand-in for Minecraft's ModelDebugName: the name a model is reported under.
package net.minecraft.client.resources.model;

@FunctionalInterface
public interface ModelDebugName {
    String debugName();
}
