package telrira.botania.client.integration.jei;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.Nullable;

import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * JEI hands its handlers the recipe alone; this finds the id it was loaded under.
 */
public final class JEIRecipeIds {
    private JEIRecipeIds() {
    }

    /** The id of this very recipe among the recipes the client knows, or null if it knows none such. */
    @Nullable
    public static Identifier idOf(Recipe<?> recipe) {
        for (RecipeHolder<?> holder : BotaniaRecipeTypes.recipeMap(Minecraft.getInstance().level).values()) {
            if (holder.value() == recipe) {
                return holder.id().location();
            }
        }
        return null;
    }
}
