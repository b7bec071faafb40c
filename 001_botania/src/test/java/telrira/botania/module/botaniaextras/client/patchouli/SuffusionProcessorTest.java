/*
 * Checks the Patchouli support for tree suffusion recipes under a client host started once for the
 * class. The page processor is set up with a page naming a recipe, looks it up in a server level's
 * recipe manager and answers the page's variables. The recipe component resolves its recipe name
 * through the book's variable lookup and reads ingredients from the client level, so it finds
 * nothing until a client level is set.
 */
package telrira.botania.module.botaniaextras.client.patchouli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import vazkii.patchouli.api.IVariable;
import vazkii.patchouli.api.IVariableProvider;

import telrira.botania.module.botaniaextras.crafting.TreeSuffusionRecipe;

class SuffusionProcessorTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of(), game);
    }

    /** A page naming the recipe, as a book entry gives it. */
    private static IVariableProvider page(String recipe) {
        return new IVariableProvider() {
            @Override
            public IVariable get(String key, HolderLookup.Provider registries) {
                // Every key gets the same recipe id; only has() limits the page to the key
                // "recipe".
                return IVariable.wrap(recipe);
            }

            @Override
            public boolean has(String key) {
                return key.equals("recipe");
            }
        };
    }

    @Test
    void suffusionPagesShowTheTreeSuffusionRecipeTheyName() {
        Identifier id = Identifier.fromNamespaceAndPath("botania", "tree_suffusion/rainbow");
        TreeSuffusionRecipe recipe = new TreeSuffusionRecipe(List.of(Ingredient.of(Items.DIAMOND)), new ItemStack(Items.DIRT, 2), 5000);
        RecipeManager recipes = new RecipeManager();
        recipes.replaceRecipes(List.of(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), recipe)));
        // A server level whose recipe manager holds just this one recipe, keyed
        // botania:tree_suffusion/rainbow.
        ServerLevel server = new ServerLevel(RegistryAccess.EMPTY, recipes);

        SuffusionProcessor processor = new SuffusionProcessor();
        processor.setup(server, page(id.toString()));
        assertEquals(id.toString(), processor.process(server, "recipe").asString());
        // The output is written as item id, '#', then count, so a stack of two dirt becomes
        // "minecraft:dirt#2".
        assertEquals("minecraft:dirt#2", processor.process(server, "output").asString());
        assertEquals(5000, processor.process(server, "mana").unwrap().getAsInt());
        // A key the processor does not handle gives null, and after setup with an unknown recipe
        // id even "output" gives null.
        assertNull(processor.process(server, "text"));
        processor.setup(server, page("botania:tree_suffusion/none"));
        assertNull(processor.process(server, "output"));

        // The component is read on the client, which sees the recipes last seen on the server.
        SuffusionRecipeComponent component = new SuffusionRecipeComponent();
        component.recipeName = "#recipe#";
        // The lookup swaps the "#recipe#" placeholder for the real id and passes every other value
        // through unchanged.
        component.onVariablesAvailable(value -> value.asString().equals("#recipe#") ? IVariable.wrap(id.toString()) : value, RegistryAccess.EMPTY);
        // With no client level set yet the component finds no recipe and returns an empty list;
        // once a client level exists it returns the recipe's ingredients.
        assertTrue(component.makeIngredients().isEmpty());
        Minecraft.getInstance().level = new ClientLevel(RegistryAccess.EMPTY);
        assertEquals(recipe.getIngredients(), component.makeIngredients());
    }
}
