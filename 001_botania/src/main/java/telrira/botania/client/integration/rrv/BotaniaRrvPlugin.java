/*
 * Feeds the recipe viewer with display entries for this mod's machines and for extra crafting and
 * in-world interactions that have no recipe file behind them. Once registered, the viewer calls a
 * provider with a list that is filled in a fixed order, one section per recipe type, and the
 * sections later show in that order. Each section fetches its recipes through one shared helper
 * and wraps each recipe in a display built by chaining calls for background art, mana bar, input,
 * catalyst and output slots. The static helpers for turning ingredients, items and block states
 * into slot contents, and for deferred drawing, are shared by every section.
 */
package telrira.botania.client.integration.rrv;

import cc.cassian.rrv.api.ReliableRecipeViewerClientPlugin;
import cc.cassian.rrv.api.client.RecipeScreenContext;
import cc.cassian.rrv.api.recipe.ItemView;
import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.client.recipe.ClientRecipeManager;
import cc.cassian.rrv.common.builtin.crafting.CraftingClientRecipe;
import cc.cassian.rrv.common.builtin.interaction.WorldInteractionClientRecipe;
import cc.cassian.rrv.common.extra.FluidStack;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import telrira.botania.api.item.AncientWillContainer;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.api.recipe.ElvenTradeRecipe;
import telrira.botania.api.recipe.ManaInfusionRecipe;
import telrira.botania.api.recipe.OrechidRecipe;
import telrira.botania.api.recipe.PetalApothecaryRecipe;
import telrira.botania.api.recipe.PureDaisyRecipe;
import telrira.botania.api.recipe.RunicAltarRecipe;
import telrira.botania.api.recipe.StateIngredient;
import telrira.botania.api.recipe.TerrestrialAgglomerationRecipe;
import telrira.botania.client.core.helper.RenderHelper;
import telrira.botania.client.gui.HUDHandler;
import telrira.botania.client.integration.shared.OrechidUIHelper;
import telrira.botania.common.crafting.LexiconElvenTradeRecipe;
import telrira.botania.common.helper.ItemNBTHelper;
import telrira.botania.common.item.AncientWillItem;
import telrira.botania.common.item.equipment.tool.terrasteel.TerraShattererItem;
import telrira.botania.common.item.lens.LensItem;
import telrira.botania.common.lib.BotaniaTags;
import telrira.botania.module.botaniaextras.client.integration.BotaniaExtrasRrv;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.registry.BotaniaRecipeTypes;

import static telrira.botania.common.lib.BotaniaTags.Blocks.PASTURE_SEED_REPLACEABLE;
import static telrira.botania.common.lib.ResourceLocationHelper.prefix;
import static telrira.botania.registry.BotaniaRecipeTypes.BREW_TYPE;
import static telrira.botania.registry.BotaniaRecipeTypes.ELVEN_TRADE_TYPE;
import static telrira.botania.registry.BotaniaRecipeTypes.MANA_INFUSION_TYPE;
import static telrira.botania.registry.BotaniaRecipeTypes.PETAL_TYPE;
import static telrira.botania.registry.BotaniaRecipeTypes.PURE_DAISY_TYPE;
import static telrira.botania.registry.BotaniaRecipeTypes.RUNE_TYPE;
import static telrira.botania.registry.BotaniaRecipeTypes.TERRA_PLATE_TYPE;

public class BotaniaRrvPlugin implements ReliableRecipeViewerClientPlugin {

    /**
     * Overlay textures for the different layouts; each is drawn behind a display through texture()
     * with a source offset chosen per layout.
     */
    private static final Identifier PURE_DAISY_TEXTURE = prefix("textures/gui/pure_daisy_overlay.png");
    private static final Identifier PETAL_TEXTURE = prefix("textures/gui/petal_overlay.png");
    private static final Identifier TERRA_TEXTURE = prefix("textures/gui/terrasteel_jei_overlay.png");
    private static final Identifier BREWERY_TEXTURE = prefix("textures/gui/nei_brewery.png");
    private static final Identifier ELVEN_TEXTURE = prefix("textures/gui/elven_trade_overlay.png");

