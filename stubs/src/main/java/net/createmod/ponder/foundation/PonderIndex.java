// Stand-in for Ponder's PonderIndex: the plugins mods add, and the storyboards and tags they register when the index loads.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.createmod.ponder.api.client.registration.MultiSceneBuilder;
import net.createmod.ponder.api.client.registration.PonderPlugin;
import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.minecraft.resources.Identifier;

public final class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final List<PonderStoryBoardEntry> STORY_BOARDS = new ArrayList<>();
    private static final Set<Identifier> TAGS = new LinkedHashSet<>();

    private PonderIndex() {
    }

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /** Empties the index and asks every plugin for its tags, then its scenes, as Ponder does when resources load. */
    public static void reload() {
        STORY_BOARDS.clear();
        TAGS.clear();
        for (PonderPlugin plugin : PLUGINS) {
            plugin.registerTags(TAGS::add);
            plugin.registerScenes(scenes(plugin.getModId()));
        }
    }

    public static List<PonderStoryBoardEntry> getStoryBoards() {
        return Collections.unmodifiableList(STORY_BOARDS);
    }

    public static Set<Identifier> getTags() {
        return Collections.unmodifiableSet(TAGS);
    }

    private static PonderSceneRegistrationHelper<Identifier> scenes(String namespace) {
        return components -> {
            List<Identifier> ids = new ArrayList<>();
            components.forEach(ids::add);
            return new MultiSceneBuilder() {
                @Override
                public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard,
                        Identifier... tags) {
                    STORY_BOARDS.add(new PonderStoryBoardEntry(namespace, List.copyOf(ids),
                            Identifier.fromNamespaceAndPath(namespace, schematicPath), storyBoard, List.of(tags)));
                    return this;
                }
            };
        };
    }
}
