package telrira.botania.mixin;

import java.util.Optional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootTable;

/** Sets what a block built without an id takes from its id once it has one. */
@Mixin(BlockBehaviour.class)
public interface BlockBehaviourLazyAccessor {
    @Mutable
    @Accessor("drops")
    void botania$setDrops(Optional<ResourceKey<LootTable>> drops);

    @Mutable
    @Accessor("descriptionId")
    void botania$setDescriptionId(String descriptionId);
}
