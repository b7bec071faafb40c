// Stand-in for REI's EntryIngredient: the entries one slot of a display may hold.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.List;

public interface EntryIngredient extends List<EntryStack<?>> {
    static EntryIngredient of(EntryStack<?>... stacks) {
        List<EntryStack<?>> entries = List.of(stacks);
        final class Entries extends AbstractList<EntryStack<?>> implements EntryIngredient {
            @Override
            public EntryStack<?> get(int index) {
                return entries.get(index);
            }

            @Override
            public int size() {
                return entries.size();
            }
        }
        return new Entries();
    }
}
