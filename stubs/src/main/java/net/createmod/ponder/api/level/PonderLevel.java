// Stand-in for Ponder's PonderLevel: the client-side level a scene plays in, with the bounds the scene shows.
package net.createmod.ponder.api.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class PonderLevel extends Level {
    private BoundingBox bounds = new BoundingBox(0, 0, 0, 0, 0, 0);

    public PonderLevel() {
        super(true, RegistryAccess.EMPTY);
    }

    public BoundingBox getBounds() {
        return bounds;
    }

    public void setBounds(BoundingBox bounds) {
        this.bounds = bounds;
    }
}
