// Stand-in for Minecraft's Camera: the view, with the probe of the environment where it stands.
package net.minecraft.client;

import net.minecraft.world.attribute.EnvironmentAttributeProbe;

public class Camera {
    private final EnvironmentAttributeProbe attributeProbe = new EnvironmentAttributeProbe();

    public EnvironmentAttributeProbe attributeProbe() {
        return attributeProbe;
    }
}