    @Override
    public void onIntegrationInitialize() {
        // Registers a method reference only; no recipes are built until the viewer calls provide
        // with its list.
        ItemView.addClientRecipeProvider(BotaniaRrvPlugin::provide);
    }

    /**
     * Everything is appended to the viewer's list in the order of the calls below, so moving a
     * call moves that whole section in the viewer.
     */
    private static void provide(List<ReliableClientRecipe> recipes) {
        //Only display BotaniaRrv recipes if a world has been loaded
        if (Minecraft.getInstance().level == null) return;

        addPetalApothecary(recipes);
        addManaInfusion(recipes);
        addRunicAltar(recipes);
        addTerraPlate(recipes);
        addElvenTrade(recipes);
        addBrewery(recipes);
        addPureDaisy(recipes);
        addOrechid(recipes, BotaniaRrvTypes.ORECHID, BotaniaRecipeTypes.ORECHID_TYPE, false);
        addOrechid(recipes, BotaniaRrvTypes.ORECHID_IGNEM, BotaniaRecipeTypes.ORECHID_IGNEM_TYPE, false);
        addOrechid(recipes, BotaniaRrvTypes.MARIMORPHOSIS, BotaniaRecipeTypes.MARIMORPHOSIS_TYPE, true);
        addCrafting(recipes);
        addWorldInteractions(recipes);

        BotaniaExtrasRrv.addRecipes(recipes);
    }

    /**
     * Returns this type's recipes sorted by id, so the order does not depend on how the source
     * stores them. The client recipe manager is tried first, and a RuntimeException from it is
     * swallowed. If that yields nothing, whether from an exception or an empty result, the
     * registry helper is asked for the same type. The result is a fresh list that callers may
     * reorder freely.
     */
    public static <T extends Recipe<RecipeInput>> List<RecipeHolder<T>> recipes(RecipeType<T> type) {
        List<RecipeHolder<T>> result = new ArrayList<>();
        try {
            result.addAll(ClientRecipeManager.INSTANCE.getRecipesForType(type));
        } catch (RuntimeException ignored) {}
        if (result.isEmpty()) {
            result.addAll(BotaniaRecipeTypes.getAllRecipesFor(null, type));
        }

        result.sort(Comparator.comparing(recipe -> recipe.id().identifier()));
        return result;
    }

    /**
     * Maps each ingredient to its own slot content, keeping the order, so index i of the result
     * matches ingredient i.
     */
    public static List<SlotContent> contents(List<Ingredient> ingredients) {
        return ingredients.stream().map(SlotContent::of).toList();
    }

    private static SlotContent of(ItemLike item) {
        return SlotContent.of(new ItemStack(item));
    }

    /**
     * Turns the block states a state ingredient displays into one slot that cycles through them.
     * With the flag set, a state whose fluid state is not empty is shown as the item stack made
     * from its fluid, and any other state is shown as its block's item. Blocks whose item stack is
     * empty are dropped, so the slot can end up with fewer entries than there are states, or with
     * none.
     */
    private static SlotContent blocks(StateIngredient ingredient, boolean showFluidAsBucket) {
        List<ItemStack> stacks = new ArrayList<>();
        for (BlockState state : ingredient.getDisplayed()) {
            if (showFluidAsBucket && !state.getFluidState().isEmpty()) {
                stacks.add(new FluidStack(state.getFluidState().getType()).createItemStack());
            } else {
                ItemStack stack = new ItemStack(state.getBlock());
                if (!stack.isEmpty()) stacks.add(stack);
            }
        }
        return SlotContent.of(stacks);
    }

    /**
     * Returns drawing deferred to render time. The parameters run x, y, width, height, u, v, but
     * the helper takes u and v before width and height. So texture(PETAL_TEXTURE, 38, 21, 85, 82,
     * 42, 11) copies the 85 by 82 region at (42, 11) of the texture to (38, 21) on screen.
     */
    public static Consumer<RecipeScreenContext> texture(Identifier texture, int x, int y, int width, int height, int u, int v) {
        return ctx -> RenderHelper.drawTexturedModalRect(ctx.guiGraphics(), texture, x, y, u, v, width, height);
    }

