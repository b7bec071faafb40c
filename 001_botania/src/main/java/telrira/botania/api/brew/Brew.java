package telrira.botania.api.brew;

/**
 * A brew the botanical brewery makes; it costs {@link #getManaCost()} mana to brew.
 */
public class Brew {
    private final int manaCost;

    public Brew(int manaCost) {
        this.manaCost = manaCost;
    }

    public int getManaCost() {
        return manaCost;
    }
}
