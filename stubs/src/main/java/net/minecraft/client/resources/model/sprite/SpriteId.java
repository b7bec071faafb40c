// Stand-in for Minecraft's SpriteId: a sprite named by its atlas and its texture id.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {
}
