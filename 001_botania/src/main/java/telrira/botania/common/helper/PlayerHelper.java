package telrira.botania.common.helper;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;

public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** A player with a person behind it: not null and not a fake player that a machine acts through. */
    public static boolean isTruePlayer(@Nullable Player player) {
        return player != null && !(player instanceof FakePlayer);
    }
}
