// Stand-in for Minecraft's Item: an item type with the default components its properties set.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentInitializers;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final DataComponentMap components;
    private final boolean fireResistant;
    private final String descriptionId;

    /** Reads the properties' id: without one, this throws. */
    public Item(Properties properties) {
        this.components = properties.components.build();
        this.fireResistant = properties.fireResistant;
        this.descriptionId = properties.effectiveDescriptionId();
        BuiltInRegistries.DATA_COMPONENT_INITIALIZERS.add(properties.id,
                properties.finalizeInitializer(Component.translatable(descriptionId), properties.effectiveModel()));
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** This item in the item registry; its key and tags follow registration and tag binding. */
    public Holder.Reference<Item> builtInRegistryHolder() {
        return (Holder.Reference<Item>) BuiltInRegistries.ITEM.wrapAsHolder(this);
    }

    /** The components every new stack of this item starts with. */
    public DataComponentMap components() {
        return components;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    /** Adds this item's own tooltip lines; the base item adds none. */
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
    }

    /** Whether the stack shows the enchantment glint: as its glint override says, else not (enchantments are not kept here). */
    public boolean isFoil(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
    }

    /** An extra picture under the tooltip lines; the base item has none. */
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        return Optional.empty();
    }

    /** The durability bar shows while the stack is damaged. */
    public boolean isBarVisible(ItemStack stack) {
        return stack.getDamageValue() > 0;
    }

    /** The bar's length in pixels, 13 when undamaged. */
    public int getBarWidth(ItemStack stack) {
        return Math.round(13.0F - stack.getDamageValue() * 13.0F / Math.max(1, stack.getMaxDamage()));
    }

    /** The bar's colour, from green (undamaged) to red. */
    public int getBarColor(ItemStack stack) {
        float left = Math.max(0.0F, (stack.getMaxDamage() - (float) stack.getDamageValue()) / Math.max(1, stack.getMaxDamage()));
        return Mth.hsvToRgb(left / 3.0F, 1.0F, 1.0F);
    }

    /** Called before the clicked block reacts to a use; the base item does nothing. */
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** Where a tooltip is built (the registries and level it may read). */
    public interface TooltipContext {
    }

    /** What an item is built with: its id, default components and whether it survives fire. */
    public static class Properties {
        private static final Function<ResourceKey<Item>, String> ITEM_DESCRIPTION_ID =
                key -> "item." + key.location().getNamespace() + "." + key.location().getPath().replace('/', '.');

        @Nullable
        private ResourceKey<Item> id;
        private Function<ResourceKey<Item>, String> descriptionId = ITEM_DESCRIPTION_ID;
        private final DataComponentMap.Builder components = DataComponentMap.builder()
                .set(DataComponents.MAX_STACK_SIZE, 64)
                .set(DataComponents.LORE, ItemLore.EMPTY)
                .set(DataComponents.RARITY, Rarity.COMMON);
        private boolean fireResistant;

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.set(type, value);
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        /** A damageable item: it stacks to 1 and starts undamaged. */
        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            stacksTo(1);
            return component(DataComponents.DAMAGE, 0);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        /** The item model: the item's own id. */
        public Identifier effectiveModel() {
            return Objects.requireNonNull(id, "Item id not set").location();
        }

        String effectiveDescriptionId() {
            return descriptionId.apply(Objects.requireNonNull(id, "Item id not set"));
        }

        /** Sets the item's name and model among the default components of its registry key. */
        DataComponentInitializers.Initializer<Item> finalizeInitializer(Component name, Identifier model) {
            return components -> components.set(DataComponents.ITEM_NAME, name).set(DataComponents.ITEM_MODEL, model);
        }
    }
}
