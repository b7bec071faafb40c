// Stand-in for JEI's runtime: finds the mods' @JeiPlugin classes, runs their registrations, lays recipes out and runs transfers.
package mezz.jei.library;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.loading.StandInHost;

import org.jetbrains.annotations.Nullable;

/**
 * What the plugins registered is kept here. A transfer goes as in JEI: the handler registered for the recipe type whose
 * container class fits the open menu is given the recipe laid out by its category.
 */
public final class JeiHost {
    private static final String PLUGIN_ANNOTATION = "L" + JeiPlugin.class.getName().replace('.', '/') + ";";

    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<Item, ISubtypeInterpreter<ItemStack>> subtypes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<IRecipeTransferHandler<?, ?>> transferHandlers = new ArrayList<>();

    private JeiHost() {
    }

    /** Constructs every class of the mod files marked @JeiPlugin and runs its registrations, step by step. */
    public static JeiHost run() {
        JeiHost host = new JeiHost();
        for (String name : StandInHost.scanModClasses(node -> node.visibleAnnotations != null
                && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(PLUGIN_ANNOTATION)))) {
            host.plugins.add(construct(name));
        }
        host.plugins.forEach(plugin -> plugin.registerItemSubtypes(host.subtypes::put));
        host.plugins.forEach(plugin -> plugin.registerCategories(host::addCategories));
        host.plugins.forEach(plugin -> plugin.registerRecipeCatalysts(host::addCatalyst));
        host.plugins.forEach(plugin -> plugin.registerRecipeTransferHandlers(host.new TransferRegistration()));
        return host;
    }

    /**
     * A plugin class that can't be loaded or constructed throws here and stops the run, where JEI
     * logs the error and goes on without that plugin.
     */
    private static IModPlugin construct(String name) {
        try {
            Class<?> type = Class.forName(name);
            if (!IModPlugin.class.isAssignableFrom(type)) {
                throw new IllegalStateException(name + " is marked @JeiPlugin but is no IModPlugin");
            }
            return (IModPlugin) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct JEI plugin " + name, e instanceof InvocationTargetException i ? i.getCause() : e);
        }
    }

    private void addCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            // A second category for the same recipe type replaces the first here, where JEI
            // rejects the duplicate with an exception.
            categories.put(category.getRecipeType(), category);
        }
    }

    private void addCatalyst(ItemStack catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) {
            catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(catalyst);
        }
    }

    public List<IModPlugin> plugins() {
        return Collections.unmodifiableList(plugins);
    }

    public Map<Item, ISubtypeInterpreter<ItemStack>> subtypeInterpreters() {
        return Collections.unmodifiableMap(subtypes);
    }

    public List<ItemStack> catalysts(RecipeType<?> type) {
        return Collections.unmodifiableList(catalysts.getOrDefault(type, List.of()));
    }

    public List<IRecipeTransferHandler<?, ?>> transferHandlers() {
        return Collections.unmodifiableList(transferHandlers);
    }

    /** The recipe laid out by the category registered for its type. */
    public <R> IRecipeSlotsView layout(RecipeType<R> type, R recipe) {
        @SuppressWarnings("unchecked")
        IRecipeCategory<R> category = (IRecipeCategory<R>) categories.get(type);
        if (category == null) {
            throw new IllegalArgumentException("No category for " + type.getUid());
        }
        Layout layout = new Layout();
        // The category always gets an empty focus group, where JEI passes the ingredients the
        // player is looking up.
        category.setRecipe(layout, recipe, new IFocusGroup() {
        });
        return layout;
    }

    /**
     * Runs the transfer handler of the recipe type that fits the menu, as the transfer button does (check only, or
     * check and transfer). Returns the handler's error, null when the transfer can be or was done.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public <R> IRecipeTransferError transfer(AbstractContainerMenu menu, RecipeType<R> type, R recipe, Player player, boolean maxTransfer, boolean doTransfer) {
        for (IRecipeTransferHandler<?, ?> handler : transferHandlers) {
            // getMenuType is never consulted, so every handler is matched by recipe type and
            // container class alone; JEI matches by menu type when a handler gives one.
            if (handler.getRecipeType().equals(type) && handler.getContainerClass().isInstance(menu)) {
                return ((IRecipeTransferHandler<AbstractContainerMenu, R>) handler).transferRecipe(menu, recipe, layout(type, recipe), player, maxTransfer, doTransfer);
            }
        }
        throw new IllegalArgumentException("No transfer handler for " + type.getUid() + " in " + menu.getClass().getSimpleName());
    }

    /** An error a handler answered with: its kind, message and the recipe slots it highlights. */
    public record TransferError(Type type, @Nullable Component message, List<IRecipeSlotView> missingSlots) implements IRecipeTransferError {
        @Override
        public Type getType() {
            return type;
        }
    }

    private static final class Helper implements IRecipeTransferHandlerHelper {
        @Override
        public IRecipeTransferError createInternalError() {
            return new TransferError(IRecipeTransferError.Type.INTERNAL, null, List.of());
        }

        @Override
        public IRecipeTransferError createUserErrorWithTooltip(Component tooltipMessage) {
            return new TransferError(IRecipeTransferError.Type.USER_FACING, tooltipMessage, List.of());
        }

        @Override
        public IRecipeTransferError createUserErrorForMissingSlots(Component tooltipMessage, Collection<IRecipeSlotView> missingItemSlots) {
            return new TransferError(IRecipeTransferError.Type.USER_FACING, tooltipMessage, List.copyOf(missingItemSlots));
        }
    }

    private final class TransferRegistration implements IRecipeTransferRegistration {
        private final IRecipeTransferHandlerHelper helper = new Helper();

        @Override
        public IRecipeTransferHandlerHelper getTransferHelper() {
            return helper;
        }

        @Override
        public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
            if (!handler.getRecipeType().equals(recipeType)) {
                throw new IllegalArgumentException("Handler for " + handler.getRecipeType().getUid() + " added for " + recipeType.getUid());
            }
            transferHandlers.add(handler);
        }
    }

    /** The slots a category added, by role; each shows the first of its stacks. */
    private static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        private final Map<RecipeIngredientRole, List<IRecipeSlotView>> slots = new EnumMap<>(RecipeIngredientRole.class);

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role) {
            Slot slot = new Slot();
            slots.computeIfAbsent(role, key -> new ArrayList<>()).add(slot);
            return slot;
        }

        @Override
        public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
            return Collections.unmodifiableList(slots.getOrDefault(role, List.of()));
        }
    }

    private static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        private final List<ItemStack> stacks = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            ingredient.items().forEach(item -> stacks.add(new ItemStack(item.value())));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        @Override
        public Optional<ItemStack> getDisplayedItemStack() {
            return stacks.stream().findFirst();
        }
    }
}
