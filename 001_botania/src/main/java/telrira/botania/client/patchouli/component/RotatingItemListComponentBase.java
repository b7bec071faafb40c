package telrira.botania.client.patchouli.component;

import java.util.List;

import net.minecraft.world.item.crafting.Ingredient;

import vazkii.patchouli.api.ICustomComponent;

/**
 * A page component showing a list of ingredients, each cycling through the items it accepts.
 */
public abstract class RotatingItemListComponentBase implements ICustomComponent {
    protected transient List<Ingredient> ingredients = List.of();

    protected abstract List<Ingredient> makeIngredients();

    @Override
    public void build(int componentX, int componentY, int pageNum) {
        ingredients = makeIngredients();
    }
}
