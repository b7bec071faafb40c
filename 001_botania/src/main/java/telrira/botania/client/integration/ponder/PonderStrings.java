// Data of the larger mod: its Ponder text. The tree holds only the functional-flower scenes' text; other scenes show their lang keys.
package telrira.botania.client.integration.ponder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The English title and lines of each scene, element 0 being the title. A scene or line without
 * text here gives its lang key, as the game shows a key it has no translation for.
 */
final class PonderStrings {
    private static final Map<String, List<String>> SCENES = new HashMap<>();

    static {
        PonderStringsFunctional.register(SCENES);
    }

    private PonderStrings() {
    }

    static String title(String sceneId) {
        return text(sceneId, 0, "header");
    }

    /** Line {@code n} of the scene, counted from 1. */
    static String line(String sceneId, int n) {
        return text(sceneId, n, "text_" + n);
    }

    private static String text(String sceneId, int index, String key) {
        List<String> lines = SCENES.get(sceneId);
        return lines != null && index < lines.size() ? lines.get(index) : "botania.ponder." + sceneId + "." + key;
    }
}
