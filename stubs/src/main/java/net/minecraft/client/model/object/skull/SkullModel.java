// Stand-in for Minecraft's SkullModel: the head model of the skull types; it keeps the state it was last posed with.
package net.minecraft.client.model.object.skull;

import net.minecraft.client.model.geom.ModelPart;

public class SkullModel extends SkullModelBase {
    private State posed;

    public SkullModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(State state) {
        posed = state;
    }

    public State posed() {
        return posed;
    }
}
