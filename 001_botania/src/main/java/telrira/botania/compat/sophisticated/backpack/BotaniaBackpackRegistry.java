/*
 * Creates a block and an item for each active tier inside the module's binding callbacks and keeps
 * them in two EnumMaps. Later mod bus listeners read those maps: one extends the Sophisticated
 * Backpacks block entity type to the new blocks, one registers item, fluid and energy
 * capabilities, and common setup adds dispenser and cauldron behaviours. These listeners see only
 * what the binding callbacks have stored, so they depend on registration running first.
 */
package telrira.botania.compat.sophisticated.backpack;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.DirectionalPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.transfer.EmptyResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.p3pp3rf1y.sophisticatedbackpacks.Config;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlock;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackLinkedStorageResolver;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.IBackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

import telrira.botania.module.ModuleContext;

/**
 * Registers the backpack blocks and items, their item capabilities, and their dispenser and cauldron
 * behaviours.
 */
public final class BotaniaBackpackRegistry {
    // EnumMap, so iteration follows the tier order.
    private static final Map<BotaniaBackpackTier, BackpackBlock> BLOCKS = new EnumMap<>(BotaniaBackpackTier.class);
    /**
     * This map is filled alongside BLOCKS, one item per active tier.
     */
    private static final Map<BotaniaBackpackTier, BackpackItem> ITEMS = new EnumMap<>(BotaniaBackpackTier.class);

    private BotaniaBackpackRegistry() {
    }

    /**
     * Returns a view of the map values, which is empty until the block binding runs.
     */
    public static Collection<BackpackBlock> blocks() {
        return BLOCKS.values();
    }

    public static Collection<BackpackItem> items() {
        return ITEMS.values();
    }

    /**
     * register only queues work; blocks, items and listeners all take effect when the module
     * context and the mod bus invoke them.
     */
    public static void register(ModuleContext ctx) {
        // Only the active tiers are registered.
        ctx.bindBlocks(consumer -> {
            for (BotaniaBackpackTier tier : BotaniaBackpackTier.active()) {
                BackpackBlock block = new BackpackBlock(
                        tier.explosionResistance(), BlockBehaviour.Properties.of());
                BLOCKS.put(tier, block);
                // The registry name is botania:<tier id>, the same id the data generator uses.
                consumer.accept(block, id(tier));
            }
        });
        ctx.bindItems(consumer -> {
            for (BotaniaBackpackTier tier : BotaniaBackpackTier.active()) {
                // The block supplier reads BLOCKS when it is called, not when the item is built,
                // so the item only needs the block to exist by then.
                BackpackItem item = new BackpackItem(
                        tier.slots(), tier.upgradeSlots(),
                        () -> BLOCKS.get(tier),
                        Item.Properties::fireResistant, new Item.Properties());
                ITEMS.put(tier, item);
                consumer.accept(item, id(tier));
            }
        });

        // The Sophisticated Backpacks block entity type is extended to the Botania backpack blocks.
        ctx.modBus().addListener((BlockEntityTypeAddBlocksEvent event) -> event.modify(
                ModBlocks.BACKPACK_TILE_TYPE.get(), BLOCKS.values().toArray(new Block[0])));

        ctx.modBus().addListener(BotaniaBackpackRegistry::registerCapabilities);
        // enqueueWork moves the registration onto the main thread, because the dispenser and
        // cauldron maps are shared.
        ctx.modBus().addListener((FMLCommonSetupEvent event) ->
                event.enqueueWork(BotaniaBackpackRegistry::registerBehaviors));
    }

