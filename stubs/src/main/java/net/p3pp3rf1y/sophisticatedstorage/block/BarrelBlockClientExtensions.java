// Stand-in for Sophisticated Storage's BarrelBlockClientExtensions: the client extensions of one barrel block.
package net.p3pp3rf1y.sophisticatedstorage.block;

import net.neoforged.neoforge.client.extensions.common.IClientBlockExtensions;

public class BarrelBlockClientExtensions implements IClientBlockExtensions {
    private final BarrelBlock barrelBlock;

    public BarrelBlockClientExtensions(BarrelBlock barrelBlock) {
        this.barrelBlock = barrelBlock;
    }

    public BarrelBlock getBarrelBlock() {
        return barrelBlock;
    }
}
