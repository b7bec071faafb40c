package telrira.botania.common.item;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/**
 * An item that puts its own stacks into a creative tab instead of its plain default stack.
 */
public interface CustomCreativeTabContents {
    void addToCreativeTab(Item me, CreativeModeTab.Output output);

    /** Lets the item add its own stacks if it can, else adds the item itself. */
    static void addItem(Item item, CreativeModeTab.Output output) {
        if (item instanceof CustomCreativeTabContents custom) {
            custom.addToCreativeTab(item, output);
        } else {
            output.accept(item);
        }
    }
}
