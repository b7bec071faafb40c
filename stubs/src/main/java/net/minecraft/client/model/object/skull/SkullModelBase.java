// Stand-in for Minecraft's SkullModelBase: the model of a head or skull.
package net.minecraft.client.model.object.skull;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public abstract class SkullModelBase extends Model<SkullModelBase.State> {
    protected SkullModelBase(ModelPart root) {
        super(root);
    }

    /** How the head is turned and animated. */
    public static class State {
        public float animationPos;
        public float yRot;
        public float xRot;
    }
}
