package telrira.botania.client.integration.rrv;

import cc.cassian.rrv.api.client.RecipeScreenContext;
import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.common.recipe.inventory.SlotContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.resources.Identifier;

/**
 * One Botania display: what each slot of its type's layout shows and what is drawn over them. The setters
 * return the display so that they chain.
 */
public class BotaniaRrvRecipe implements ReliableClientRecipe {
    private final BotaniaRrvRecipeType type;
    private final Identifier id;
    private final List<SlotContent> slots = new ArrayList<>();
    private final Set<Integer> results = new HashSet<>();
    private final Set<Integer> backgrounds = new HashSet<>();
    private final List<Consumer<RecipeScreenContext>> renderers = new ArrayList<>();
    private String sortGroup = "";

    public BotaniaRrvRecipe(BotaniaRrvRecipeType type, Identifier id) {
        this.type = type;
        this.id = id;
    }

    /** Adds a drawing step; steps run in the order added. */
    public BotaniaRrvRecipe render(Consumer<RecipeScreenContext> renderer) {
        renderers.add(renderer);
        return this;
    }

    public BotaniaRrvRecipe input(int slot, SlotContent content) {
        return put(slot, content);
    }

    /** Puts contents into the given slots pairwise; contents past the slots are left out. */
    public BotaniaRrvRecipe inputs(List<Integer> slotIndices, List<SlotContent> contents) {
        for (int i = 0; i < Math.min(slotIndices.size(), contents.size()); i++) {
            put(slotIndices.get(i), contents.get(i));
        }
        return this;
    }

    /** Spreads the contents over the layout's rings (see {@link BotaniaRrvLayout#ringSlots}). */
    public BotaniaRrvRecipe ringInputs(List<SlotContent> contents) {
        return inputs(type.layout().ringSlots(contents.size()), contents);
    }

    /** A station or block the recipe needs in place; shown like an input. */
    public BotaniaRrvRecipe catalyst(int slot, SlotContent content) {
        return put(slot, content);
    }

    public BotaniaRrvRecipe output(int slot, SlotContent content) {
        results.add(slot);
        return put(slot, content);
    }

    /** Draws the plain slot frame under this slot (the overlays draw the frames of the others). */
    public BotaniaRrvRecipe background(int slot) {
        backgrounds.add(slot);
        return this;
    }

    /**
     * Puts the display in a sort group. The viewer keeps displays in the order they are given, so the index
     * within the group is not used.
     */
    public BotaniaRrvRecipe sort(String group, int index) {
        this.sortGroup = group;
        return this;
    }

    public String sortGroup() {
        return sortGroup;
    }

    private BotaniaRrvRecipe put(int slot, SlotContent content) {
        while (slots.size() <= slot) {
            slots.add(SlotContent.of());
        }
        slots.set(slot, content);
        return this;
    }

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public BotaniaRrvRecipeType getViewType() {
        return type;
    }

    @Override
    public List<SlotContent> getSlots() {
        List<SlotContent> all = new ArrayList<>(slots);
        while (all.size() < type.layout().size()) {
            all.add(SlotContent.of());
        }
        return all;
    }

    @Override
    public boolean isResult(int slot) {
        return results.contains(slot);
    }

    @Override
    public boolean hasSlotBackground(int slot) {
        return backgrounds.contains(slot);
    }

    @Override
    public void renderRecipe(RecipeScreenContext context) {
        renderers.forEach(renderer -> renderer.accept(context));
    }
}
