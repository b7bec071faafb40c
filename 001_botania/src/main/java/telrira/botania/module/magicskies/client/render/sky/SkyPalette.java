package telrira.botania.module.magicskies.client.render.sky;

/**
 * The colours of a magic sky (ARGB).
 */
public record SkyPalette(int skyColor, int sunriseColor) {
}
