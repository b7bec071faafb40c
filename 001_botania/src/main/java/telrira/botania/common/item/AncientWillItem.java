package telrira.botania.common.item;

import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

import telrira.botania.api.item.AncientWillContainer;

/**
 * One of the six ancient wills; crafted onto a helm that carries wills, it adds its type there.
 */
public class AncientWillItem extends Item {
    @Nullable
    public final AncientWillContainer.AncientWillType type;

    public AncientWillItem(Properties props) {
        this(null, props);
    }

    public AncientWillItem(@Nullable AncientWillContainer.AncientWillType type, Properties props) {
        super(props);
        this.type = type;
    }
}
