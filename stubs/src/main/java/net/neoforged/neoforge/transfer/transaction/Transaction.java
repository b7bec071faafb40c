// Stand-in for NeoForge's Transaction: a per-thread stack of open transactions; closing one uncommitted rolls back its journals.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Transaction implements TransactionContext, AutoCloseable {
    private static final ThreadLocal<List<Transaction>> OPEN = ThreadLocal.withInitial(ArrayList::new);

    private final List<Transaction> stack;
    private final int depth;
    private final List<SnapshotJournal<?>> journals = new ArrayList<>();
    private final List<Runnable> rootCommitActions = new ArrayList<>();
    private boolean closed;

    private Transaction(List<Transaction> stack) {
        this.stack = stack;
        this.depth = stack.size();
        stack.add(this);
    }

    /** Opens the outermost transaction of this thread; none may be open already. */
    public static Transaction openRoot() {
        List<Transaction> stack = OPEN.get();
        if (!stack.isEmpty()) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        return new Transaction(stack);
    }

    /** Opens a transaction nested in {@code parent}, which must be the innermost open one; a null parent opens a root. */
    public static Transaction open(@Nullable TransactionContext parent) {
        if (parent == null) {
            return openRoot();
        }
        List<Transaction> stack = OPEN.get();
        if (stack.isEmpty() || stack.get(stack.size() - 1) != parent) {
            throw new IllegalStateException("The parent is not the innermost open transaction");
        }
        return new Transaction(stack);
    }

    /** Keeps the changes: a nested transaction hands them to its parent, the root applies them for good. */
    public void commit() {
        finish(true);
    }

    /** Rolls back the changes unless the transaction was committed. */
    @Override
    public void close() {
        if (!closed) {
            finish(false);
        }
    }

    int depth() {
        return depth;
    }

    Transaction parent() {
        return stack.get(depth - 1);
    }

    void enlist(SnapshotJournal<?> journal) {
        journals.add(journal);
    }

    void afterRootCommit(Runnable action) {
        rootCommitActions.add(action);
    }

    private void finish(boolean committed) {
        if (closed) {
            throw new IllegalStateException("The transaction is already closed");
        }
        if (stack.get(stack.size() - 1) != this) {
            throw new IllegalStateException("A nested transaction is still open");
        }
        closed = true;
        stack.remove(depth);
        for (int i = journals.size() - 1; i >= 0; i--) {
            journals.get(i).onClose(this, committed);
        }
        rootCommitActions.forEach(Runnable::run);
    }
}
