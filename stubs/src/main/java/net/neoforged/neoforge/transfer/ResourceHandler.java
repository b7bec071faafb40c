// Stand-in for NeoForge's ResourceHandler: indexed slots of one resource kind, changed only inside a transaction.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T> {
    int size();

    T getResource(int index);

    long getAmountAsLong(int index);

    long getCapacityAsLong(int index, T resource);

    boolean isValid(int index, T resource);

    /** Returns how much of {@code amount} went into the slot. */
    int insert(int index, T resource, int amount, TransactionContext transaction);

    /** Returns how much of {@code amount} was taken out of the slot. */
    int extract(int index, T resource, int amount, TransactionContext transaction);

    /** Inserts into the slots already holding the resource first, then into the others, in slot order. */
    default int insert(T resource, int amount, TransactionContext transaction) {
        int inserted = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < size() && inserted < amount; i++) {
                if (resource.equals(getResource(i)) == (pass == 0)) {
                    inserted += insert(i, resource, amount - inserted, transaction);
                }
            }
        }
        return inserted;
    }

    /** Extracts from the slots in order until the amount is taken or no slot has more. */
    default int extract(T resource, int amount, TransactionContext transaction) {
        int extracted = 0;
        for (int i = 0; i < size() && extracted < amount; i++) {
            extracted += extract(i, resource, amount - extracted, transaction);
        }
        return extracted;
    }
}
