// Stand-in for Minecraft's DataComponents: the game's own component types, registered under minecraft ids.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Each constant is built from its setup and registered when the class loads.
 */
public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
            builder -> builder.persistent(Codec.intRange(1, 99)).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage",
            builder -> builder.persistent(ExtraCodecs.POSITIVE_INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage",
            builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    /**
     * Unlike the game, rarity is not synced here, and an unknown name throws from valueOf instead
     * of failing the decode.
     */
    public static final DataComponentType<Rarity> RARITY = register("rarity",
            builder -> builder.persistent(Codec.STRING.xmap(name -> Rarity.valueOf(name.toUpperCase(java.util.Locale.ROOT)),
                    rarity -> rarity.name().toLowerCase(java.util.Locale.ROOT))));
    /**
     * These and later types, except enchantment_glint_override, get no codecs, so they are never
     * saved or synced; the game saves each of them.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", builder -> builder);
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", builder -> builder);
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", builder -> builder);
    public static final DataComponentType<Identifier> ITEM_MODEL = register("item_model", builder -> builder);
    public static final DataComponentType<ItemLore> LORE = register("lore", builder -> builder);
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override",
            builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
    public static final DataComponentType<Tool> TOOL = register("tool", builder -> builder);
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", builder -> builder);
    public static final DataComponentType<MushroomCow.Variant> MOOSHROOM_VARIANT = register("mooshroom/variant", builder -> builder);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> setup) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name),
                setup.apply(DataComponentType.builder()).build());
    }
}
