/*
 * Block entity for the Crysanthermum special flower, bound to the type held in
 * BotaniaExtrasFlowers; the nested record ties one flower to the wand HUD interface.
 */
package telrira.botania.module.botaniaextras.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.api.block.WandHUD;
import telrira.botania.api.block_entity.SpecialFlowerBlockEntity;
import telrira.botania.module.botaniaextras.BotaniaExtrasFlowers;

public class CrysanthermumBlockEntity extends SpecialFlowerBlockEntity {
    public CrysanthermumBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaExtrasFlowers.CRYSANTHERMUM, pos, state);
    }

    /** What the wand shows for the flower. */
    public record WandHud(CrysanthermumBlockEntity flower) implements WandHUD {
    }
}
