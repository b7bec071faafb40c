package telrira.botania.compat.fractal;

import de.dafuqs.fractal.api.CreativeSubTab;
import de.dafuqs.fractal.interfaces.ICreativeTabParent;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;

import telrira.botania.api.BotaniaRegistries;
import telrira.botania.registry.BotaniaCreativeSections;

/**
 * Regroups the Botania creative tab into labelled categories when Fractal is present.
 *
 * <p>The sections come from {@link BotaniaCreativeSections}; each one becomes a
 * {@link BotaniaSubTab} under the single Botania tab. The {@code misc} section is the catch-all.
 */
public final class FractalSubTabs {
    private FractalSubTabs() {}

    /**
     * Creates one subtab per active section. It does nothing if the Botania tab is not registered.
     */
    public static void register() {
        CreativeModeTab parent = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(BotaniaRegistries.BOTANIA_TAB_KEY);
        if (parent == null) {
            return;
        }

        for (BotaniaCreativeSections.Section s : BotaniaCreativeSections.activeSections()) {
            // The subtab id is botania:<section id>. Only the section with id "misc" becomes the
            // catch-all.
            Identifier id = Identifier.fromNamespaceAndPath("botania", s.id());
            BotaniaSubTab.create(parent, id, Component.translatable(s.titleKey()), s,
                    "misc".equals(s.id()));
        }
    }

    /**
     * Fills the parent Botania tab: with every section directly when it has no subtabs, otherwise
     * with the union of its subtabs' items, each item emitted once.
     */
    public static void fillParent(CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output) {
        CreativeModeTab parent = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(BotaniaRegistries.BOTANIA_TAB_KEY);
        // A missing parent is treated like a tab with no children, so the fallback below still
        // fills every section.
        List<CreativeSubTab> children = parent == null ? List.of() : ((ICreativeTabParent) parent).fractal$getChildren();

        if (children.isEmpty()) {
            // No subtabs: populate every section inline so the parent shows all our items.
            for (BotaniaCreativeSections.Section section : BotaniaCreativeSections.activeSections()) {
                section.fill(output);
            }
            return;
        }

        // Subtab mode. Resolve each child's items and emit the union once, deduplicated by
        // item type and components.
        Set<ItemStack> added = ItemStackLinkedSet.createTypeAndComponentsSet();
        for (CreativeSubTab child : children) {
            // Contents are built before they are read, so each child's items reflect these display
            // parameters.
            child.buildContents(params);
            // Botania subtabs give only their own items. The catch-all's leftover view reads the
            // parent's search items, and this method is what fills the parent.
            Collection<ItemStack> items = child instanceof BotaniaSubTab own ? own.ownItems() : child.getDisplayItems();
            for (ItemStack stack : items) {
                // add is false for a stack already seen, so the first child that lists an item
                // decides where it appears.
                if (added.add(stack)) output.accept(stack);
            }
        }
    }
}
