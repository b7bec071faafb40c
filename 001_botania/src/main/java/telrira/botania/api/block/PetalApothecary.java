package telrira.botania.api.block;

/**
 * A petal apothecary: it holds a full tank of one fluid, or nothing.
 */
public interface PetalApothecary {
    State getFluid();

    void setFluid(State fluid);

    enum State {
        EMPTY,
        WATER,
        LAVA
    }
}
