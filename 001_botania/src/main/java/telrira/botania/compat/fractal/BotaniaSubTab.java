package telrira.botania.compat.fractal;

import de.dafuqs.fractal.api.CreativeSubTab;
import de.dafuqs.fractal.interfaces.ICreativeTabParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;

import telrira.botania.registry.BotaniaCreativeSections;

/**
 * Fractal subtab showing one Botania creative section.
 * <p>The catch-all tab ({@code collectsLeftovers}) additionally shows every item of the parent
 * tab that no other subtab claims.
 */
final class BotaniaSubTab extends CreativeSubTab {
    private final BotaniaCreativeSections.Section section;
    /** True for the catch-all tab: its contents are computed from the parent at rebuild time. */
    private final boolean collectsLeftovers;

    private BotaniaSubTab(Builder builder, BotaniaCreativeSections.Section section, boolean collectsLeftovers) {
        super(builder);
        this.section = section;
        this.collectsLeftovers = collectsLeftovers;
    }

    /**
     * The base builder takes title, icon and display items from the section. The overridden build
     * adds every tab it makes to SUBTABS, so the cast on the returned tab holds.
     */
    static BotaniaSubTab create(CreativeModeTab parent, Identifier id, Component title,
                                BotaniaCreativeSections.Section section, boolean collectsLeftovers) {
        CreativeModeTab.Builder base = CreativeModeTab.builder()
                .title(title)
                .icon(section::icon)
                .displayItems((params, output) -> section.fill(output));

        Builder b = new Builder(base, parent, id, title) {
            @Override
            public CreativeSubTab build() {
                BotaniaSubTab tab = new BotaniaSubTab(this, section, collectsLeftovers);
                SUBTABS.add(tab);
                return tab;
            }
        };
        return (BotaniaSubTab) b.build();
    }

    @Override
    public ItemStack getIconItem() {
        // Read from the section on every call so a changing icon stays current.
        return section.icon();
    }

    /** Items this subtab's own section supplies. */
    Collection<ItemStack> ownItems() {
        // Returns the section's items without the leftover logic. fillParent uses this so it never
        // reads the parent's search items while it is still producing them.
        return super.getDisplayItems();
    }

    @Override
    public Collection<ItemStack> getDisplayItems() {
        // Recomputed on every call, so the cost grows with the number of subtabs and parent items.
        Collection<ItemStack> own = ownItems();
        if (!collectsLeftovers) {
            return own;
        }

        // Catch-all: every item from the parent's full creative set that no OTHER subtab claims.
        Set<ItemStack> assigned = ItemStackLinkedSet.createTypeAndComponentsSet();
        // Own items count as claimed so they are not appended a second time as leftovers.
        assigned.addAll(own);
        for (CreativeSubTab child : ((ICreativeTabParent) getParent()).fractal$getChildren()) {
            // Calls the other children's getDisplayItems. Only one catch-all may exist, or two of
            // them would call each other without end.
            if (child != this) assigned.addAll(child.getDisplayItems());
        }
        // Order is own items first, then unclaimed parent items in the parent's search order.
        // Matching is by item type and components, so stacks that differ only in count are treated
        // as the same.
        List<ItemStack> leftovers = new ArrayList<>(own);
        for (ItemStack stack : getParent().getSearchTabDisplayItems()) {
            if (!assigned.contains(stack)) leftovers.add(stack);
        }
        return leftovers;
    }
}
