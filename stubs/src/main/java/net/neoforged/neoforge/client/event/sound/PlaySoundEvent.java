// Stand-in for NeoForge's PlaySoundEvent: game-bus event fired when the client is about to play a sound.
package net.neoforged.neoforge.client.event.sound;

import net.neoforged.bus.api.Event;

public class PlaySoundEvent extends Event {
}