    /**
     * Deferred mana bar at (x, y) filled to currentMana out of maxMana; the other arguments to the
     * HUD call are fixed for every bar drawn here.
     */
    public static Consumer<RecipeScreenContext> manaBar(int x, int y, int currentMana, int maxMana) {
        return ctx -> HUDHandler.renderManaBar(ctx.guiGraphics(), x, y, 255, 0.75F, currentMana, maxMana);
    }

    /**
     * Shared builder for the two altar layouts: recipe ingredients go in a ring around the altar
     * block, which sits in the catalyst slot. The extra inputs fill consecutive reagent slots
     * starting at ALTAR_REAGENT, in list order, so a two-element list uses ALTAR_REAGENT and
     * ALTAR_REAGENT + 1. The finished display is appended to recipes.
     */
    private static void addAltarRecipe(List<ReliableClientRecipe> recipes, BotaniaRrvRecipeType type, RecipeHolder<?> holder, List<Ingredient> ingredients, ItemStack output, ItemLike altarCatalyst, List<SlotContent> inputs, int manaUsage) {
        BotaniaRrvRecipe recipe = new BotaniaRrvRecipe(type, holder.id().identifier())
            .render(texture(PETAL_TEXTURE, 38, 21, 85, 82, 42, 11))
            .ringInputs(contents(ingredients))
            .catalyst(BotaniaRrvTypes.ALTAR_CENTER, of(altarCatalyst))
            .output(BotaniaRrvTypes.ALTAR_OUTPUT, SlotContent.of(output));
        for (int i = 0; i < inputs.size(); i++) {
            recipe.input(BotaniaRrvTypes.ALTAR_REAGENT + i, inputs.get(i));
        }
        // A zero usage draws no bar; the petal apothecary always passes 0, while the runic altar
        // passes its recipe's mana against a scale of 100000.
        if (manaUsage > 0) {
            recipe.render(manaBar(3, 141, manaUsage, 100000));
        }
        recipes.add(recipe);
    }

    private static void addPetalApothecary(List<ReliableClientRecipe> recipes) {
        for (RecipeHolder<PetalApothecaryRecipe> holder : recipes(PETAL_TYPE)) {
            Identifier id = holder.id().identifier();
            // These two ids are left out of the viewer; every other petal recipe is shown.
            if (id.equals(prefix("petal_apothecary/daybloom_motif"))
                || id.equals(prefix("petal_apothecary/nightshade_motif"))) continue;

            PetalApothecaryRecipe recipe = holder.value();
            addAltarRecipe(recipes, BotaniaRrvTypes.PETAL_APOTHECARY, holder,
                recipe.getIngredients(),
                recipe.getResultItem(RegistryAccess.EMPTY),
                BotaniaBlocks.defaultAltar,
                List.of(SlotContent.of(recipe.getReagent()), of(Items.WATER_BUCKET)),
                0);
        }
    }

    private static void addRunicAltar(List<ReliableClientRecipe> recipes) {
        for (RecipeHolder<RunicAltarRecipe> holder : recipes(RUNE_TYPE)) {
            RunicAltarRecipe recipe = holder.value();
            ItemStack output = recipe.getResultItem(RegistryAccess.EMPTY);
            // For recipes that keep the runes, the shown output is left unchanged. Otherwise a
            // red, non-italic lore line is added to the shown stack.
            if (!recipe.returnsRunes()) {
                // The lore is added to a copy, so only the displayed stack carries it and the
                // stack getResultItem returned is not modified.
                output = output.copy();
                Component component = Component.translatable("botania.nei.runicAltar.consumesRunes")
                    .withStyle(style -> style.withColor(ChatFormatting.RED).withItalic(false));
                // Existing lore is kept and the new line is appended after it; a stack without
                // lore starts from the empty lore.
                ItemLore lore = output.getOrDefault(DataComponents.LORE, ItemLore.EMPTY);
                output.set(DataComponents.LORE, lore.withLineAdded(component));
            }
            addAltarRecipe(recipes, BotaniaRrvTypes.RUNIC_ALTAR, holder,
                recipe.getIngredients(),
                output,
                BotaniaBlocks.runeAltar,
                List.of(SlotContent.of(recipe.getReagent())),
                recipe.getManaUsage());
        }
    }

