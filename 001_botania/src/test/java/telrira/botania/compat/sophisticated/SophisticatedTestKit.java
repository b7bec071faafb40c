package telrira.botania.compat.sophisticated;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.api.mana.ManaItem;
import telrira.botania.xplat.XplatAbstractions;

/** Starts the mod on a server and gives the tests a mana tablet and Botania backpacks holding upgrades. */
final class SophisticatedTestKit {
    static final int TABLET_MAX = 10_000;
    private static final DataComponentType<Integer> TABLET_MANA = DataComponentType.<Integer>builder().persistent(Codec.INT).build();
    /** Holds up to {@link #TABLET_MAX} mana, found through the MANA_ITEM capability like the mod's mana items. */
    static final Item TABLET = new Item(new Item.Properties().stacksTo(1));

    private SophisticatedTestKit() {
    }

    /** Writes the common config, starts the mod with the given mods and adds the tablet's capability in a new capability round. */
    static StandInHost.Started start(Path game, String commonToml, String... mods) throws IOException {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/botania-common.toml"), commonToml);
        StandInHost.Started started = StandInHost.start(Dist.DEDICATED_SERVER, List.of(mods), game);
        started.mods().get(0).getEventBus().addListener((RegisterCapabilitiesEvent event) ->
                event.registerItem(BotaniaCapabilities.MANA_ITEM, (stack, context) -> new TabletMana(stack), TABLET));
        started.post(new RegisterCapabilitiesEvent());
        return started;
    }

    static ItemStack tablet(int mana) {
        ItemStack stack = new ItemStack(TABLET);
        stack.set(TABLET_MANA, mana);
        return stack;
    }

    static int mana(ItemStack stack) {
        return XplatAbstractions.INSTANCE.findManaItem(stack).getMana();
    }

    /** A manasteel backpack with the upgrades installed in order, put in the player's inventory slot. */
    static ItemStack backpack(Player player, int slot, ItemStack... upgrades) {
        ItemStack bag = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", "manasteel_backpack")));
        for (int i = 0; i < upgrades.length; i++) {
            if (!BackpackWrapper.fromStack(bag).getUpgradeHandler().setStackInSlot(i, upgrades[i])) {
                throw new IllegalStateException("Refused " + upgrades[i]);
            }
        }
        player.getInventory().setItem(slot, bag);
        return bag;
    }

    static ManaPileUpgradeItem.Wrapper pile(IStorageWrapper storage) {
        return storage.getUpgradeHandler().getTypeWrappers(ManaPileUpgradeItem.TYPE).get(0);
    }

    static ManaPileUpgradeItem.Wrapper pile(ItemStack bag) {
        return pile(BackpackWrapper.fromStack(bag));
    }

    private record TabletMana(ItemStack stack) implements ManaItem {
        @Override
        public int getMana() {
            return stack.getOrDefault(TABLET_MANA, 0);
        }

        @Override
        public int getMaxMana() {
            return TABLET_MAX;
        }

        @Override
        public void addMana(int mana) {
            stack.set(TABLET_MANA, Math.max(0, Math.min(TABLET_MAX, getMana() + mana)));
        }

        @Override
        public boolean canReceiveManaFromPool(BlockEntity pool) {
            return true;
        }

        @Override
        public boolean canReceiveManaFromItem(ItemStack otherStack) {
            return true;
        }

        @Override
        public boolean canExportManaToPool(BlockEntity pool) {
            return true;
        }

        @Override
        public boolean canExportManaToItem(ItemStack otherStack) {
            return true;
        }

        @Override
        public boolean isNoExport() {
            return false;
        }
    }
}
