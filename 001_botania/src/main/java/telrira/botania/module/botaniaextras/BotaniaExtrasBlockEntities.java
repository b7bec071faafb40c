/*
 * Holds the module's block entity types as static constants, each built from a block entity
 * constructor and the blocks allowed to carry it; BotaniaExtrasModule registers them and each
 * block entity class passes its type to its superclass.
 */
package telrira.botania.module.botaniaextras;

import net.minecraft.world.level.block.entity.BlockEntityType;

import telrira.botania.module.botaniaextras.block.DendricSuffuserBlockEntity;
import telrira.botania.module.botaniaextras.block.FrozenStarBlockEntity;
import telrira.botania.module.botaniaextras.block.ItemPlatformBlockEntity;

/**
 * Block entity types of the Botania Extras module.
 */
public final class BotaniaExtrasBlockEntities {
    public static final BlockEntityType<FrozenStarBlockEntity> FROZEN_STAR = new BlockEntityType<>(FrozenStarBlockEntity::new);
    /**
     * Reading BotaniaExtrasBlocks' fields here makes that class initialise first; all three item
     * platform blocks share this one type.
     */
    public static final BlockEntityType<ItemPlatformBlockEntity> ITEM_PLATFORM = new BlockEntityType<>(ItemPlatformBlockEntity::new,
            BotaniaExtrasBlocks.manasteelItemPlatform, BotaniaExtrasBlocks.terrasteelItemPlatform, BotaniaExtrasBlocks.elementiumItemPlatform);
    public static final BlockEntityType<DendricSuffuserBlockEntity> DENDRIC_SUFFUSER = new BlockEntityType<>(DendricSuffuserBlockEntity::new,
            BotaniaExtrasBlocks.dendricSuffuser);

    private BotaniaExtrasBlockEntities() {
    }
}
