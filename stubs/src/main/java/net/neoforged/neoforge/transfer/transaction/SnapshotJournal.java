// Stand-in for NeoForge's SnapshotJournal: one snapshot of its owner per open transaction depth, restored on rollback.
package net.neoforged.neoforge.transfer.transaction;

import java.util.HashMap;
import java.util.Map;

public abstract class SnapshotJournal<T> {
    private final Map<Integer, T> snapshots = new HashMap<>();

    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    /** Runs after the root transaction committed, with the state from before it. */
    protected void onRootCommit(T originalState) {
    }

    /** Call before changing the owner's state inside {@code transaction}. */
    public void updateSnapshots(TransactionContext transaction) {
        Transaction tx = (Transaction) transaction;
        if (!snapshots.containsKey(tx.depth())) {
            snapshots.put(tx.depth(), createSnapshot());
            tx.enlist(this);
        }
    }

    void onClose(Transaction tx, boolean committed) {
        T snapshot = snapshots.remove(tx.depth());
        if (!committed) {
            revertToSnapshot(snapshot);
        } else if (tx.depth() > 0) {
            Transaction parent = tx.parent();
            if (!snapshots.containsKey(parent.depth())) {
                snapshots.put(parent.depth(), snapshot);
                parent.enlist(this);
            }
        } else {
            tx.afterRootCommit(() -> onRootCommit(snapshot));
        }
    }
}
