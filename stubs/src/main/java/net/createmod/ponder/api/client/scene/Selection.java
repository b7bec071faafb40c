// Stand-in for Ponder's Selection: a set of block positions of a scene.
package net.createmod.ponder.api.client.scene;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;

public final class Selection {
    private final Set<BlockPos> positions;

    public Selection(Set<BlockPos> positions) {
        this.positions = Collections.unmodifiableSet(new LinkedHashSet<>(positions));
    }

    public Set<BlockPos> positions() {
        return positions;
    }

    public Selection add(Selection other) {
        Set<BlockPos> union = new LinkedHashSet<>(positions);
        union.addAll(other.positions);
        return new Selection(union);
    }

    /** Ponder's own spelling. */
    public Selection substract(Selection other) {
        Set<BlockPos> rest = new LinkedHashSet<>(positions);
        rest.removeAll(other.positions);
        return new Selection(rest);
    }

    @Override
    public String toString() {
        return "Selection" + positions;
    }
}