    private static void addManaInfusion(List<ReliableClientRecipe> recipes) {
        // One pool stack, flagged to render as full, is shared as the catalyst of every infusion
        // display.
        ItemStack fullPool = new ItemStack(BotaniaBlocks.manaPool);
        ItemNBTHelper.setBoolean(fullPool, "RenderFull", true);

        // Collected locally first so this section can be reordered on its own before being
        // appended.
        List<BotaniaRrvRecipe> result = new ArrayList<>();
        for (RecipeHolder<ManaInfusionRecipe> holder : recipes(MANA_INFUSION_TYPE)) {
            ManaInfusionRecipe recipe = holder.value();
            BotaniaRrvRecipe display = new BotaniaRrvRecipe(BotaniaRrvTypes.MANA_INFUSION, holder.id().identifier())
                .render(texture(PURE_DAISY_TEXTURE, 28, 0, 65, 44, 0, 0))
                .render(manaBar(7, 50, recipe.getManaToConsume(), 100000))
                .catalyst(BotaniaRrvTypes.INFUSION_POOL, SlotContent.of(fullPool))
                .output(BotaniaRrvTypes.INFUSION_OUTPUT, SlotContent.of(recipe.getResultItem(RegistryAccess.EMPTY)));
            // Only the first ingredient is shown in the single input slot; a recipe with no
            // ingredients simply gets no input slot.
            if (!recipe.getIngredients().isEmpty()) {
                display.input(BotaniaRrvTypes.INFUSION_INPUT, SlotContent.of(recipe.getIngredients().get(0)));
            }
            StateIngredient catalyst = recipe.getRecipeCatalyst();
            // The key part stays empty when the recipe has no catalyst, or when the catalyst
            // displays no states.
            String catalystKey = "";
            if (catalyst != null) {
                display.input(BotaniaRrvTypes.INFUSION_CATALYST, blocks(catalyst, false));
                // Uses the registry id of the block of the first displayed state, so a catalyst
                // displaying several states is keyed by the first one only.
                catalystKey = catalyst.getDisplayed().stream().findFirst()
                    .map(state -> BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString()).orElse("");
            }
            // The sort key joins the catalyst key and the recipe group with a bar. For example, no
            // catalyst and group "g" give "|g", and a catalyst block with id "a:b" in the same
            // group gives "a:b|g".
            display.sort(catalystKey + "|" + recipe.group(), 0);
            result.add(display);
        }
        // List.sort is stable, so displays with equal sortGroup values keep the by-id order they
        // got from recipes().
        result.sort(Comparator.comparing(BotaniaRrvRecipe::sortGroup));
        recipes.addAll(result);
    }

    private static void addTerraPlate(List<ReliableClientRecipe> recipes) {
        for (RecipeHolder<TerrestrialAgglomerationRecipe> holder : recipes(TERRA_PLATE_TYPE)) {
            TerrestrialAgglomerationRecipe recipe = holder.value();
            recipes.add(new BotaniaRrvRecipe(BotaniaRrvTypes.TERRESTRIAL_AGGLOMERATION, holder.id().identifier())
                .render(texture(TERRA_TEXTURE, 38, 38, 64, 64, 42, 29))
                .render(manaBar(3, 141, recipe.getMana(), 1000000))
                .ringInputs(contents(recipe.getIngredients()))
                .catalyst(BotaniaRrvTypes.TERRA_PLATE, of(BotaniaBlocks.terraPlate))
                .output(BotaniaRrvTypes.TERRA_OUTPUT, SlotContent.of(recipe.getResultItem(RegistryAccess.EMPTY))));
        }
    }

