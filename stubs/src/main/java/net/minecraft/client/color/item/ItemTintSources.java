// Stand-in for Minecraft's ItemTintSources: the tint source types by id, and the codec that writes a tint source with its type id.
package net.minecraft.client.color.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ItemTintSources {
    /** Filled as the tint source types are registered. */
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemTintSource>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    public static final Codec<ItemTintSource> CODEC = ID_MAPPER.codec(Identifier.CODEC).dispatch("type", ItemTintSource::type, codec -> codec);

    private ItemTintSources() {
    }
}
