/*
 * Item whose glint depends on a flag fixed at construction: deathly stacks render with the
 * enchantment foil. Every stack shows a gray translated description line.
 */
package telrira.botania.module.botaniaextras.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class LotusRemnantItem extends Item {
	private final boolean deathly;

	public LotusRemnantItem(boolean deathly, Properties props) {
		super(props);
		this.deathly = deathly;
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		return deathly;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flags) {
		// Added before the super call so it appears ahead of any lines the base class adds.
		lines.accept(Component.translatable("botaniamisc.botania_extras.lotusDesc").withStyle(ChatFormatting.GRAY));
		super.appendHoverText(stack, ctx, display, lines, flags);
	}
}