    private static void addElvenTrade(List<ReliableClientRecipe> recipes) {
        // Built once and shared by every elven trade display; it draws the portal swirl sprite
        // into a fixed 48 by 48 square at (12, 22).
        Consumer<RecipeScreenContext> swirl = ctx -> ctx.guiGraphics().blitSprite(
            RenderPipelines.GUI_TEXTURED,
            RenderHelper.blockSprite(prefix("block/alfheim_portal_swirl")),
            12, 22, 48, 48);

        for (RecipeHolder<ElvenTradeRecipe> holder : recipes(ELVEN_TRADE_TYPE)) {
            ElvenTradeRecipe recipe = holder.value();
            List<ItemStack> outputs = recipe.getOutputs();
            // A trade is skipped when it takes one ingredient, yields one output, and that output
            // is itself accepted as the input, which means it hands back what went in. Lexicon
            // trades are never skipped by this test.
            boolean identity = !(recipe instanceof LexiconElvenTradeRecipe)
                && recipe.getIngredients().size() == 1 && outputs.size() == 1
                && recipe.containsItem(outputs.get(0));
            if (identity) continue;

            BotaniaRrvRecipe display = new BotaniaRrvRecipe(BotaniaRrvTypes.ELVEN_TRADE, holder.id().identifier())
                .render(texture(ELVEN_TEXTURE, 10, 5, 71, 75, 20, 19))
                .render(swirl);
            List<SlotContent> inputs = contents(recipe.getIngredients());
            // Inputs fill row 0 of the layout, and outputs fill row 1.
            display.inputs(BotaniaRrvTypes.ELVEN_TRADE.layout().placeRow(0, inputs.size(), false), inputs);
            List<Integer> outputSlots = BotaniaRrvTypes.ELVEN_TRADE.layout().placeRow(1, outputs.size(), false);
            // The loop runs over the slots the layout returned, so outputs beyond the number of
            // placed slots are not added.
            for (int i = 0; i < outputSlots.size(); i++) {
                display.output(outputSlots.get(i), SlotContent.of(outputs.get(i)));
            }
            recipes.add(display);
        }
    }

    private static void addBrewery(List<ReliableClientRecipe> recipes) {
        // The four containers a brew can be shown for; each recipe gets one display per container
        // that yields a result.
        List<ItemStack> container = List.of(BotaniaItems.vial, BotaniaItems.flask, BotaniaItems.incenseStick, BotaniaItems.bloodPendant).stream()
            .map(ItemStack::new).toList();

        for (RecipeHolder<BotanicalBreweryRecipe> holder : recipes(BREW_TYPE)) {
            BotanicalBreweryRecipe recipe = holder.value();
            for (ItemStack c : container) {
                // getOutput is given a copy so the shared container stacks stay as they are. An
                // empty result means this brew has no product for that container, and the
                // container is skipped.
                ItemStack output = recipe.getOutput(c.copy());
                if (output.isEmpty()) continue;

                Identifier containerId = BuiltInRegistries.ITEM.getKey(c.getItem());
                // Appends the container's namespace and path so each container variant has a
                // distinct id. For example, brew "ns:speed" with container "ns:vial" becomes
                // "ns:speed/ns/vial".
                Identifier id = holder.id().identifier().withSuffix("/" + containerId.getNamespace() + "/" + containerId.getPath());
                List<SlotContent> ingredients = contents(recipe.getIngredients());
                // The container slot and the output slot are also marked through background(...),
                // in addition to being filled.
                recipes.add(new BotaniaRrvRecipe(BotaniaRrvTypes.BOTANICAL_BREWERY, id)
                    .render(texture(BREWERY_TEXTURE, 10, 0, 86, 55, 28, 6))
                    .input(BotaniaRrvTypes.BREWERY_CONTAINER, SlotContent.of(c))
                    .inputs(BotaniaRrvTypes.BOTANICAL_BREWERY.layout().placeRow(0, ingredients.size(), true), ingredients)
                    .output(BotaniaRrvTypes.BREWERY_OUTPUT, SlotContent.of(output))
                    .background(BotaniaRrvTypes.BREWERY_CONTAINER).background(BotaniaRrvTypes.BREWERY_OUTPUT));
            }
        }
    }

