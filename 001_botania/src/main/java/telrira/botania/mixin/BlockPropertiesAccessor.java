/*
 * Exposes BlockBehaviour.Properties' id field for reading and writing and its two id-derived
 * getters, so other code can test for a missing id, set one and derive the drops and description
 * id from it.
 */
package telrira.botania.mixin;

import java.util.Optional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootTable;

@Mixin(BlockBehaviour.Properties.class)
public interface BlockPropertiesAccessor {
    /**
     * Once an id is written here, effectiveDrops and effectiveDescriptionId derive their values
     * from it.
     */
    @Accessor("id")
    void botania$setId(ResourceKey<Block> id);

    @Accessor("id")
    ResourceKey<Block> botania$getId();

    @Invoker("effectiveDrops")
    Optional<ResourceKey<LootTable>> botania$effectiveDrops();

    @Invoker("effectiveDescriptionId")
    String botania$effectiveDescriptionId();
}
