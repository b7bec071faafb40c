/*
 * An item class with no overrides, so it acts as a plain item.
 */
package telrira.botania.common.item.material;

import net.minecraft.world.item.Item;

public class MysticalPetalItem extends Item {
    public MysticalPetalItem(Properties props) {
        super(props);
    }
}