    /**
     * Shared single-input, flower, single-output layout used by the Pure Daisy and by all three
     * orechid-style types; it is drawn 17 pixels in, while mana infusion uses the same texture at
     * 28.
     */
    private static BotaniaRrvRecipe daisyRecipe(BotaniaRrvRecipeType type, RecipeHolder<?> holder, SlotContent input, ItemLike catalyst, SlotContent output) {
        return new BotaniaRrvRecipe(type, holder.id().identifier())
            .render(texture(PURE_DAISY_TEXTURE, 17, 0, 65, 44, 0, 0))
            .input(BotaniaRrvTypes.DAISY_INPUT, input)
            .catalyst(BotaniaRrvTypes.DAISY_FLOWER, of(catalyst))
            .output(BotaniaRrvTypes.DAISY_OUTPUT, output);
    }

    private static void addPureDaisy(List<ReliableClientRecipe> recipes) {
        for (RecipeHolder<PureDaisyRecipe> holder : recipes(PURE_DAISY_TYPE)) {
            PureDaisyRecipe recipe = holder.value();
            recipes.add(daisyRecipe(BotaniaRrvTypes.PURE_DAISY, holder,
                blocks(recipe.getInput(), true),
                BotaniaFlowerBlocks.pureDaisy,
                of(recipe.getOutputState().getBlock())));
        }
    }

    private static <T extends OrechidRecipe> void addOrechid(List<ReliableClientRecipe> recipes, BotaniaRrvRecipeType type, RecipeType<T> recipeType, boolean showBiomeInfo) {
        // The first craft reference of the viewer type is used as the flower when one exists;
        // otherwise the orechid flower block is used.
        ItemLike catalyst = type.getCraftReferences().isEmpty() ? BotaniaFlowerBlocks.orechid : type.getCraftReferences().get(0).getItem();
        List<RecipeHolder<T>> ores = new ArrayList<>(recipes(recipeType));
        // Sorted by weight from highest to lowest, with equal weights ordered by id. This replaces
        // the plain by-id order that recipes() returned.
        ores.sort(Comparator.comparing((RecipeHolder<T> recipe) -> recipe.value().getWeight()).reversed()
            .thenComparing(recipe -> recipe.id().identifier()));

        for (RecipeHolder<T> holder : ores) {
            T recipe = holder.value();
            BotaniaRrvRecipe display = daisyRecipe(type, holder,
                blocks(recipe.getInput(), false),
                catalyst,
                blocks(recipe.getOutput(), false));

            // When no chance is available, the display has no percentage text and no tooltip.
            Double chance = OrechidUIHelper.getChance(recipe, null);
            if (chance != null) {
                // Unboxed once, so the render lambda below captures a primitive.
                double finalChance = chance;
                Component chanceComponent = OrechidUIHelper.getPercentageComponent(finalChance);
                display.render(ctx -> {
                    // Right-aligns the percentage so that its right edge sits at x = 90; text 30
                    // pixels wide starts at 60.
                    int textPosX = 90 - ctx.font().width(chanceComponent);
                    RenderHelper.drawString(ctx.guiGraphics(), ctx.font(), chanceComponent, textPosX, 3, 0xFF555555, false);

                    List<Component> tooltip = new ArrayList<>();
                    tooltip.add(OrechidUIHelper.getRatioTooltipComponent(OrechidUIHelper.getRatioForChance(finalChance)));
                    // Only the marimorphosis call passes true, so only that type lists
                    // biome-specific chances and ratios under the ratio line.
                    if (showBiomeInfo) {
                        OrechidUIHelper.getBiomeChanceAndRatioTooltipComponents(finalChance, recipe).forEach(tooltip::add);
                    }
                    // The hover area matches the drawn text: same x, y of 3, the text's width, and
                    // a height of 9.
                    ctx.setTooltip(tooltip, new Rect2i(textPosX, 3, ctx.font().width(chanceComponent), 9));
                });
            }
            recipes.add(display);
        }
    }

