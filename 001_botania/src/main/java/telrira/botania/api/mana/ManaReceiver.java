package telrira.botania.api.mana;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * A block that takes mana from bursts and sparks, as exposed through {@code BotaniaCapabilities.MANA_RECEIVER}.
 */
public interface ManaReceiver {
    Level getManaReceiverLevel();

    BlockPos getManaReceiverPos();

    int getCurrentMana();

    boolean isFull();

    /** Adds the given amount; a negative amount removes mana. */
    void receiveMana(int mana);

    boolean canReceiveManaFromBursts();
}
