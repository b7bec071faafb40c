/*
 * Holds the Crysanthermum flower's block entity type, which BotaniaExtrasModule registers and
 * CrysanthermumBlockEntity's constructor passes on.
 */
package telrira.botania.module.botaniaextras;

import net.minecraft.world.level.block.entity.BlockEntityType;

import telrira.botania.module.botaniaextras.block.CrysanthermumBlockEntity;

/**
 * Flowers of the Botania Extras module.
 */
public final class BotaniaExtrasFlowers {
    public static final BlockEntityType<CrysanthermumBlockEntity> CRYSANTHERMUM = new BlockEntityType<>(CrysanthermumBlockEntity::new);

    private BotaniaExtrasFlowers() {
    }
}
