/*
 * A client-to-server packet asking for a recipe's ingredients to be moved from the player's
 * inventory and storage into a station upgrade. The handler validates the menu, kind, upgrade and
 * recipe, builds the needs, and runs plan twice. The first run counts current station contents as
 * available, to confirm the recipe is feasible. The second runs after managed, non-kept station
 * slots have been emptied back to the player, against the sources only. The planned amounts are
 * then removed from the source slots and returned if any removal comes up short; otherwise the
 * planned stacks are written into the station.
 */
package telrira.botania.compat.sophisticated.transfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerBase;
import net.p3pp3rf1y.sophisticatedcore.util.InventoryHelper;

import telrira.botania.compat.sophisticated.UpgradeSlots;

public record StationTransferPayload(int containerId, int kind, Identifier recipeId, Identifier preferred, boolean max) implements CustomPacketPayload {

    /**
     * kind carries a StationKind ordinal, decoded through StationKind.byId.
     */
    public static final Type<StationTransferPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("botania", "station_transfer"));

    /**
     * The field order in this codec defines the wire format on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StationTransferPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, StationTransferPayload::containerId,
            ByteBufCodecs.VAR_INT, StationTransferPayload::kind,
            Identifier.STREAM_CODEC, StationTransferPayload::recipeId,
            Identifier.STREAM_CODEC, StationTransferPayload::preferred,
            ByteBufCodecs.BOOL, StationTransferPayload::max,
            StationTransferPayload::new
    );

    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(TYPE, STREAM_CODEC, StationTransferPayload::handle);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(StationTransferPayload payload, IPayloadContext context) {
        // Only a server player can act on the request; any other context does nothing.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        payload.apply(player);
    }

    private void apply(ServerPlayer player) {
        // The packet must name the menu that is open right now, so a request arriving after the
        // menu changed is dropped.
        if (!(player.containerMenu instanceof StorageContainerMenuBase<?> menu)
                || menu.containerId != containerId || !menu.stillValid(player)) {
            return;
        }

        StationKind stationKind = StationKind.byId(kind);
        if (stationKind == null) {
            return;
        }
        Optional<UpgradeContainerBase<?, ?>> container = StationTransfer.find(menu, stationKind);
        if (container.isEmpty()) {
            notify(player, stationKind.missingUpgradeKey());
            return;
        }
        Optional<RecipeHolder<?>> holder = player.level().recipeAccess().byKey(ResourceKey.create(Registries.RECIPE, recipeId));
        if (holder.isEmpty() || !stationKind.acceptsRecipe(holder.get().value())) {
            notify(player, "gui.botania.sophisticated.transfer.invalid");
            return;
        }

        // An unknown preferred id becomes AIR, which means needs adds no preferred brewery
        // container.
        Item preferredItem = BuiltInRegistries.ITEM.getOptional(preferred).orElse(Items.AIR);
        List<StationTransfer.Need> needs = StationTransfer.needs(stationKind, holder.get().value(), preferredItem);
        if (needs == null) {
            notify(player, "gui.botania.sophisticated.transfer.invalid");
            return;
        }
        // Multiple rounds apply only to the elven portal, so the client's max flag has no effect
        // at other stations.
        boolean multi = stationKind == StationKind.ELVEN_PORTAL;
        UpgradeSlots target = StationTransfer.inventory(container.get());
        boolean[] managed = StationTransfer.managed(stationKind, needs, target.getSlots());
        List<Slot> sources = StationTransfer.sources(menu, player);

        // This feasibility check counts station contents as available, so a failure here leaves
        // every inventory untouched.
        StationTransfer.Plan check = StationTransfer.plan(needs, StationTransfer.snapshot(sources), target, multi, max, true, managed);
        if (!check.ok()) {
            notify(player, "gui.botania.sophisticated.transfer.missing");
            return;
        }

        // Managed slots that are not kept are emptied through giveBack. The returned items may
        // land in source slots, which is why the sources are snapshotted again below.
        for (int i = 0; i < target.getSlots(); i++) {
            ItemStack existing = target.getStackInSlot(i);
            if (managed[i] && !check.kept()[i] && !existing.isEmpty()) {
                target.setStackInSlot(i, ItemStack.EMPTY);
                giveBack(menu, player, existing.copy());
            }
        }

        // Planned against the refreshed sources only, so takes now lines up exactly with the
        // sources list.
        StationTransfer.Plan plan = StationTransfer.plan(needs, StationTransfer.snapshot(sources), target, multi, max, false, managed);
        if (!plan.ok()) {
            notify(player, "gui.botania.sophisticated.transfer.missing");
            return;
        }

        List<ItemStack> removed = new ArrayList<>();
        boolean complete = true;
        for (int i = 0; i < sources.size() && complete; i++) {
            int amount = plan.takes()[i];
            if (amount > 0) {
                Slot slot = sources.get(i);
                // If a slot refuses pickup, taken is empty, its count 0 differs from amount, and
                // the loop stops as incomplete.
                ItemStack taken = slot.mayPickup(player) ? slot.remove(amount) : ItemStack.EMPTY;
                if (!taken.isEmpty()) {
                    removed.add(taken);
                    slot.setChanged();
                }
                complete = taken.getCount() == amount;
            }
        }
        if (!complete) {
            // Items that were already removed go back through giveBack, which may place them in
            // different slots than the ones they came from.
            for (ItemStack stack : removed) {
                giveBack(menu, player, stack);
            }
            notify(player, "gui.botania.sophisticated.transfer.missing");
            return;
        }

        // Kept and unmanaged slots are planned as empty, so their existing stacks are never
        // overwritten here.
        for (int i = 0; i < plan.slots().length; i++) {
            if (!plan.slots()[i].isEmpty()) {
                target.setStackInSlot(i, plan.slots()[i].copy());
            }
        }
        menu.broadcastChanges();
    }

    /**
     * Player.getInventory().add shrinks the stack it is given by the amount it stored. The
     * remainder then goes into the storage's upgrade-processing inventory, minus the inserted
     * count, and anything still left is dropped at the player.
     */
    private static void giveBack(StorageContainerMenuBase<?> menu, ServerPlayer player, ItemStack stack) {
        ItemStack rest = stack;
        player.getInventory().add(rest);
        if (!rest.isEmpty()) {
            int inserted = InventoryHelper.insert(menu.getStorageWrapper().getInventoryForUpgradeProcessing(), rest);
            rest = rest.copyWithCount(rest.getCount() - inserted);
        }
        if (!rest.isEmpty()) {
            player.drop(rest, false);
        }
    }

    private static void notify(ServerPlayer player, String key) {
        player.sendOverlayMessage(Component.translatable(key));
    }
}
