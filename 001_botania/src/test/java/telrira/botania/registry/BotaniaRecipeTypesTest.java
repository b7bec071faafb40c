/*
 * Checks that recipe lookup through BotaniaRecipeTypes works on a ClientLevel that was handed a
 * server's RecipeManager. The manager holds two orechid recipes, with weights 1 and 3, that share
 * one input. The test expects both to be found for ORECHID_TYPE.
 */
package telrira.botania.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.api.recipe.OrechidRecipe;
import telrira.botania.api.recipe.StateIngredient;
import telrira.botania.client.integration.shared.OrechidUIHelper;

/** A client joined to a server in another process: no server level here, only the recipes the server sent. */
class BotaniaRecipeTypesTest {
    @Test
    void aClientLevelReadsTheRecipesItsServerSent(@TempDir Path game) {
        StandInHost.Started started = StandInHost.start(Dist.CLIENT, List.of(), game);
        Block cobblestone = Blocks.COBBLESTONE;
        // Matches only cobblestone; it serves as both input and output of both recipes.
        StateIngredient cobble = state -> state.is(cobblestone);
        OrechidRecipe rare = new OrechidRecipe(BotaniaRecipeTypes.ORECHID_TYPE, cobble, cobble, 1);
        RecipeManager server = new RecipeManager();
        server.replaceRecipes(List.of(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.parse("botania:orechid/rare")), rare),
                new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.parse("botania:orechid/common")),
                        new OrechidRecipe(BotaniaRecipeTypes.ORECHID_TYPE, cobble, cobble, 3))));

        ClientLevel level = started.joinServer(server);
        assertEquals(2, BotaniaRecipeTypes.getAllRecipesFor(level, BotaniaRecipeTypes.ORECHID_TYPE).size());
        // Both recipes have the same input, so the rare one's chance is its weight over the total:
        // 1 / (1 + 3) = 0.25.
        assertEquals(0.25, OrechidUIHelper.getChance(rare, null));
    }
}
