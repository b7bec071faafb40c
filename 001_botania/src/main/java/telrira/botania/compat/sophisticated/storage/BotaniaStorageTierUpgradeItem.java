/*
 * Item that, used on a barrel, chest or tank one tier below its target, turns that block into the
 * target tier's version and keeps its contents. onItemUseFirst sorts the clicked block. Tanks go
 * to upgradeTank, while barrels and chests must pass tier, linking, open-state and item-count
 * checks before going to upgradeSingle or upgradeDouble. Both of those rebuild each block through
 * replace, which saves the old block entity's data, loads it into a fresh entity for the converted
 * state, places both, and resizes inventory and upgrade slots. The client returns after the tier
 * check, and only a ServerLevel changes the world.
 */
package telrira.botania.compat.sophisticated.storage;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;
import net.p3pp3rf1y.sophisticatedcore.util.ValueIOHelper;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.ChestBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockBase;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlock;
import net.p3pp3rf1y.sophisticatedstorage.block.TankBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.block.WoodStorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

import telrira.botania.api.BotaniaAPI;
import telrira.botania.compat.sophisticated.SophisticatedOptional;

public class BotaniaStorageTierUpgradeItem extends Item {
    /**
     * Tier this item upgrades into; the clicked block must be of target.previous(), or of a base
     * tier when previous() is null.
     */
    private final BotaniaStorageTier target;

    public BotaniaStorageTierUpgradeItem(BotaniaStorageTier target) {
        super(properties(target));
        this.target = target;
    }

    /**
     * Marks the item fire resistant only when the target tier asks for it.
     */
    private static Properties properties(BotaniaStorageTier target) {
        var properties = new Properties();
        return target.fireResistant() ? properties.fireResistant() : properties;
    }

    public BotaniaStorageTier target() {
        return target;
    }

    /**
     * Adds a gray general line and, for the first tier when ATM tiers are on, an aqua line, ahead
     * of the default tooltip lines.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        tooltipAdder.accept(Component.translatable(getDescriptionId() + ".tooltip").withStyle(ChatFormatting.GRAY));
        if (target.previous() == null && SophisticatedOptional.atmTiers()) {
            tooltipAdder.accept(Component.translatable(getDescriptionId() + ".tooltip.atm").withStyle(ChatFormatting.AQUA));
        }
        super.appendHoverText(stack, context, display, tooltipAdder, tooltipFlag);
    }

    /**
     * Returns PASS for blocks this item does not handle, FAIL for a wrong tier, a refused linked
     * storage or too few items, and SUCCESS once the block is replaced or the client has passed
     * the tier check.
     */
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        if (block instanceof TankBlock source) {
            return upgradeTank(stack, context, pos, source);
        }
        // Blocks other than tanks, barrels and chests keep their normal interaction.
        if (!(block instanceof BarrelBlock) && !(block instanceof ChestBlock)) return InteractionResult.PASS;

        Player player = context.getPlayer();
        if (!isSource(block)) {
            // The message is sent only from the server side, while both sides return FAIL.
            if (!level.isClientSide() && player != null) {
                player.sendOverlayMessage(Component.translatable("message.botania.storage_tier_upgrade.wrong_tier",
                        Component.translatable("botania.sophisticated.tier." + sourceTierKey())));
            }
            return InteractionResult.FAIL;
        }
        // The client stops here with SUCCESS; everything below changes the world and runs only on
        // the server.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (!(blockEntity instanceof StorageBlockEntity storage)) return InteractionResult.PASS;

