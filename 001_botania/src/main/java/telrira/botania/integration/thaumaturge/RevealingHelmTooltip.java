/*
 * Shared tooltip lines for the revealing helmets: a revealing label followed by the vis discount
 * value, both in dark purple and always added in that order.
 */
package telrira.botania.integration.thaumaturge;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

final class RevealingHelmTooltip {
    private RevealingHelmTooltip() {}

    static void add(Consumer<Component> tooltip) {
        tooltip.accept(Component
                .translatable("botania.thaumaturge.revealing")
                .withStyle(ChatFormatting.DARK_PURPLE));

        tooltip.accept(Component
                .translatable("botania.thaumaturge.vis_discount", ThaumaturgeIntegration.VIS_DISCOUNT)
                .withStyle(ChatFormatting.DARK_PURPLE));
    }
}
