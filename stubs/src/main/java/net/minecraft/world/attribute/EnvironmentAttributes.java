// Stand-in for Minecraft's EnvironmentAttributes: the environment attributes the sky reads.
package net.minecraft.world.attribute;

public final class EnvironmentAttributes {
    /** The sun's angle in degrees. */
    public static final EnvironmentAttribute<Float> SUN_ANGLE = new EnvironmentAttribute<>("sun_angle", 0F);
    public static final EnvironmentAttribute<Float> STAR_BRIGHTNESS = new EnvironmentAttribute<>("star_brightness", 0F);

    private EnvironmentAttributes() {
    }
}