        // For a double chest the upgrade check is asked of the main half when one is reported,
        // since upgradeDouble gives that half the doubled slot count.
        StorageBlockEntity authority = storage;
        if (storage instanceof ChestBlockEntity chest && chest.getMainChestBlockEntity() != null) {
            authority = chest.getMainChestBlockEntity();
        }
        if (!authority.canUpgradeStorageTier(serverLevel)) {
            if (player != null) {
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 1F, 0.7F);
                player.sendOverlayMessage(Component.translatable("message.botania.storage_tier_upgrade.linked_main_only"));
            }
            return InteractionResult.FAIL;
        }
        // Open storages and packed wood storages give PASS, so nothing is consumed and no message
        // is shown.
        if (isBlocked(storage)) return InteractionResult.PASS;
        // A double chest costs one item per half: TYPE LEFT or RIGHT needs 2, SINGLE needs 1.
        boolean doubleChest = block instanceof ChestBlock && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE;
        int required = doubleChest ? 2 : 1;
        // Players with instabuild, as in creative mode, skip the count check and keep their items.
        boolean creative = player != null && player.getAbilities().instabuild;
        if (!creative && stack.getCount() < required) {
            if (player != null) {
                player.sendOverlayMessage(Component.translatable("message.botania.storage_tier_upgrade.count", required, stack.getHoverName()));
            }
            return InteractionResult.FAIL;
        }
        // A double chest whose entity is not a ChestBlockEntity fails the pattern test, making
        // upgraded false.
        boolean upgraded = doubleChest
                ? storage instanceof ChestBlockEntity chest && upgradeDouble(serverLevel, pos, state, chest)
                : upgradeSingle(serverLevel, pos, state, storage);
        if (!upgraded) return InteractionResult.PASS;

        level.playSound(null, pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 0.8F, 1.0F);
        // Removes required items, so upgrading a double chest with a stack of 5 leaves 3.
        if (!creative) stack.shrink(required);
        return InteractionResult.SUCCESS;
    }

    /**
     * Tanks pass the same tier check as barrels and chests, then change tier in place through
     * changeTier instead of being replaced. One item is used unless the player has instabuild, and
     * it is also used when there is no player.
     */
    private InteractionResult upgradeTank(ItemStack stack, UseOnContext context, BlockPos pos, TankBlock source) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        if (!isSource(source)) {
            if (!level.isClientSide() && player != null) {
                player.sendOverlayMessage(Component.translatable("message.botania.storage_tier_upgrade.wrong_tier",
                        Component.translatable("botania.sophisticated.tier." + sourceTierKey())));
            }
            return InteractionResult.FAIL;
        }
        if (!(level instanceof ServerLevel)) return InteractionResult.SUCCESS;
        if (!(level.getBlockEntity(pos) instanceof TankBlockEntity tank)) return InteractionResult.PASS;
        TankBlock targetBlock = BotaniaStorageRegistry.tank(target);
        // If canChangeTier or changeTier refuses, FAIL returns before any item is used.
        if (!tank.canChangeTier(targetBlock.getTier()) || !tank.changeTier(targetBlock)) return InteractionResult.FAIL;

        level.playSound(null, pos, SoundEvents.SMITHING_TABLE_USE, SoundSource.BLOCKS, 0.8F, 1.0F);
        if (player == null || !player.getAbilities().instabuild) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }

    /**
     * Suffix of the translation key for the tier named in the wrong-tier message.
     */
    private String sourceTierKey() {
        // with ATM tiers the first tier accepts netherite or unobtainium storages
        return target.previous() == null && SophisticatedOptional.atmTiers() ? "netherite_or_unobtainium" : target.previousId();
    }

    /**
     * A Botania-tier block qualifies only when its tier equals target.previous(). Any other block
     * qualifies only for the first tier, and only if it is a base-tier block. Example: a netherite
     * chest is a source for the first tier but not for later ones.
     */
    private boolean isSource(Block block) {
        var tier = BotaniaStorageRegistry.tierOf(block);
        if (tier != null) return tier == target.previous();
        return target.previous() == null && isBaseTier(block);
    }

    /**
     * Netherite barrel, chest and tank are base tiers; the unobtainium barrel and chest count only
     * when ATM tiers are on and are found by registry id.
     */
    private static boolean isBaseTier(Block block) {
        if (block == ModBlocks.NETHERITE_BARREL.get()
                || block == ModBlocks.NETHERITE_CHEST.get()
                || block == ModBlocks.NETHERITE_TANK.get()) {
            return true;
        }
        return SophisticatedOptional.atmTiers()
                && (isRegistered("sophisticatedatm:unobtainium_barrel", block)
                || isRegistered("sophisticatedatm:unobtainium_chest", block));
    }

    /**
     * An id that does not parse, or has no registered block, gives false.
     */
    private static boolean isRegistered(String id, Block block) {
        Identifier key = Identifier.tryParse(id);
        if (key == null) return false;
        Optional<Block> registered = BuiltInRegistries.BLOCK.getOptional(key);
        return registered.isPresent() && registered.get() == block;
    }

    /**
     * The caller only passes barrels or chests, so every block that is not a barrel maps to the
     * target tier's chest.
     */
    private StorageBlockBase targetBlock(Block source) {
        return source instanceof BarrelBlock ? BotaniaStorageRegistry.barrel(target) : BotaniaStorageRegistry.chest(target);
    }

    private static boolean isBlocked(StorageBlockEntity storage) {
        return storage.isOpen() || storage instanceof WoodStorageBlockEntity wood && wood.isPacked();
    }

    /**
     * Replaces one barrel or single chest with the target block, sized by that block's slot
     * counts, and reports success.
     */
    private boolean upgradeSingle(ServerLevel level, BlockPos pos, BlockState state, StorageBlockEntity storage) {
        StorageBlockBase block = targetBlock(state.getBlock());
        StorageBlockEntity result = replace(level, pos, storage, convert(state, block), block.getNumberOfInventorySlots(), block.getNumberOfUpgradeSlots());
        // replace leaves the fresh entity flagged as being upgraded; clearing the flag here ends
        // the upgrade.
        result.setBeingUpgraded(false);
        return true;
    }

    /**
     * Upgrades both halves of a double chest together. The other half must be a connected,
     * non-single, source-tier chest that is neither open nor packed, or false is returned before
     * anything changes.
     */
    private boolean upgradeDouble(ServerLevel level, BlockPos pos, BlockState state, ChestBlockEntity clicked) {
        BlockPos otherPos = pos.relative(ChestBlock.getConnectedDirection(state));
        BlockState otherState = level.getBlockState(otherPos);
        if (!(otherState.getBlock() instanceof ChestBlock) || !isSource(otherState.getBlock())
                || otherState.getValue(ChestBlock.TYPE) == ChestType.SINGLE) return false;
        if (!(level.getBlockEntity(otherPos) instanceof ChestBlockEntity other) || isBlocked(other)) return false;

        StorageBlockBase block = BotaniaStorageRegistry.chest(target);
        // Read before replace discards the clicked entity.
        boolean clickedIsMain = clicked.isMainChest();
        int single = block.getNumberOfInventorySlots();
        int upgrades = block.getNumberOfUpgradeSlots();
        BlockState clickedState = convert(state, block);
        BlockState otherTargetState = convert(otherState, block);
        // Both old halves are marked before the first replace, so the second half is already
        // flagged while its partner is removed and placed again.
        clicked.setBeingUpgraded(true);
        other.setBeingUpgraded(true);
        // The main half receives twice one chest's slots and the other half the single count; with
        // 27 slots per chest the main half gets 54 and the other 27.
        StorageBlockEntity newClicked = replace(level, pos, clicked, clickedState, clickedIsMain ? single * 2 : single, upgrades);
        StorageBlockEntity newOther = replace(level, otherPos, other, otherTargetState, clickedIsMain ? single : single * 2, upgrades);
        newClicked.setBeingUpgraded(false);
        newOther.setBeingUpgraded(false);
        // Refreshes the neighbour shapes around the second half once both halves are at the new
        // tier.
        otherTargetState.updateNeighbourShapes(level, otherPos, Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
        // Calls changeSlots on the new main half with its own inventory size.
        if ((clickedIsMain ? newClicked : newOther) instanceof ChestBlockEntity main) {
            main.changeSlots(main.getStorageWrapper().getInventoryHandler().size());
        }
        return true;
    }

    /**
     * Swaps the block and its entity at pos. The old entity's data is saved to a tag and loaded
     * into a fresh entity for newState before the old block is removed, so the contents carry
     * over. Linked storages are resized through completePrimaryLinkedStorageTierUpgrade, with a
     * warning logged if it fails; other storages change size by the gap between the target counts
     * and their current counts.
     */
    private static StorageBlockEntity replace(ServerLevel level, BlockPos pos, StorageBlockEntity old, BlockState newState, int inventorySlots, int upgradeSlots) {
        CompoundTag data = ValueIOHelper.collectOutputToTag(level.registryAccess(), old::saveAdditional);
        StorageBlockEntity fresh = ((StorageBlockBase) newState.getBlock()).newBlockEntity(pos, newState);
        // Set before loading, so the fresh entity reads the old data while in upgrade mode.
        fresh.setBeingUpgraded(true);
        fresh.loadAdditional(ValueIOHelper.inputFromCompoundTag(level.registryAccess(), data));
        if (fresh instanceof WoodStorageBlockEntity wood) BotaniaStorageStacks.applyDefaultWood(wood);
        // The old entity is flagged and its menus closed before the entity and then the block are
        // removed, which clears the position before setBlock places the new state.
        old.setBeingUpgraded(true);
        old.closeMenusForThisBlock();
        level.removeBlockEntity(pos);
        level.removeBlock(pos, false);
        level.setBlock(pos, newState, Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
        level.setBlockEntity(fresh);
        if (fresh.isLinkedStorage()) {
            if (!fresh.completePrimaryLinkedStorageTierUpgrade(level, inventorySlots, upgradeSlots)) {
                BotaniaAPI.LOGGER.warn("Could not update the linked storage at {} after a tier upgrade", pos);
            }
        } else {
            // If the loaded data gives 54 inventory slots and the target needs 81, the delta is
            // 27.
            int inventoryDelta = inventorySlots - fresh.getStorageWrapper().getInventoryHandler().size();
            fresh.changeStorageSize(inventoryDelta, upgradeSlots - fresh.getStorageWrapper().getUpgradeHandler().size());
        }
        fresh.setChanged();
        level.sendBlockUpdated(pos, newState, newState, Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
        return fresh;
    }

    /**
     * Starts from the target's default state and copies each property the target also has, except
     * BarrelBlock.OPEN, which stays at its default. Properties the target lacks are dropped.
     */
    private static BlockState convert(BlockState from, StorageBlockBase block) {
        BlockState result = block.defaultBlockState();
        for (Property<?> property : from.getProperties()) {
            if (property == BarrelBlock.OPEN || !result.hasProperty(property)) continue;
            result = copy(from, result, property);
        }
        return result;
    }

    /**
     * The type parameter T ties the property to its value so that setValue compiles.
     */
    private static <T extends Comparable<T>> BlockState copy(BlockState from, BlockState to, Property<T> property) {
        return to.setValue(property, from.getValue(property));
    }
}
