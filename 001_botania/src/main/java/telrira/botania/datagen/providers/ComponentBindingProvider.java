/*
 * Data provider that writes no files. Once the lookup future completes, it walks every item in the
 * built-in item registry and gives each item whose data components were never bound an empty
 * component map. The returned future completes only after that pass, and nothing is written
 * through the CachedOutput.
 */
package telrira.botania.datagen.providers;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;

import org.jetbrains.annotations.NotNull;

public class ComponentBindingProvider implements DataProvider {

    private final CompletableFuture<HolderLookup.Provider> lookup;

    public ComponentBindingProvider(CompletableFuture<HolderLookup.Provider> lookup) {
        this.lookup = lookup;
    }

    @Override
    public @NotNull CompletableFuture<?> run(@NotNull CachedOutput output) {
        // The provider value is unused; the lookup future only decides when the pass runs, and an
        // NPE from components() is what marks an item as unbound.
        return lookup.thenAccept(provider -> BuiltInRegistries.ITEM.listElements().forEach(reference -> {
            try {
                // Check if components are bound for the item
                reference.components();
            } catch (NullPointerException e) {
                // If not, bind the default components
                reference.bindComponents(DataComponentMap.EMPTY);
            }
        }));
    }

    @Override
    public @NotNull String getName() {
        return "Botania item components binding";
    }
}
