/*
 * Defines the recipe-viewer categories for the mod's crafting stations. Each category is a
 * BotaniaRrvRecipeType built from an id, a translation key, an icon supplier, two size values, a
 * slot layout and a supplier of station blocks. The layout helpers add fixed slots first and then
 * rows or rings, so each index constant names a fixed slot by the order in which it was added. The
 * icon and station lambdas read the registry fields only when they are called, not when this class
 * initialises.
 */
package telrira.botania.client.integration.rrv;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.ItemLike;

import telrira.botania.common.lib.ResourceLocationHelper;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;

public final class BotaniaRrvTypes {
    public static final int ALTAR_DX = 17;
    public static final int ALTAR_DY = 21;
    public static final int TERRA_DX = 16;
    public static final int TERRA_DY = 31;
    public static final int BREWERY_DX = 10;

    /**
     * Altar indices follow the order of the fixed calls in altarLayout: the output at (82, 5)
     * first, then the slot placed before the rings.
     */
    public static final int ALTAR_OUTPUT = 0;
    public static final int ALTAR_CENTER = 1;
    public static final int ALTAR_REAGENT = 2;

    /**
     * Infusion indices follow the four fixed calls in infusionLayout, so the catalyst is index 2
     * even though it is drawn at x 0, left of the input.
     */
    public static final int INFUSION_INPUT = 0;
    public static final int INFUSION_POOL = 1;
    public static final int INFUSION_CATALYST = 2;
    public static final int INFUSION_OUTPUT = 3;

    /**
     * The terra output is the fixed slot at the ring center, and the plate is the fixed slot 50
     * below it.
     */
    public static final int TERRA_OUTPUT = 0;
    public static final int TERRA_PLATE = 1;

    /**
     * Brewery indices match breweryLayout, where both fixed slots are added before the row.
     */
    public static final int BREWERY_CONTAINER = 0;
    public static final int BREWERY_OUTPUT = 1;

    /**
     * Daisy indices match the three fixed calls in daisyType, which run left to right in steps of
     * 29.
     */
    public static final int DAISY_INPUT = 0;
    public static final int DAISY_FLOWER = 1;
    public static final int DAISY_OUTPUT = 2;

    public static final BotaniaRrvRecipeType PETAL_APOTHECARY = new BotaniaRrvRecipeType(
            ResourceLocationHelper.prefix("petal_apothecary"),
            "botania.nei.petalApothecary",
            () -> BotaniaBlocks.defaultAltar,
            140,
            140,
            altarLayout(2),
            () -> {
                // Copies every apothecary variant into a new list on each call, so the list
                // reflects what ALL_APOTHECARIES holds at that moment.
                List<ItemLike> list = new ArrayList<>();

                for (var block : BotaniaBlocks.ALL_APOTHECARIES) {
                    list.add(block);
                }

                return list;
            });

    public static final BotaniaRrvRecipeType MANA_INFUSION = new BotaniaRrvRecipeType(
            ResourceLocationHelper.prefix("mana_infusion"),
            "botania.nei.manaPool",
            () -> BotaniaBlocks.manaPool,
            116,
            65,
            infusionLayout(),
            BotaniaRrvRecipeType.stations(
                    () -> BotaniaBlocks.manaPool,
                    () -> BotaniaBlocks.dilutedPool,
                    () -> BotaniaBlocks.fabulousPool));

    public static final BotaniaRrvRecipeType RUNIC_ALTAR = new BotaniaRrvRecipeType(
            ResourceLocationHelper.prefix("runic_altar"),
            "botania.nei.runicAltar",
            () -> BotaniaBlocks.runeAltar,
            140,
            148,
            altarLayout(1),
            BotaniaRrvRecipeType.stations(() -> BotaniaBlocks.runeAltar));

    public static final BotaniaRrvRecipeType TERRESTRIAL_AGGLOMERATION = new BotaniaRrvRecipeType(
            ResourceLocationHelper.prefix("terrestrial_agglomeration"),
            "botania.nei.terraPlate",
            () -> BotaniaBlocks.terraPlate,
            140,
            148,
            terraLayout(),
            BotaniaRrvRecipeType.stations(() -> BotaniaBlocks.terraPlate));

    public static final BotaniaRrvRecipeType ELVEN_TRADE = new BotaniaRrvRecipeType(
            ResourceLocationHelper.prefix("elven_trade"),
            "botania.nei.elvenTrade",
            () -> BotaniaBlocks.alfPortal,
            160,
            90,
            elvenLayout(),
            BotaniaRrvRecipeType.stations(() -> BotaniaBlocks.alfPortal));

    public static final BotaniaRrvRecipeType BOTANICAL_BREWERY = new BotaniaRrvRecipeType(
            ResourceLocationHelper.prefix("botanical_brewery"),
            "botania.nei.brewery",
            () -> BotaniaBlocks.brewery,
            150,
            65,
            breweryLayout(),
            BotaniaRrvRecipeType.stations(() -> BotaniaBlocks.brewery));

    public static final BotaniaRrvRecipeType PURE_DAISY = daisyType(
            "pure_daisy",
            "botania.nei.pureDaisy",
            BotaniaRrvRecipeType.stations(() -> BotaniaFlowerBlocks.pureDaisy,
                    () -> BotaniaFlowerBlocks.pureDaisyFloating));

