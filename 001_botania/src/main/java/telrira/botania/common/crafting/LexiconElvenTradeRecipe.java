package telrira.botania.common.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import telrira.botania.api.recipe.ElvenTradeRecipe;

/**
 * The lexicon's trade: a lexicon goes through the portal and comes back as the output lexicon. It has the
 * shape of a trade that hands its input back, yet it is a real trade.
 */
public class LexiconElvenTradeRecipe extends ElvenTradeRecipe {
    public LexiconElvenTradeRecipe(Ingredient lexicon, ItemStack output) {
        super(List.of(lexicon), List.of(output), false);
    }
}
