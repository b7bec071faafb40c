package telrira.botania.client.integration.shared;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.recipe.OrechidRecipe;
import telrira.botania.registry.BotaniaRecipeTypes;

/**
 * The odds the recipe viewers show for orechid-family recipes: a recipe's share of the weight of every recipe of
 * its type that takes the same block.
 */
public final class OrechidUIHelper {
    private OrechidUIHelper() {
    }

    /**
     * The chance (0 to 1) that a block this recipe takes becomes its output, among the recipes of the level
     * (the last ones seen for a null level), or null when the weights add up to nothing.
     */
    @Nullable
    public static Double getChance(OrechidRecipe recipe, @Nullable Level level) {
        List<BlockState> inputs = recipe.getInput().getDisplayed();
        int total = recipe.getWeight();
        for (RecipeHolder<OrechidRecipe> other : BotaniaRecipeTypes.getAllRecipesFor(level, recipe.getType())) {
            if (other.value() != recipe && inputs.stream().anyMatch(other.value().getInput()::test)) {
                total += other.value().getWeight();
            }
        }
        return total <= 0 ? null : (double) recipe.getWeight() / total;
    }

    /** The chance as a percentage, e.g. "12.5%" (the same on every machine locale). */
    public static Component getPercentageComponent(double chance) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Component.literal(format.format(chance * 100) + "%");
    }

    /** One block in how many, rounded. */
    public static int getRatioForChance(double chance) {
        return (int) Math.round(1 / chance);
    }

    public static Component getRatioTooltipComponent(int ratio) {
        return Component.translatable("botania.nei.orechid.ratio", ratio);
    }

    /**
     * For a recipe with a biome bonus: the biome tag with the chance there, and its ratio. The weights of the
     * other recipes are taken from the chance elsewhere.
     */
    public static List<Component> getBiomeChanceAndRatioTooltipComponents(double chance, OrechidRecipe recipe) {
        List<Component> lines = new ArrayList<>();
        TagKey<Biome> biomes = recipe.getBiomeBonusTag();
        if (biomes == null || recipe.getWeightBonus() == 0) {
            return lines;
        }
        double others = recipe.getWeight() / chance - recipe.getWeight();
        int weight = recipe.getWeight() + recipe.getWeightBonus();
        double biomeChance = weight / (others + weight);
        lines.add(Component.translatable("botania.nei.marimorphosis.biome", biomes.location().toString(), getPercentageComponent(biomeChance)));
        lines.add(getRatioTooltipComponent(getRatioForChance(biomeChance)));
        return lines;
    }
}
