package telrira.botania.registry;

import java.util.Collection;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.api.recipe.OrechidRecipe;
import telrira.botania.api.recipe.PetalApothecaryRecipe;
import telrira.botania.api.recipe.PureDaisyRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;

/**
 * The mod's recipe types and the recipe lookups over them.
 *
 * <p>A server level answers from its recipe manager, which is kept from the moment a server level
 * loads or is seen. A client level answers from the recipes its server sent, which the mod asks for
 * (all of its types); until it has received any, and with no level at all, the lookups read that
 * manager's current recipes, or the received ones when no server level was seen.
 */
public final class BotaniaRecipeTypes {
    public static final RecipeType<RunicAltarRecipe> RUNE_TYPE = type("runic_altar");
    public static final RecipeType<ElvenTradeRecipe> ELVEN_TRADE_TYPE = type("elven_trade");
    public static final RecipeType<BotanicalBreweryRecipe> BREW_TYPE = type("brew");
    public static final RecipeType<PetalApothecaryRecipe> PETAL_TYPE = type("petal_apothecary");
    public static final RecipeType<TerrestrialAgglomerationRecipe> TERRA_PLATE_TYPE = type("terra_plate");
    public static final RecipeType<ManaInfusionRecipe> MANA_INFUSION_TYPE = type("mana_infusion");
    public static final RecipeType<PureDaisyRecipe> PURE_DAISY_TYPE = type("pure_daisy");
    public static final RecipeType<OrechidRecipe> ORECHID_TYPE = type("orechid");
    public static final RecipeType<OrechidRecipe> ORECHID_IGNEM_TYPE = type("orechid_ignem");
    public static final RecipeType<OrechidRecipe> MARIMORPHOSIS_TYPE = type("marimorphosis");

    @Nullable
    private static volatile RecipeManager source;
    @Nullable
    private static volatile RecipeMap received;

    private BotaniaRecipeTypes() {
    }

    private static <T extends Recipe<?>> RecipeType<T> type(String name) {
        return RecipeType.simple(BotaniaItems.id(name));
    }

    /** Hands every recipe type to the registration callback under {@code botania:<name>}. */
    public static void register(BiConsumer<RecipeType<?>, Identifier> r) {
        r.accept(RUNE_TYPE, BotaniaItems.id("runic_altar"));
        r.accept(ELVEN_TRADE_TYPE, BotaniaItems.id("elven_trade"));
        r.accept(BREW_TYPE, BotaniaItems.id("brew"));
        r.accept(PETAL_TYPE, BotaniaItems.id("petal_apothecary"));
        r.accept(TERRA_PLATE_TYPE, BotaniaItems.id("terra_plate"));
        r.accept(MANA_INFUSION_TYPE, BotaniaItems.id("mana_infusion"));
        r.accept(PURE_DAISY_TYPE, BotaniaItems.id("pure_daisy"));
        r.accept(ORECHID_TYPE, BotaniaItems.id("orechid"));
        r.accept(ORECHID_IGNEM_TYPE, BotaniaItems.id("orechid_ignem"));
        r.accept(MARIMORPHOSIS_TYPE, BotaniaItems.id("marimorphosis"));
    }

    /** Asks the server to send every recipe of the mod's types to its clients. */
    public static void sendRecipes(OnDatapackSyncEvent event) {
        event.sendRecipes(RUNE_TYPE, ELVEN_TRADE_TYPE, BREW_TYPE, PETAL_TYPE, TERRA_PLATE_TYPE, MANA_INFUSION_TYPE, PURE_DAISY_TYPE,
                ORECHID_TYPE, ORECHID_IGNEM_TYPE, MARIMORPHOSIS_TYPE);
    }

    /** Keeps the recipes the client received from its server. */
    public static void setReceived(RecipeMap recipes) {
        received = recipes;
    }

    /** The recipes of the level's server, or those its client received; see the class comment. */
    public static RecipeMap recipeMap(@Nullable Level level) {
        if (level instanceof ServerLevel server) {
            source = server.recipeAccess();
        }
        RecipeManager recipes = source;
        RecipeMap clientRecipes = received;
        if (clientRecipes != null && (recipes == null || level != null && level.isClientSide())) {
            return clientRecipes;
        }
        return recipes == null ? RecipeMap.EMPTY : recipes.recipeMap();
    }

    public static <I extends RecipeInput, T extends Recipe<I>> Collection<RecipeHolder<T>> getAllRecipesFor(@Nullable Level level, RecipeType<T> type) {
        return recipeMap(level).byType(type);
    }

    /** The first recipe of the type that matches the input. */
    public static <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(Level level, RecipeType<T> type, I input) {
        return recipeMap(level).getRecipesFor(type, input, level).findFirst();
    }
}
