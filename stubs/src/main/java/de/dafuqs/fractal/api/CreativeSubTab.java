// Stand-in for Fractal's CreativeSubTab: a creative tab shown as a sub-tab of a parent tab, which it joins when made.
package de.dafuqs.fractal.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;

import de.dafuqs.fractal.interfaces.ICreativeTabParent;

public class CreativeSubTab extends CreativeModeTab {
    /** Every sub-tab built. */
    public static final List<CreativeSubTab> SUBTABS = new ArrayList<>();

    private final CreativeModeTab parent;
    private final Identifier identifier;

    protected CreativeSubTab(Builder builder) {
        super(builder.base);
        this.parent = builder.parent;
        this.identifier = builder.identifier;
        ((ICreativeTabParent) parent).fractal$getChildren().add(this);
    }

    public CreativeModeTab getParent() {
        return parent;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public static class Builder {
        private final CreativeModeTab.Builder base;
        private final CreativeModeTab parent;
        private final Identifier identifier;

        public Builder(CreativeModeTab.Builder base, CreativeModeTab parent, Identifier identifier, Component title) {
            this.base = base.title(title);
            this.parent = parent;
            this.identifier = identifier;
        }

        public CreativeSubTab build() {
            CreativeSubTab tab = new CreativeSubTab(this);
            SUBTABS.add(tab);
            return tab;
        }
    }
}
