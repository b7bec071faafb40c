package telrira.botania.api.block;

/**
 * The data of a flower that floats on an island: which island it floats on.
 */
@FunctionalInterface
public interface FloatingFlower {
    IslandType getIslandType();

    enum IslandType {
        GRASS,
        PODZOL,
        MYCEL,
        SNOW
    }
}
