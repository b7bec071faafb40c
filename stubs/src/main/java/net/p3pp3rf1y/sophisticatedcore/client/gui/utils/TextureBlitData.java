// Stand-in for Sophisticated Core's TextureBlitData: a region (uv and size) of a texture of a given size.
package net.p3pp3rf1y.sophisticatedcore.client.gui.utils;

import net.minecraft.resources.Identifier;

public record TextureBlitData(Identifier textureName, Dimension textureDimension, UV uv, Dimension dimension) {
    public int getWidth() {
        return dimension.width();
    }

    public int getHeight() {
        return dimension.height();
    }
}
