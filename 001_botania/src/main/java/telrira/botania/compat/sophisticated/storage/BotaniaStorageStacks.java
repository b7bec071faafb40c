/*
 * Decides how Botania storage stacks and placed storage look and how they are told apart. Stacks
 * and block entities with no wood type and without both a main and an accent color fall back to
 * acacia wood. Creative tab entries are produced per wood type according to Sophisticated
 * Storage's client config. subtypeKey flattens wood, colors and the barrel or chest flag into one
 * comparable string.
 */
package telrira.botania.compat.sophisticated.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.p3pp3rf1y.sophisticatedstorage.Config;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageWrapper;
import net.p3pp3rf1y.sophisticatedstorage.block.WoodStorageBlockBase;
import net.p3pp3rf1y.sophisticatedstorage.block.WoodStorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.item.BarrelBlockItem;
import net.p3pp3rf1y.sophisticatedstorage.item.ChestBlockItem;
import net.p3pp3rf1y.sophisticatedstorage.item.StorageBlockItem;
import net.p3pp3rf1y.sophisticatedstorage.item.WoodStorageBlockItem;
import net.p3pp3rf1y.sophisticatedstorage.util.GenericWoodStorageHelper;

public final class BotaniaStorageStacks {
    /**
     * Fallback wood, used for uncolored storage and for the flat-top barrel creative entry.
     */
    public static final WoodType DEFAULT_WOOD = WoodType.ACACIA;

    private BotaniaStorageStacks() {
    }

    /**
     * A stack that already has a wood type, or has both colors, is left alone. A stack with only
     * one of the two colors still receives acacia.
     */
    public static void applyDefaultWood(ItemStack stack) {
        if (WoodStorageBlockItem.getWoodType(stack).isPresent()) return;
        if (StorageBlockItem.getMainColorFromComponentHolder(stack).isPresent()
                && StorageBlockItem.getAccentColorFromComponentHolder(stack).isPresent()) return;
        WoodStorageBlockItem.setWoodType(stack, DEFAULT_WOOD);
    }

    /**
     * Same rule as the stack version, applied to a placed block through its storage wrapper's
     * color flags.
     */
    public static void applyDefaultWood(WoodStorageBlockEntity entity) {
        StorageWrapper wrapper = entity.getStorageWrapper();
        if (entity.getWoodType().isEmpty() && (!wrapper.hasMainColor() || !wrapper.hasAccentColor())) {
            entity.setWoodType(DEFAULT_WOOD);
        }
    }

    /**
     * Example: with the single-variant client option on, a barrel yields an acacia stack plus an
     * acacia flat-top stack, while a chest yields only the acacia stack.
     */
    public static void addCreativeVariants(CreativeModeTab.Output output, Block block) {
        // If the client config is not loaded, single stays false, so the full custom-texture list
        // is used and the generic woods are skipped.
        boolean configLoaded = Config.CLIENT_SPEC.isLoaded();
        boolean single = configLoaded && Config.CLIENT.showSingleWoodVariantOnly.get();
        for (WoodType wood : woodVariants(configLoaded, single)) {
            output.accept(WoodStorageBlockItem.setWoodType(new ItemStack(block), wood));
        }
        if (block instanceof BarrelBlock) {
            ItemStack flat = WoodStorageBlockItem.setWoodType(new ItemStack(block), DEFAULT_WOOD);
            BarrelBlockItem.setFlatTop(flat, true);
            output.accept(flat);
        }
    }

    private static Collection<WoodType> woodVariants(boolean configLoaded, boolean single) {
        if (single) return List.of(DEFAULT_WOOD);
        // Copies the shared key set so generic woods can be appended without changing it. The
        // contains check keeps each wood type from appearing twice.
        List<WoodType> woods = new ArrayList<>(WoodStorageBlockBase.CUSTOM_TEXTURE_WOOD_TYPES.keySet());
        if (configLoaded && Config.CLIENT.showHigherTierGenericWoodVariants.get()) {
            for (WoodType generic : GenericWoodStorageHelper.getGenericWoodTypes()) {
                if (!woods.contains(generic)) woods.add(generic);
            }
        }
        return woods;
    }

    /**
     * Key format is wood|main|accent, with empty fields when a value is absent, plus a flat or
     * double flag for barrels or chests. For example, a plain acacia barrel gives
     * "acacia|||flat=false".
     */
    public static String subtypeKey(ItemStack stack) {
        StringBuilder key = new StringBuilder();
        key.append(WoodStorageBlockItem.getWoodType(stack).map(WoodType::name).orElse(""));
        key.append('|').append(StorageBlockItem.getMainColorFromComponentHolder(stack).map(String::valueOf).orElse(""));
        key.append('|').append(StorageBlockItem.getAccentColorFromComponentHolder(stack).map(String::valueOf).orElse(""));
        if (stack.getItem() instanceof BarrelBlockItem) {
            key.append("|flat=").append(BarrelBlockItem.isFlatTop(stack));
        } else if (stack.getItem() instanceof ChestBlockItem) {
            key.append("|double=").append(ChestBlockItem.isDoubleChest(stack));
        }
        return key.toString();
    }
}
