/*
 * Tests how Sophisticated storage screens lay out and draw Botania storages, and which chest
 * sprite the renderer picks per tier. The one shared client level is set as the game's level
 * before any test runs. screen() places a block in that level, fills its upgrade slots and opens a
 * screen sized to a 1000 x 1000 window. frame() extracts one render pass into a fresh recorder,
 * and blits() searches that pass for a draw of a given texture.
 */
package telrira.botania.compat.sophisticated.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedstorage.block.StorageBlockEntity;
import net.p3pp3rf1y.sophisticatedstorage.client.render.ChestRenderer;
import net.p3pp3rf1y.sophisticatedstorage.common.gui.StorageContainerMenu;
import net.p3pp3rf1y.sophisticatedstorage.init.ModBlocks;

import telrira.botania.compat.sophisticated.SophisticatedItems;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageRegistry;
import telrira.botania.compat.sophisticated.storage.BotaniaStorageTier;

class StorageScreenMixinsTest {
    @TempDir
    static Path game;
    /**
     * Shared by every screen this class opens, so each test places its blocks at different
     * positions.
     */
    static final ClientLevel LEVEL = new ClientLevel(RegistryAccess.EMPTY);

    @BeforeAll
    static void start() {
        // Starts the client host with Sophisticated Core and Storage loaded in the temporary game
        // folder.
        StandInHost.start(Dist.CLIENT, List.of("sophisticatedcore", "sophisticatedstorage"), game);
        // Set before any screen is built, because the block entities and screens are created in
        // this level.
        Minecraft.getInstance().level = LEVEL;
    }

    /** The screen of a placed storage, with the upgrades installed, in a 1000 x 1000 window. */
    private static StorageScreenBase<?> screen(Block block, BlockPos pos, ItemStack... upgrades) {
        // UPDATE_ALL places the block so that the block entity exists and can be cast on the next
        // line.
        LEVEL.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        StorageBlockEntity storage = (StorageBlockEntity) LEVEL.getBlockEntity(pos);
        for (int i = 0; i < upgrades.length; i++) {
            // Upgrades fill slots from 0 in the order given, so a single upgrade always sits in
            // slot 0.
            storage.getStorageWrapper().getUpgradeHandler().setStackInSlot(i, upgrades[i]);
        }
        LocalPlayer player = new LocalPlayer(LEVEL);
        var screen = new StorageScreenBase<>(new StorageContainerMenu(0, player, storage), player.getInventory(), Component.literal("storage"));
        // Laying the screen out for a 1000 x 1000 window fixes the guiLeft and guiTop values the
        // tests check.
        screen.init(1000, 1000);
        return screen;
    }

    private static List<GuiGraphicsExtractor.Drawn> frame(StorageScreenBase<?> screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The partial tick is 0, and the mouse position decides which tooltip, if any, is
        // recorded.
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        return graphics.drawn();
    }

    private static boolean blits(List<GuiGraphicsExtractor.Drawn> drawn, String texture) {
        // Compares the full namespaced id, for example
        // "botania:textures/gui/storage_wide_slots.png".
        return drawn.stream().anyMatch(d -> d instanceof GuiGraphicsExtractor.Blit blit && blit.texture().toString().equals(texture));
    }

    @Test
    void aLargeBotaniaStorageIsDrawnWideWithAtMost25RowsAndItsPileGauge() {
        StorageScreenBase<?> gaia = screen(BotaniaStorageRegistry.barrel(BotaniaStorageTier.GAIA), new BlockPos(0, 64, 0),
                new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE));
        // 595 slots on 18 columns less the pile's 2 make 38 rows; the window has room for 49, 25 show.
        assertEquals(16, gaia.getSlotsOnLine());
        // The 18 columns are 324 px, plus 14 and 6 gives 344, so (1000 - 344) / 2 = 328.
        assertEquals((1000 - (18 * 18 + 14 + 6)) / 2, gaia.getGuiLeft());
        // The 25 rows are 450 px, plus 114 gives 564, so (1000 - 564) / 2 = 218.
        assertEquals((1000 - (114 + 25 * 18)) / 2, gaia.getGuiTop());
        // The gauge stands right of the slots and the scroll bar, as tall as the shown rows.
        int gaugeX = gaia.getGuiLeft() + 7 + 16 * 18 + 6 + 9;
        // The mouse sits at 638 + 8 = 646 and 218 + 17 + 450 - 8 = 677, inside the gauge near its
        // bottom, so the frame should carry the gauge tooltip.
        List<GuiGraphicsExtractor.Drawn> drawn = frame(gaia, gaugeX + 8, gaia.getGuiTop() + 17 + 25 * 18 - 8);
        assertTrue(blits(drawn, "botania:textures/gui/storage_wide_scroll.png"));
        assertTrue(blits(drawn, "botania:textures/gui/storage_wide_slots.png"));
        assertTrue(drawn.stream().anyMatch(d -> d instanceof GuiGraphicsExtractor.Blit blit && blit.x() == gaugeX && blit.texture().getPath().endsWith("gui_controls.png")));
        // The first tooltip line is compared to the translation key as a string.
        assertTrue(drawn.stream().anyMatch(d -> d instanceof GuiGraphicsExtractor.Tooltip tip
                && tip.lines().get(0).getString().equals("gui.botania.sophisticated.mana_pile.contents")));

        StorageScreenBase<?> netherite = screen(ModBlocks.NETHERITE_BARREL.get(), new BlockPos(5, 64, 0));
        // With no pile, the netherite barrel keeps 12 columns and its stock 12-column background.
        assertEquals(12, netherite.getSlotsOnLine());
        assertTrue(blits(frame(netherite, 0, 0), "sophisticatedcore:textures/gui/storage_background_12.png"));
        // A pile put in while the screen is open takes two columns; the next frame lays the slots out again.
        Slot eleventh = netherite.getMenu().slots.get(10);
        // Slot index 10 is the eleventh slot in the first row: 8 + 10 * 18 = 188.
        assertEquals(8 + 10 * 18, eleventh.x);
        netherite.getMenu().getStorageWrapper().getUpgradeHandler().setStackInSlot(0, new ItemStack(SophisticatedItems.MANA_PILE_UPGRADE));
        frame(netherite, 0, 0);
        // With 12 - 2 = 10 columns, index 10 starts the second row at x = 8.
        assertEquals(8, eleventh.x);
    }

    @Test
    void botaniaChestsDrawTheirOwnTierSprite() {
        ChestRenderer renderer = new ChestRenderer();
        // A LEFT half gets the "left_" prefixed sprite on the chest sheet.
        assertEquals(new SpriteId(Sheets.CHEST_SHEET, Identifier.fromNamespaceAndPath("botania", "entity/chest/left_terrasteel_tier")),
                renderer.getTierMaterial(BotaniaStorageRegistry.chest(BotaniaStorageTier.TERRASTEEL), ChestType.LEFT));
        assertEquals(Identifier.fromNamespaceAndPath("botania", "entity/chest/gaia_tier"),
                renderer.getTierMaterial(BotaniaStorageRegistry.chest(BotaniaStorageTier.GAIA), ChestType.SINGLE).texture());
        // Other chests keep Sophisticated Storage's own sprite.
        assertEquals(Identifier.fromNamespaceAndPath("sophisticatedstorage", "entity/chest/netherite_tier"),
                renderer.getTierMaterial(ModBlocks.NETHERITE_CHEST.get(), ChestType.SINGLE).texture());
    }
}
