package telrira.botania.client.integration.ponder;

/**
 * The lines of one scene, handed out in order: the n-th call gives line n, which Ponder keys as
 * {@code text_n}.
 */
final class PonderText {
    private final String sceneId;
    private int given;

    PonderText(String sceneId) {
        this.sceneId = sceneId;
    }

    String next() {
        return PonderStrings.line(sceneId, ++given);
    }
}