    private static Identifier id(BotaniaBackpackTier tier) {
        return Identifier.fromNamespaceAndPath("botania", tier.id());
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // This one array is passed to all three capability registrations, so each covers every
        // registered tier.
        Item[] items = ITEMS.values().toArray(new Item[0]);

        // Each handler falls back to an access on the stack itself when none is given.
        event.registerItem(Capabilities.Item.ITEM,
                (stack, access) -> {
                    IBackpackWrapper wrapper = wrapper(stack);
                    // A backpack without a contents id has no inventory yet.
                    ItemAccess resolved = access == null ? ItemAccess.forStack(stack) : access;
                    // An empty contents id gives the shared empty handler instead of a backpack
                    // inventory.
                    return wrapper.getContentsUuid().isEmpty()
                            ? EmptyResourceHandler.instance()
                            : BackpackWrapper.getItemInventoryHandler(resolved);
                },
                items);
        // The fluid capability returns null when the Sophisticated Backpacks server config turns
        // item fluid handling off, or when the wrapper offers no fluid handler.
        event.registerItem(Capabilities.Fluid.ITEM,
                (stack, access) -> {
                    if (!Config.SERVER.itemFluidHandlerEnabled.get()) {
                        return null;
                    }
                    ItemAccess resolved = access == null ? ItemAccess.forStack(stack) : access;
                    return wrapper(stack).getItemFluidHandler(resolved).orElse(null);
                },
                items);
        event.registerItem(Capabilities.Energy.ITEM,
                (stack, access) -> {
                    ItemAccess resolved = access == null ? ItemAccess.forStack(stack) : access;
                    // The energy handler is resolved from the access alone, with no wrapper
                    // lookup.
                    return BackpackWrapper.getItemEnergyHandler(resolved).orElse(null);
                },
                items);
    }

    /** The linked host's wrapper where one resolves, otherwise the stack's own wrapper. */
    private static IBackpackWrapper wrapper(ItemStack stack) {
        // A linked host, when one resolves, is used in place of the stack's own contents.
        return BackpackLinkedStorageResolver.resolveServerCanonicalHost(stack)
                .orElseGet(() -> BackpackWrapper.fromStack(stack));
    }

    private static void registerBehaviors() {
        for (BackpackItem item : ITEMS.values()) {
            DispenserBlock.registerBehavior(item, new Dispense());
            // Registering in the water cauldron map makes a water cauldron run Wash when a
            // backpack is used on it.
            CauldronInteractions.WATER.put(item, new Wash());
        }
    }

    /** Dispensing places the backpack in front of the dispenser. */
    private static final class Dispense extends OptionalDispenseItemBehavior {
        @Override
        protected ItemStack execute(BlockSource source, ItemStack stack) {
            // Success starts false, so a non-backpack stack reports a failed dispense.
            this.setSuccess(false);
            if (stack.getItem() instanceof BackpackItem backpackItem) {
                Direction facing = source.state().getValue(DispenserBlock.FACING);
                BlockPos pos = source.pos().relative(facing);
                // If the cell below the target is empty, the placement is against the dispenser
                // side; otherwise it is against the floor. For example, a dispenser facing east
                // over air places against west.
                Direction against = source.level().isEmptyBlock(pos.below())
                        ? facing.getOpposite() : Direction.UP;
                // An up or down dispenser has no horizontal opposite, so NORTH is used instead.
                Direction direction = facing.getAxis() == Direction.Axis.Y
                        ? Direction.NORTH : facing.getOpposite();
                // Placement runs with no player, and the dispense counts as a success only when
                // tryPlace consumes the action.
                this.setSuccess(backpackItem.tryPlace(
                        null, direction,
                        new DirectionalPlaceContext(source.level(), pos, facing,
                                stack, against)
                ).consumesAction());
            }
            // The method returns the stack instance it was given.
            return stack;
        }
    }

    /** A cauldron takes one level per backpack and restores the default tints. */
    private static final class Wash implements CauldronInteraction {
        @Override
        public InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, ItemStack stack) {
            IBackpackWrapper wrapper = BackpackWrapper.fromStack(stack);
            // An already-default backpack fails, so the cauldron keeps its water.
            if (isDefault(wrapper)) {
                return InteractionResult.FAIL;
            }
            // Only the server changes the colours and drains one level, but both sides return
            // SUCCESS.
            if (!level.isClientSide()) {
                wrapper.setColors(BackpackColors.DEFAULT_MAIN, BackpackColors.DEFAULT_ACCENT);
                LayeredCauldronBlock.lowerFillLevel(state, level, pos);
            }
            return InteractionResult.SUCCESS;
        }

        private static boolean isDefault(IStorageWrapper wrapper) {
            // Both colours must equal the defaults; a change to either one makes the backpack
            // washable.
            return wrapper.getAccentColor() == BackpackColors.DEFAULT_ACCENT
                    && wrapper.getMainColor() == BackpackColors.DEFAULT_MAIN;
        }
    }
}
