package telrira.botania.api.block;

/**
 * What a block shows on the HUD while the player looks at it holding a wand of the forest.
 */
public interface WandHUD {
}
