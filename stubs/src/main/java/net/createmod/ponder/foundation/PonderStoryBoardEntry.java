// Stand-in for Ponder's storyboard entry: one registered storyboard with its components, schematic and tags.
package net.createmod.ponder.foundation;

import java.util.List;

import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.resources.Identifier;

public record PonderStoryBoardEntry(String namespace, List<Identifier> components, Identifier schematic,
        PonderStoryBoard board, List<Identifier> tags) {

    /** Runs the storyboard on a fresh scene, as Ponder does when the scene is opened, and returns what it recorded. */
    public SceneBuilder createScene() {
        SceneBuilder scene = new SceneBuilder(namespace);
        board.program(scene, new SceneBuildingUtil());
        return scene;
    }
}
