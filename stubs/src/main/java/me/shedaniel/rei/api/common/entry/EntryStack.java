// Stand-in for REI's EntryStack: one entry REI lists, holding its value (an item stack here).
package me.shedaniel.rei.api.common.entry;

public interface EntryStack<T> {
    T getValue();
}
