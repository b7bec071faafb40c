// Stand-in for Minecraft's SoundEvents: the game's sounds that the mod plays.
package net.minecraft.sounds;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class SoundEvents {
    public static final SoundEvent SMITHING_TABLE_USE = new SoundEvent(Identifier.withDefaultNamespace("block.smithing_table.use"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = direct(new SoundEvent(Identifier.withDefaultNamespace("block.note_block.bass")));

    private SoundEvents() {
    }

    /**
     * This holder is outside any registry, so unwrapKey is empty and no tag matches; the game's
     * holder has a key and tags.
     */
    private static Holder<SoundEvent> direct(SoundEvent sound) {
        return new Holder<>() {
            @Override
            public SoundEvent value() {
                return sound;
            }

            @Override
            public boolean is(TagKey<SoundEvent> tag) {
                return false;
            }

            @Override
            public boolean is(Identifier id) {
                return id.equals(sound.location());
            }

            @Override
            public Optional<ResourceKey<SoundEvent>> unwrapKey() {
                return Optional.empty();
            }
        };
    }
}
