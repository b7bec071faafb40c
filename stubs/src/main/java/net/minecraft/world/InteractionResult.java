// Stand-in for Minecraft's InteractionResult: how a use action ended.
package net.minecraft.world;

public enum InteractionResult {
    /** The action happened. */
    SUCCESS,
    /** The action was refused; nothing else is tried. */
    FAIL,
    /** Nothing happened here; other handlers may act. */
    PASS;

    public boolean consumesAction() {
        return this == SUCCESS;
    }
}
