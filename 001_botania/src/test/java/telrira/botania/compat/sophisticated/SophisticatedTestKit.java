/*
 * Helpers shared by the Sophisticated tests. start writes the common config file before it boots
 * the host, because the mod reads the config at start-up. The item helpers build tablets and
 * backpacks whose state the tests then read back through the same mana item and upgrade lookups
 * the mod itself uses.
 */
package telrira.botania.compat.sophisticated;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

import telrira.botania.common.item.ManaTabletItem;
import telrira.botania.registry.BotaniaItems;
import telrira.botania.xplat.XplatAbstractions;

/** Starts the mod on a server and gives the tests mana tablets and Botania backpacks holding upgrades. */
final class SophisticatedTestKit {
    /**
     * Holds only static helpers.
     */
    private SophisticatedTestKit() {
    }

    /** Writes the common config and starts the mod with the given mods. */
    static StandInHost.Started start(Path game, String commonToml, String... mods) throws IOException {
        // The config folder must exist first, because Files.writeString does not create parent
        // directories.
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/botania-common.toml"), commonToml);
        // Always boots as a dedicated server, with the given mod ids.
        return StandInHost.start(Dist.DEDICATED_SERVER, List.of(mods), game);
    }

    static ItemStack tablet(int mana) {
        ItemStack stack = new ItemStack(BotaniaItems.manaTablet);
        // Mana goes straight into the tablet's data component.
        stack.set(ManaTabletItem.MANA, mana);
        return stack;
    }

    static int mana(ItemStack stack) {
        // Reads through the platform's mana item lookup rather than the component, so it sees what
        // the mod's own code sees.
        return XplatAbstractions.INSTANCE.findManaItem(stack).getMana();
    }

    /** A manasteel backpack with the upgrades installed in order, put in the player's inventory slot. */
    static ItemStack backpack(Player player, int slot, ItemStack... upgrades) {
        // The manasteel backpack is looked up by id in the item registry.
        ItemStack bag = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", "manasteel_backpack")));
        for (int i = 0; i < upgrades.length; i++) {
            // Upgrades go into slots 0, 1, 2… in argument order. A refused upgrade fails the setup
            // at once instead of leaving a half-built backpack.
            if (!BackpackWrapper.fromStack(bag).getUpgradeHandler().setStackInSlot(i, upgrades[i])) {
                throw new IllegalStateException("Refused " + upgrades[i]);
            }
        }
        // The bag goes into the inventory only after all its upgrades are in.
        player.getInventory().setItem(slot, bag);
        return bag;
    }

    static ManaPileUpgradeItem.Wrapper pile(IStorageWrapper storage) {
        // Returns the first mana pile wrapper; with no pile installed, get(0) on the empty list
        // throws.
        return storage.getUpgradeHandler().getTypeWrappers(ManaPileUpgradeItem.TYPE).get(0);
    }

    static ManaPileUpgradeItem.Wrapper pile(ItemStack bag) {
        return pile(BackpackWrapper.fromStack(bag));
    }
}
