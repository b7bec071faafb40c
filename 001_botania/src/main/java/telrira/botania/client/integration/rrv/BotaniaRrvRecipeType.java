package telrira.botania.client.integration.rrv;

import cc.cassian.rrv.api.recipe.ReliableClientRecipeType;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * A Botania tab of the recipe viewer: its title, icon, size, slot layout and the stations that make its recipes.
 * Icon and stations are read when asked for, so registry fields are not read when the type is made.
 */
public class BotaniaRrvRecipeType implements ReliableClientRecipeType {
    private final Identifier id;
    private final String titleKey;
    private final Supplier<ItemLike> icon;
    private final int width;
    private final int height;
    private final BotaniaRrvLayout layout;
    private final Supplier<List<ItemLike>> stations;

    public BotaniaRrvRecipeType(Identifier id, String titleKey, Supplier<ItemLike> icon, int width, int height,
                                BotaniaRrvLayout layout, Supplier<List<ItemLike>> stations) {
        this.id = id;
        this.titleKey = titleKey;
        this.icon = icon;
        this.width = width;
        this.height = height;
        this.layout = layout;
        this.stations = stations;
    }

    @SafeVarargs
    public static Supplier<List<ItemLike>> stations(Supplier<? extends ItemLike>... stations) {
        return () -> Arrays.stream(stations).<ItemLike>map(Supplier::get).toList();
    }

    public BotaniaRrvLayout layout() {
        return layout;
    }

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable(titleKey);
    }

    @Override
    public ItemStack getIcon() {
        return new ItemStack(icon.get());
    }

    @Override
    public int getDisplayWidth() {
        return width;
    }

    @Override
    public int getDisplayHeight() {
        return height;
    }

    @Override
    public List<Rect2i> getSlotAreas() {
        return layout.slotAreas();
    }

    /** The stations that have an item form, in the given order. */
    @Override
    public List<ItemStack> getCraftReferences() {
        return stations.get().stream().map(ItemStack::new).filter(stack -> !stack.isEmpty()).toList();
    }
}
