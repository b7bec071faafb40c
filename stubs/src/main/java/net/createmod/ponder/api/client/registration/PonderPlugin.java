// Stand-in for Ponder's PonderPlugin: what a mod hands Ponder so that Ponder can ask it for its scenes and tags.
package net.createmod.ponder.api.client.registration;

import net.minecraft.resources.Identifier;

public interface PonderPlugin {
    /** The namespace of the plugin's scenes, schematics and text keys. */
    String getModId();

    default void registerScenes(PonderSceneRegistrationHelper<Identifier> helper) {
    }

    default void registerTags(PonderTagRegistrationHelper<Identifier> helper) {
    }
}
