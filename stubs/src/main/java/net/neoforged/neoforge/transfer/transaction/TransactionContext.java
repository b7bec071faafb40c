// Stand-in for NeoForge's TransactionContext: the open transaction that a handler operation takes part in.
package net.neoforged.neoforge.transfer.transaction;

public sealed interface TransactionContext permits Transaction {
}