    private static void addCrafting(List<ReliableClientRecipe> recipes) {
        // One shapeless-style display per will: helmet plus will gives the helmet carrying that
        // will. The casts require the helmet item to be an AncientWillContainer and each listed
        // will to be an AncientWillItem; otherwise a ClassCastException ends the provider.
        Item[] wills = {BotaniaItems.ancientWillAhrim, BotaniaItems.ancientWillDharok, BotaniaItems.ancientWillGuthan,
            BotaniaItems.ancientWillKaril, BotaniaItems.ancientWillTorag, BotaniaItems.ancientWillVerac};
        for (Item will : wills) {
            ItemStack result = new ItemStack(BotaniaItems.terrasteelHelm);
            ((AncientWillContainer) result.getItem()).addAncientWill(result, ((AncientWillItem) will).type);
            // Ids are built from each will's registry path under crafting/ancient_will/, so they
            // are unique per will.
            recipes.add(new CraftingClientRecipe.Builder(
                prefix("crafting/ancient_will/" + BuiltInRegistries.ITEM.getKey(will).getPath()),
                new SlotContent[]{of(BotaniaItems.terrasteelHelm), of(will)})
                .setResult(result)
                .build());
        }

        // Result stack for the tipping display: a Terra Shatterer marked as tipped, made from a
        // Terra Shatterer plus an elementium pick.
        ItemStack tippedTool = new ItemStack(BotaniaItems.terraPick);
        TerraShattererItem.setTipped(tippedTool);
        recipes.add(new CraftingClientRecipe.Builder(prefix("crafting/terra_shatterer_tipping"),
            new SlotContent[]{of(BotaniaItems.terraPick), of(BotaniaItems.elementiumPick)})
            .setResult(tippedTool)
            .build());

        List<Item> lenses = new ArrayList<>();
        // Collects the lens tag entries that are LensItems, are not control lenses, and are
        // combinable; anything else in the tag is ignored.
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(BotaniaTags.Items.LENS)) {
            Item lens = holder.value();
            if (lens instanceof LensItem lensItem) {
                ItemStack instance = new ItemStack(lens);
                if (!lensItem.isControlLens(instance) && lensItem.isCombinable(instance)) {
                    lenses.add(lens);
                }
            }
        }

