// Stand-in for Curios' CuriosApi: the curio inventory of each living entity, kept as long as the entity is.
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    /** The curio slots each entity gets here; Curios sizes them from its slot data. */
    private static final int SLOTS = 8;
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());

    private CuriosApi() {
    }

    /** Without Curios in the mod list this class would not be there: the call fails as it would in the game. */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (ModList.get() == null || !ModList.get().isLoaded("curios")) {
            throw new NoClassDefFoundError("top/theillusivec4/curios/api/CuriosApi");
        }
        return Optional.of(INVENTORIES.computeIfAbsent(entity, key -> {
            IItemHandlerModifiable slots = new ItemStackHandler(SLOTS);
            return () -> slots;
        }));
    }
}
