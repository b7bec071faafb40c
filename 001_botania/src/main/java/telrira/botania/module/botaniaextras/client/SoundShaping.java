package telrira.botania.module.botaniaextras.client;

import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

/**
 * Changes sounds played near the flowers that shape them. Those flowers are content of the larger mod that this
 * source does not hold, so no sound is changed.
 */
public final class SoundShaping {
    private SoundShaping() {
    }

    public static void onPlaySound(PlaySoundEvent event) {
    }
}