    public static final BotaniaRrvRecipeType ORECHID = daisyType(
            "orechid",
            "botania.nei.orechid",
            BotaniaRrvRecipeType.stations(() -> BotaniaFlowerBlocks.orechid,
                    () -> BotaniaFlowerBlocks.orechidFloating));

    public static final BotaniaRrvRecipeType ORECHID_IGNEM = daisyType(
            "orechid_ignem",
            "botania.nei.orechidIgnem",
            BotaniaRrvRecipeType.stations(() -> BotaniaFlowerBlocks.orechidIgnem,
                    () -> BotaniaFlowerBlocks.orechidIgnemFloating));

    public static final BotaniaRrvRecipeType MARIMORPHOSIS = daisyType(
            "marimorphosis",
            "botania.nei.marimorphosis",
            BotaniaRrvRecipeType.stations(() -> BotaniaFlowerBlocks.marimorphosis,
                    () -> BotaniaFlowerBlocks.marimorphosisFloating,
                    () -> BotaniaFlowerBlocks.marimorphosisChibi,
                    () -> BotaniaFlowerBlocks.marimorphosisChibiFloating));

    private BotaniaRrvTypes() {
    }

    /**
     * Lays out an altar around (cx, cy) = (44, 40). Index 0 is the output, index 1 is the first
     * placed reagent slot, and the two ring calls then add the remaining slots.
     */
    public static BotaniaRrvLayout altarLayout(int reagents) {
        final int cx = 44;
        final int cy = 18 + 22;
        BotaniaRrvLayout layout = new BotaniaRrvLayout(18, 22);
        // Output
        layout.fixed(82, 5);
        // Recipe Reagents (skip if 0)
        if (reagents > 0) {
            // With reagents > 0, the slots are spread at equal angles: the first at 0 degrees,
            // using 31 as its x argument, then reagents more in steps of 360 / (reagents + 1). For
            // the petal apothecary (2) the step is 120, giving slots at 0, 120 and 240. For the
            // runic altar (1) the slots sit at 0 and 180.
            layout.fixed(BotaniaRrvLayout.rotateX(cx, 30 + 1, cx, cy, 0),
                    BotaniaRrvLayout.rotateY(cx, 30, cx, cy, 0));
            double rotationPer = 360D / (reagents + 1);
            for (int i = 0; i < reagents; i++) {
                layout.fixed(BotaniaRrvLayout.rotateX(cx, 30, cx, cy, rotationPer * (i + 1)),
                        BotaniaRrvLayout.rotateY(cx, 30, cx, cy, rotationPer * (i + 1)));
            }
        } else {
            // With no reagents, one slot still goes just below the center, so index 1 exists and
            // the ring slots keep the same indices.
            layout.fixed(cx, cy + 1);
        }
        // Reagents in two rings around the center
        return layout.ring(cx, cy, 30 + 2, 12)
                .ring(cx, cy, 30 + 2 + 26, 20);
    }

    private static BotaniaRrvLayout infusionLayout() {
        // One row: input, pool, catalyst (leftmost), output
        BotaniaRrvLayout layout = new BotaniaRrvLayout(1, 1);
        layout.fixed(21, 13);
        layout.fixed(50, 13);
        layout.fixed(0, 13);
        layout.fixed(79, 13);
        return layout;
    }

    private static BotaniaRrvLayout terraLayout() {
        // The center works out to (45, 30). The output sits there and the plate sits at (45, 80),
        // both added before the two rings, whose third arguments are 30 and 58.
        final int cx = 16 + 29;
        final int cy = 31 - 1;
        BotaniaRrvLayout layout = new BotaniaRrvLayout(17, 32);
        layout.fixed(cx, cy);
        layout.fixed(cx, cy + 50);
        return layout.ring(cx, cy, 30, 12)
                .ring(cx, cy, 30 + 28, 20);
    }

    private static BotaniaRrvLayout elvenLayout() {
        BotaniaRrvLayout layout = new BotaniaRrvLayout(1, 1);
        // There are no fixed slots here, so the order of the two row calls alone decides the slot
        // indices.
        return layout.row(35, 0, 4)
                .row(83, 40, 4);
    }

    private static BotaniaRrvLayout breweryLayout() {
        BotaniaRrvLayout layout = new BotaniaRrvLayout(11, 1);
        // The container at (10, 35) and the output at (58, 35) are added before the row so that
        // they keep indices 0 and 1.
        layout.fixed(10, 35);
        layout.fixed(58, 35);
        return layout.row(-5, 1, 8);
    }

    /**
     * Shared builder for the flower-conversion categories: three slots on one line at x 10, 39 and
     * 68, matching the DAISY_ indices.
     */
    private static BotaniaRrvRecipeType daisyType(String path, String title, Supplier<List<ItemLike>> stations) {
        BotaniaRrvLayout layout = new BotaniaRrvLayout(1, 1);
        layout.fixed(10, 13);
        layout.fixed(39, 13);
        layout.fixed(68, 13);
        // The icon is the first element of stations.get(), which runs on every icon call. The list
        // must therefore be non-empty, and whichever block is listed first becomes the icon.
        return new BotaniaRrvRecipeType(ResourceLocationHelper.prefix(path), title, () -> stations.get().get(0), 96, 44, layout, stations);
    }
}
