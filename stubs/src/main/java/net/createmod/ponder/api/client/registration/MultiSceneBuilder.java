// Stand-in for Ponder's MultiSceneBuilder: adds storyboards for the components it was made for.
package net.createmod.ponder.api.client.registration;

import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.minecraft.resources.Identifier;

public interface MultiSceneBuilder {
    /** The schematic is {@code assets/<namespace>/ponder/<schematicPath>.nbt} of the registering plugin. */
    MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard, Identifier... tags);
}
