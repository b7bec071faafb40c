// Stand-in for Minecraft's ServerPlayer: a player on the server, with a game mode and the overlay messages sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final List<Component> overlayMessages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** Switches the game mode; creative grants instant building. Returns false if it was already the mode. */
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        getAbilities().instabuild = mode == GameType.CREATIVE;
        return true;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Delivers the message to this player: it is kept, in order, in {@link #overlayMessages()}. */
    @Override
    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /** The overlay messages sent to this player so far. */
    public List<Component> overlayMessages() {
        return Collections.unmodifiableList(overlayMessages);
    }
}
