package telrira.botania.api.block;

/**
 * A block entity of a floating flower.
 */
public interface FloatingFlowerProvider {
    FloatingFlower getFloatingData();
}
