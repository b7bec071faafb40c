// Stand-in for Curios' ICuriosItemHandler: a living entity's curio inventory.
package top.theillusivec4.curios.api.type.capability;

import net.neoforged.neoforge.items.IItemHandlerModifiable;

public interface ICuriosItemHandler {
    /** Every curio slot of the entity, holding the stacks it wears. */
    IItemHandlerModifiable getEquippedCurios();
}
