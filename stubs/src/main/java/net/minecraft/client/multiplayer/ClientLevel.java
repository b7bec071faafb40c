// Stand-in for Minecraft's ClientLevel: the level the client shows, also the view its tint sources read.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public ClientLevel(RegistryAccess registryAccess) {
        super(true, registryAccess);
    }
}