        // For each lens, finds every other lens it can be combined with. inputs and outputs are
        // filled together, so the i-th partner matches the i-th composite result.
        for (Item main : lenses) {
            ItemStack mainStack = new ItemStack(main);
            List<ItemStack> inputs = new ArrayList<>();
            List<ItemStack> outputs = new ArrayList<>();
            for (Item other : lenses) {
                if (other == main) continue;
                ItemStack otherStack = new ItemStack(other);
                if (((LensItem) main).canCombineLenses(mainStack, otherStack)) {
                    inputs.add(otherStack);
                    // Each composite is built on a fresh copy, so mainStack stays a plain lens for
                    // the remaining partners and for the first slot.
                    outputs.add(((LensItem) main).setCompositeLens(mainStack.copy(), otherStack));
                }
            }
            // Lenses that combine with nothing get no display.
            if (inputs.isEmpty()) continue;

            recipes.add(new CraftingClientRecipe.Builder(
                prefix("crafting/composite_lens/" + BuiltInRegistries.ITEM.getKey(main).getPath()),
                new SlotContent[]{SlotContent.of(mainStack), of(Items.SLIME_BALL), SlotContent.of(inputs)})
                .setResult(SlotContent.of(outputs))
                .build());
        }
    }

    private static void addWorldInteractions(List<ReliableClientRecipe> recipes) {
        SlotContent seedReplaceable = SlotContent.ofBlockTag(PASTURE_SEED_REPLACEABLE);
        // LinkedHashMap keeps insertion order, so the seed displays are added in the order listed.
        Map<Item, ItemLike> grassSeeds = new LinkedHashMap<>();
        grassSeeds.put(BotaniaItems.grassSeeds, Blocks.GRASS_BLOCK);
        grassSeeds.put(BotaniaItems.mycelSeeds, Blocks.MYCELIUM);
        grassSeeds.put(BotaniaItems.podzolSeeds, Blocks.PODZOL);
        grassSeeds.put(BotaniaItems.drySeeds, BotaniaBlocks.dryGrass);
        grassSeeds.put(BotaniaItems.goldenSeeds, BotaniaBlocks.goldenGrass);
        grassSeeds.put(BotaniaItems.vividSeeds, BotaniaBlocks.vividGrass);
        grassSeeds.put(BotaniaItems.scorchedSeeds, BotaniaBlocks.scorchedGrass);
        grassSeeds.put(BotaniaItems.infusedSeeds, BotaniaBlocks.infusedGrass);
        grassSeeds.put(BotaniaItems.mutatedSeeds, BotaniaBlocks.mutatedGrass);
        // Each display gets its id from the seed's registry id, placed under
        // world/grass_conversion/. The slots are the replaceable-block tag contents first, then
        // the seed, then the grass block it produces.
        grassSeeds.forEach((seed, grass) -> recipes.add(new WorldInteractionClientRecipe(
            BuiltInRegistries.ITEM.getKey(seed).withPrefix("world/grass_conversion/"),
            SlotContent.of(seedReplaceable),
            of(seed),
            of(grass))));
        // The overgrowth seed is given its own entry, since it acts only on a grass block rather
        // than on the replaceable tag.
        recipes.add(new WorldInteractionClientRecipe(
            prefix("world/grass_conversion/enchanted_soil"),
            of(Blocks.GRASS_BLOCK),
            of(BotaniaItems.overgrowthSeed),
            of(BotaniaBlocks.enchantedSoil)));

        // Dirt and sky dirt rods both produce dirt; the water rod's result is a fluid rather than
        // an item.
        Map<Item, SlotContent> rodTargets = new LinkedHashMap<>();
        rodTargets.put(BotaniaItems.dirtRod, of(Blocks.DIRT));
        rodTargets.put(BotaniaItems.skyDirtRod, of(Blocks.DIRT));
        rodTargets.put(BotaniaItems.cobbleRod, of(Blocks.COBBLESTONE));
        rodTargets.put(BotaniaItems.waterRod, SlotContent.of(new FluidStack(Fluids.WATER)));
        rodTargets.forEach((rod, output) -> recipes.add(new WorldInteractionClientRecipe(
            BuiltInRegistries.ITEM.getKey(rod).withPrefix("world/rod/"),
            SlotContent.of(),
            of(rod),
            output)));

        // The catch wraps the whole loop, so a RuntimeException here ends the remaining smelting
        // entries. The enchanter display below is still added.
        try {
            for (RecipeHolder<SmeltingRecipe> holder : ClientRecipeManager.INSTANCE.getRecipesForType(RecipeType.SMELTING)) {
                SmeltingRecipe smelting = holder.value();
                // Only inputs that are block items are kept; a smelting recipe with no block item
                // input is skipped.
                List<ItemStack> inputs = smelting.input().items()
                    .map(Holder::value)
                    .filter(item -> item instanceof BlockItem)
                    .map(ItemStack::new)
                    .toList();
                if (inputs.isEmpty()) continue;
                // The output is computed by assembling the recipe with the first kept input only.
                // An empty result, or one that is not a block item, is skipped.
                ItemStack output = smelting.assemble(new SingleRecipeInput(inputs.get(0)));
                if (output.isEmpty() || !(output.getItem() instanceof BlockItem)) continue;
                recipes.add(new WorldInteractionClientRecipe(
                    holder.id().identifier().withPrefix("world/molten_core_rod/"),
                    SlotContent.of(inputs),
                    of(BotaniaItems.smeltRod),
                    SlotContent.of(output)));
            }
        } catch (RuntimeException ignored) {}

        // Either of the two wands turns a lapis block into the enchanter; the middle slot cycles
        // between them.
        recipes.add(new WorldInteractionClientRecipe(
            prefix("world/wandable/enchanter"),
            of(Blocks.LAPIS_BLOCK),
            SlotContent.of(List.of(new ItemStack(BotaniaItems.twigWand), new ItemStack(BotaniaItems.dreamwoodWand))),
            of(BotaniaBlocks.enchanter)));
    }
}
