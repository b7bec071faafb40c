// Stand-in for Ponder's PonderScene: a scene being played, with the level it plays in.
package net.createmod.ponder.foundation;

import net.createmod.ponder.api.level.PonderLevel;

public class PonderScene {
    private final PonderLevel world = new PonderLevel();

    public PonderLevel getWorld() {
        return world;
    }
}
