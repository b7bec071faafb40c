/*
 * Keeps one renderer per item in a concurrent map. register replaces any earlier renderer for the
 * same item, and get looks up by the stack's item, giving null when none is registered.
 */
package telrira.botania.client.render;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The accessory renderer of each item that draws on its wearer.
 */
public final class AccessoryRenderRegistry {
    private static final Map<Item, AccessoryRenderer> RENDERERS = new ConcurrentHashMap<>();

    private AccessoryRenderRegistry() {
    }

    public static void register(Item item, AccessoryRenderer renderer) {
        RENDERERS.put(item, renderer);
    }

    @Nullable
    public static AccessoryRenderer get(ItemStack stack) {
        return RENDERERS.get(stack.getItem());
    }
}
