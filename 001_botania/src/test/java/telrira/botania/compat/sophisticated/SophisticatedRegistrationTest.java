/*
 * Checks what the Sophisticated integration registers when Sophisticated Core, Backpacks and
 * Storage are loaded together with a custom common config. The registration test covers data
 * component ids, upgrade items, upgrade container types, the creative section, and the mana
 * capabilities on backpack and barrel block entities. A second test installs upgrades into a
 * backpack to show that the per-storage limits from the same config are enforced by the upgrade
 * handler.
 */
package telrira.botania.compat.sophisticated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerRegistry;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedstorage.block.BarrelBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

import telrira.botania.api.BotaniaCapabilities;
import telrira.botania.registry.BotaniaCreativeSections;

class SophisticatedRegistrationTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        // Storage is loaded but switched off; only one Mana Pile per storage.
        SophisticatedTestKit.start(game, """
                [integrations.sophisticated]
                pileMaxPerStorage = 1
                [integrations.sophisticated.storage]
                enabled = false
                """, "sophisticatedcore", "sophisticatedbackpacks", "sophisticatedstorage", "masterfulbotany");
    }

    @Test
    void registersComponentsUpgradesContainerTypesSectionAndCapabilities() {
        // Each component must be registered under the id the integration builds from the given
        // path.
        Map<DataComponentType<?>, String> components = Map.of(SophisticatedComponents.MANA, "upgrade_mana",
                SophisticatedComponents.STATION, "station_state", SophisticatedComponents.PILE_DISCHARGE, "pile_discharge",
                SophisticatedComponents.PILE_INFUSION, "pile_infusion", SophisticatedComponents.PILE_INFUSED, "pile_infused");
        components.forEach((type, path) -> assertEquals(SophisticatedItems.id(path), BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)));

        // Masterful Botany is loaded, so the alfsteel tier is there, saturating the int range.
        var alfsteel = assertInstanceOf(BotaniaStackUpgradeItem.class, BuiltInRegistries.ITEM.getValue(SophisticatedItems.id(SophisticatedItems.ALFSTEEL_STACK)));
        assertEquals(Integer.MAX_VALUE, alfsteel.getStackSizeMultiplier());
        // The link upgrade registered under its id must be the very item the field holds.
        assertEquals(SophisticatedItems.MANA_LINK_UPGRADE, BuiltInRegistries.ITEM.getValue(SophisticatedItems.id(SophisticatedItems.MANA_LINK)));

        // Each of the three station upgrades maps to its own container type.
        assertEquals(Optional.of(ManaPileUpgradeContainer.TYPE), UpgradeContainerRegistry.getContainerType(SophisticatedItems.id(SophisticatedItems.MANA_PILE)));
        assertEquals(Optional.of(TerraPlateUpgradeContainer.TYPE), UpgradeContainerRegistry.getContainerType(SophisticatedItems.id(SophisticatedItems.TERRA_PLATE)));
        assertEquals(Optional.of(BreweryUpgradeContainer.TYPE), UpgradeContainerRegistry.getContainerType(SophisticatedItems.id(SophisticatedItems.BREWERY)));

        // The section lists the bound upgrades and backpacks; the storage items stay out while Storage is switched off.
        var section = BotaniaCreativeSections.activeSections().stream().filter(s -> s.id().equals("sophisticated")).findFirst().orElseThrow();
        assertTrue(section.icon().is(SophisticatedItems.MANA_PILE_UPGRADE));
        // fill pushes each stack of the section into this list through the consumer.
        List<ItemStack> shown = new ArrayList<>();
        section.fill(shown::add);
        assertTrue(shown.stream().anyMatch(stack -> stack.is(alfsteel)));
        // Every listed stack is an upgrade or a backpack; the supplier prints the whole list if
        // the check fails.
        assertTrue(shown.stream().allMatch(stack -> stack.getItem() instanceof UpgradeItemBase<?> || stack.getItem() instanceof BackpackItem), shown::toString);

        // The mana receiver is there for placed backpacks and, since the mod is loaded, for storages too.
        assertInstanceOf(StorageManaReceiver.class, BotaniaCapabilities.MANA_RECEIVER.getCapability(new BackpackBlockEntity(new BlockPos(0, 64, 0), Blocks.AIR.defaultBlockState()), null));
        // The barrel's spark capability is answered by the same receiver class as the backpack's
        // mana receiver.
        assertInstanceOf(StorageManaReceiver.class, BotaniaCapabilities.SPARK_ATTACHABLE.getCapability(new BarrelBlockEntity(new BlockPos(0, 64, 0), ModBlocks.NETHERITE_BARREL.get().defaultBlockState()), null));
    }

    @Test
    void perStorageLimitsComeFromTheConfig() {
        // The pile goes into upgrade slot 0 and the link into slot 1.
        ItemStack bag = SophisticatedTestKit.backpack(new Player(new Level(false, RegistryAccess.EMPTY)), 0,
                new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE), new ItemStack(SophisticatedItems.MANA_LINK_UPGRADE));
        UpgradeHandler upgrades = BackpackWrapper.fromStack(bag).getUpgradeHandler();
        // With pileMaxPerStorage 1 a second pile in slot 2 is refused, and a second link is
        // refused as well.
        assertFalse(upgrades.setStackInSlot(2, new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE)));
        assertFalse(upgrades.setStackInSlot(2, new ItemStack(SophisticatedItems.MANA_LINK_UPGRADE)));
        // A runic altar upgrade is accepted in that same slot 2, so the refusals above come from
        // the kind of upgrade, not from the slot.
        assertTrue(upgrades.setStackInSlot(2, new ItemStack(SophisticatedItems.RUNIC_ALTAR_UPGRADE)));
        // Stack upgrades have no per-storage limit.
        assertTrue(upgrades.setStackInSlot(3, new ItemStack(SophisticatedItems.MANASTEEL_STACK_UPGRADE)));
        // A second manasteel stack upgrade still goes in.
        assertTrue(upgrades.setStackInSlot(4, new ItemStack(SophisticatedItems.MANASTEEL_STACK_UPGRADE)));
    }
}
