/*
 * Block entity of the dendric suffuser, bound to the DENDRIC_SUFFUSER type; the nested record ties
 * one suffuser to the wand HUD interface.
 */
package telrira.botania.module.botaniaextras.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import telrira.botania.api.block.WandHUD;
import telrira.botania.module.botaniaextras.BotaniaExtrasBlockEntities;

public class DendricSuffuserBlockEntity extends BlockEntity {
    public DendricSuffuserBlockEntity(BlockPos pos, BlockState state) {
        super(BotaniaExtrasBlockEntities.DENDRIC_SUFFUSER, pos, state);
    }

    /** What the wand shows for the suffuser. */
    public record WandHud(DendricSuffuserBlockEntity suffuser) implements WandHUD {
    }
}
