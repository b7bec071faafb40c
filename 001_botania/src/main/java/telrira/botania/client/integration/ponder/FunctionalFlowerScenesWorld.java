/*
 * Builds the scripted Ponder scenes for a group of functional flowers, one static method per
 * flower, each taking the scene builder and selection utility and driving them through a
 * FunctionalSceneKit. Most scenes follow the same path: lay out blocks, place the flower, show
 * text, add a pool and bind or feed it, then replay the flower's effect one step at a time while
 * the shown pool mana changes. Seeded Random instances make crop growth, flower spots and
 * marimorphosis order identical on every playback. orechid and orechidIgnem share the private
 * conversion and convert helpers, bergamute uses notes, and manastar uses manastarWisps.
 */
package telrira.botania.client.integration.ponder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.createmod.ponder.api.client.PonderPalette;
import net.createmod.ponder.api.client.scene.ParticleEmitter;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.phys.Vec3;

import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;

/**
 * Static holder for scene methods; the private constructor means it is never instantiated.
 */
final class FunctionalFlowerScenesWorld {
    private FunctionalFlowerScenesWorld() {
    }

    /**
     * Plants 4 rows of 7 crops (28 in all) on moist farmland, then grows randomly chosen crops
     * while the pool drains. Finally it forces every crop to full age, so the scene always ends
     * with a ripe field whatever the random picks were.
     */
    static void agricarnation(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "agricarnation", 11);
        BlockPos flower = k.at(5, 1, 5);
        BlockPos pool = k.at(1, 1, 5);
        // crops and cropBlocks are filled in step and share indexes.
        List<BlockPos> crops = new ArrayList<>();
        List<Block> cropBlocks = new ArrayList<>();
        // Rows sit at z 2, 3, 7 and 8, which keeps the z 5 line free for the flower and the pool.
        // The selection shown later covers exactly these two row pairs.
        int[] rows = {2, 3, 7, 8};
        Block[] produce = {Blocks.WHEAT, Blocks.WHEAT, Blocks.CARROTS, Blocks.POTATOES};
        for (int r = 0; r < rows.length; r++) {
            for (int x = 2; x <= 8; x++) {
                BlockPos crop = k.at(x, 1, rows[r]);
                crops.add(crop);
                cropBlocks.add(produce[r]);
                // The farmland under each crop is set to moisture 7, the top of farmland's 0 to 7
                // range, so the soil shows as fully wet.
                k.set(crop.below(), Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 7));
                k.set(crop, produce[r]);
            }
        }
        k.flower(flower, BotaniaFlowerBlocks.agricarnation);
        k.say(90, k.top(flower));
        k.idle(20);
        k.show(util.select().fromTo(2, 1, 2, 8, 1, 3).add(util.select().fromTo(2, 1, 7, 8, 1, 8)));
        k.idle(80);
        k.pool(pool, 400000);
        k.idle(10);
        k.key(130, k.top(pool));
        k.idle(30);
        k.bind(flower, pool);
        k.idle(80);
        k.key(120, k.top(flower));
        k.idle(10);
        // Ages start at 0, which matches the default state the crops were placed with, and they
        // stay index-aligned with crops and cropBlocks.
        int[] ages = new int[crops.size()];
        // A fixed seed of 11 makes the 40 picks, and so the growth pattern, the same on every
        // playback.
        Random rand = new Random(11);
        int mana = 400000;
        // A pick that lands on a crop already at age 7 does nothing and spends no ticks. Because
        // of this, fewer than 40 visible growth steps can happen.
        for (int step = 0; step < 40; step++) {
            int choice = rand.nextInt(crops.size());
            if (ages[choice] < 7) {
                // Each growth adds 1 or 2 ages and is capped at 7. For example, a crop at age 6
                // that rolls +2 becomes 8 and is clamped to 7.
                ages[choice] = Math.min(7, ages[choice] + 1 + rand.nextInt(2));
                int age = ages[choice];
                BlockPos crop = crops.get(choice);
                // The cast holds because wheat, carrots and potatoes are all CropBlock subclasses,
                // so getStateForAge gives the matching stage.
                scene.world().setBlock(crop, ((CropBlock) cropBlocks.get(choice)).getStateForAge(age), false);
                k.growth(crop);
                // Only growth steps whose step number is a multiple of 6 (0, 6, 12 and so on)
                // lower the shown mana by 5000 and send a feed. Other growth steps wait 4 ticks
                // instead, which keeps the pacing even.
                if (step % 6 == 0) {
                    mana -= 5000;
                    k.poolMana(pool, mana);
                    k.feed(pool, flower);
                } else {
                    k.idle(4);
                }
            }
        }
        k.idle(10);
        k.key(110, k.top(flower));
        k.area(flower, 5, 1, 4, 110, PonderPalette.GREEN);
        k.area(flower, 2, 0, 0, 110, PonderPalette.BLUE);
        k.idle(120);
        // Any crop the random loop left below age 7 is ripened here, 2 ticks apart, so all 28 end
        // mature.
        for (int i = 0; i < crops.size(); i++) {
            if (ages[i] < 7) {
                ages[i] = 7;
                scene.world().setBlock(crops.get(i), ((CropBlock) cropBlocks.get(i)).getStateForAge(7), false);
                k.growth(crops.get(i));
                k.idle(2);
            }
        }
        k.idle(10);
        k.redstone(k.at(6, 1, 5));
        k.key(120, k.top(flower));
        k.idle(130);
    }

    /**
     * Converts twelve sand blocks around the flower one by one, popping a clay ball from each spot
     * and lowering the pool by 2000 per block. Twelve blocks take it from 300000 to 276000.
     */
    static void clayconia(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "clayconia", 11);
        BlockPos flower = k.at(5, 1, 5);
        BlockPos pool = k.at(1, 1, 9);
        int[][] layout = {
                {3, 3}, {4, 2}, {7, 3}, {8, 4}, {2, 6}, {3, 7}, {6, 8}, {7, 7}, {8, 6}, {5, 2}, {2, 4}, {6, 3}
        };
        List<BlockPos> sand = new ArrayList<>();
        for (int i = 0; i < layout.length; i++) {
            BlockPos spot = k.at(layout[i][0], 1, layout[i][1]);
            sand.add(spot);
            // Indices where i % 4 is 3 (3, 7 and 11, at layout spots {8,4}, {7,7} and {6,3}) get
            // red sand, and the rest get plain sand.
            k.set(spot, i % 4 == 3 ? Blocks.RED_SAND : Blocks.SAND);
        }
        k.flower(flower, BotaniaFlowerBlocks.clayconia);
        k.say(80, k.top(flower));
        k.idle(15);
        // The sand list is turned into an array here because k.positions takes BlockPos arguments.
        k.show(k.positions(sand.toArray(new BlockPos[0])));
        k.idle(75);
        k.pool(pool, 300000);
        k.idle(10);
        k.key(100, k.top(pool));
        k.idle(20);
        k.feed(pool, flower);
        k.feed(pool, flower);
        k.idle(70);
        k.key(120, k.top(flower));
        k.idle(15);
        int mana = 300000;
        // Each block is beamed, removed and replaced by a clay ball item with a small upward
        // velocity, one block every 10 ticks.
        for (BlockPos spot : sand) {
            k.beam(k.top(flower), k.center(spot), 0x7B8792);
            scene.world().destroyBlock(spot);
            k.item(k.center(spot), new Vec3(0, 0.15, 0), new ItemStack(Items.CLAY_BALL));
            mana -= 2000;
            k.poolMana(pool, mana);
            k.idle(10);
        }
        k.idle(30);
        k.key(110, k.top(flower));
        k.area(flower, 5, 1, 3, 110, PonderPalette.GREEN);
        k.area(flower, 2, 1, 1, 110, PonderPalette.BLUE);
        k.idle(130);
    }

    /**
     * Spawns fourteen dyed mystical flowers at random free spots, taking 100 mana each, so the
     * pool ends at 298600.
     */
    static void jadedAmaranthus(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "jaded_amaranthus", 9);
        BlockPos flower = k.at(4, 1, 4);
        BlockPos pool = k.at(1, 1, 7);
        k.flower(flower, BotaniaFlowerBlocks.jadedAmaranthus);
        k.say(80, k.top(flower));
        k.idle(90);
        k.pool(pool, 300000);
        k.idle(10);
        k.key(90, k.top(pool));
        k.idle(20);
        k.feed(pool, flower);
        k.idle(70);
        k.key(130, k.top(flower));
        k.idle(10);
        Random rand = new Random(5);
        // The used list starts with the flower, the pool and (5,1,4), which is where the redstone
        // hint appears at the end, so no spawned flower can cover any of them.
        List<BlockPos> used = new ArrayList<>();
        used.add(flower);
        used.add(pool);
        used.add(k.at(5, 1, 4));
        int mana = 300000;
        for (int i = 0; i < 14; i++) {
            BlockPos spot;
            // This redraws until it finds an unused spot in the 9 by 9 grid. With at most 17 of 81
            // spots taken, the loop always finds one.
            do {
                spot = k.at(rand.nextInt(9), 1, rand.nextInt(9));
            } while (used.contains(spot));
            used.add(spot);
            k.beam(k.top(flower), k.center(spot), 0x961283);
            // DyeColor.byId gets a value from 0 to 15, so any of the sixteen colours can appear.
            k.place(spot, BotaniaBlocks.getFlower(DyeColor.byId(rand.nextInt(16))));
            k.sparkle(spot, 0x961283, 6);
            mana -= 100;
            k.poolMana(pool, mana);
            k.idle(12);
        }
        k.idle(20);
        k.key(120, k.top(flower));
        k.area(flower, 4, 120);
        k.idle(40);
        k.redstone(k.at(5, 1, 4));
        k.idle(90);
    }

    /**
     * Twelve stone spots with an ore chosen for each by index. Only the last two, on the grid edge
     * at x 0 and x 6, are deepslate, and these are converted in a second pass after the range
     * overlay.
     */
    static void orechid(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "orechid", 7);
        BlockPos flower = k.at(3, 1, 3);
        BlockPos pool = k.at(0, 1, 6);
        int[][] stone = {
                {1, 0, 1}, {2, 0, 1}, {4, 0, 1}, {5, 0, 2}, {1, 0, 4}, {5, 0, 4},
                {2, 0, 5}, {4, 0, 5}, {1, 1, 2}, {5, 1, 5}, {0, 0, 3}, {6, 0, 3}
        };
        // deep lines up by index with stone and ore, so entries 10 and 11 use the under block and
        // the deepslate ores.
        boolean[] deep = {false, false, false, false, false, false, false, false, false, false, true, true};
        Block[] ore = {
                Blocks.COAL_ORE, Blocks.IRON_ORE, Blocks.COAL_ORE, Blocks.COPPER_ORE, Blocks.IRON_ORE, Blocks.GOLD_ORE,
                Blocks.REDSTONE_ORE, Blocks.LAPIS_ORE, Blocks.COAL_ORE, Blocks.DIAMOND_ORE,
                Blocks.DEEPSLATE_IRON_ORE, Blocks.DEEPSLATE_COAL_ORE
        };
        conversion(k, flower, pool, BotaniaFlowerBlocks.orechid, stone, deep, Blocks.STONE, Blocks.DEEPSLATE, ore, 0x818181, true);
    }

    static void orechidIgnem(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "orechid_ignem", 7);
        BlockPos flower = k.at(3, 1, 3);
        BlockPos pool = k.at(0, 1, 6);
        int[][] stone = {
                {1, 0, 1}, {2, 0, 1}, {4, 0, 1}, {5, 0, 2}, {1, 0, 4}, {5, 0, 4},
                {2, 0, 5}, {4, 0, 5}, {1, 1, 2}, {5, 1, 5}
        };
        // All entries are false by default, so every netherrack spot converts in the first pass
        // and the second pass in conversion does nothing.
        boolean[] deep = new boolean[stone.length];
        Block[] ore = {
                Blocks.NETHER_QUARTZ_ORE, Blocks.NETHER_GOLD_ORE, Blocks.NETHER_QUARTZ_ORE, Blocks.NETHER_QUARTZ_ORE,
                Blocks.NETHER_GOLD_ORE, Blocks.NETHER_QUARTZ_ORE, Blocks.ANCIENT_DEBRIS, Blocks.NETHER_GOLD_ORE,
                Blocks.NETHER_QUARTZ_ORE, Blocks.NETHER_QUARTZ_ORE
        };
        conversion(k, flower, pool, BotaniaFlowerBlocks.orechidIgnem, stone, deep, Blocks.NETHERRACK, Blocks.NETHERRACK, ore, 0xAE3030, false);
    }

    /**
     * Shared layout and timeline for the ore flowers. It places each spot as surface or under
     * block, runs the intro and binds the pool, then converts the non-deep spots first and the
     * deep spots last. Ores are taken from ore[i] for each index, so stone, deep and ore must all
     * be the same length.
     */
    private static void conversion(FunctionalSceneKit k, BlockPos flower, BlockPos pool, Block flowerBlock, int[][] stone, boolean[] deep,
                                   Block surface, Block under, Block[] ore, int beamColor, boolean finishWithRedstone) {
        List<BlockPos> exposedStone = new ArrayList<>();
        for (int i = 0; i < stone.length; i++) {
            BlockPos spot = k.at(stone[i][0], stone[i][1], stone[i][2]);
            k.set(spot, deep[i] ? under : surface);
            // Only spots raised above y 0 are collected for the reveal animation. For orechid
            // these are (1,1,2) and (5,1,5).
            if (spot.getY() > 0) {
                exposedStone.add(spot);
            }
        }
        k.flower(flower, flowerBlock);
        k.say(70, k.top(flower));
        k.idle(10);
        // The reveal is skipped when no spot is raised, so no empty selection is shown.
        if (!exposedStone.isEmpty()) {
            k.show(k.positions(exposedStone.toArray(new BlockPos[0])));
        }
        k.idle(70);
        k.pool(pool, 200000);
        k.idle(10);
        k.key(100, k.top(pool));
        k.idle(20);
        k.bind(flower, pool);
        k.idle(60);
        k.key(130, k.top(flower));
        k.idle(15);
        // The first pass lowers the pool by 1500 per converted block. Ten non-deep spots give
        // 200000 down to 185000 for both flowers.
        int mana = 200000;
        for (int i = 0; i < stone.length; i++) {
            if (!deep[i]) {
                convert(k, flower, pool, k.at(stone[i][0], stone[i][1], stone[i][2]), ore[i], beamColor);
                mana -= 1500;
                k.poolMana(pool, mana);
            }
        }
        k.idle(20);
        k.key(120, k.top(flower));
        k.area(flower, 3, 1, 1, 120, PonderPalette.GREEN);
        k.idle(20);
        // Deep spots are converted without changing the shown mana, right after the green range
        // box.
        for (int i = 0; i < stone.length; i++) {
            if (deep[i]) {
                convert(k, flower, pool, k.at(stone[i][0], stone[i][1], stone[i][2]), ore[i], beamColor);
            }
        }
        k.idle(80);
        // When true, the redstone hint is followed by another text and a long wait. When false, it
        // ends with a short pause, the hint and a shorter wait.
        if (finishWithRedstone) {
            k.redstone(k.at(3, 1, 4));
            k.key(120, k.top(flower));
            k.idle(130);
        } else {
            k.idle(10);
            k.redstone(k.at(3, 1, 4));
            k.idle(60);
        }
    }

    /**
     * One conversion step: feed from the pool, beam from the flower top to the block, swap in the
     * ore, add a pink sparkle half a block above its centre, then wait 8 ticks.
     */
    private static void convert(FunctionalSceneKit k, BlockPos flower, BlockPos pool, BlockPos spot, Block ore, int color) {
        k.feed(pool, flower);
        k.beam(k.top(flower), k.center(spot), color);
        k.change(spot, ore);
        k.sparkle(k.center(spot).add(0, 0.5, 0), 0xFF4FD8, 6);
        k.idle(8);
    }

    /**
     * Turns scattered stone into biome stone, mostly the forest variant, in a shuffled order
     * driven by a fixed seed.
     */
    static void marimorphosis(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "marimorphosis", 9);
        BlockPos flower = k.at(4, 1, 4);
        BlockPos pool = k.at(8, 1, 8);
        List<BlockPos> stone = new ArrayList<>();
        Random rand = new Random(3);
        for (int x = 0; x < 9; x++) {
            for (int z = 0; z < 9; z++) {
                // On the 9 by 9 floor, cells whose x + z is a multiple of 3 become stone, which
                // gives 27 cells. Adding the three raised blocks makes 30 in all.
                if ((x + z) % 3 == 0 && !(x == 4 && z == 4) && !(x == 8 && z == 8)) {
                    stone.add(k.at(x, 0, z));
                }
            }
        }
        stone.add(k.at(2, 1, 6));
        // This block stacks on (2,1,6) to make a two-high pillar.
        stone.add(k.at(2, 2, 6));
        stone.add(k.at(6, 1, 2));
        for (BlockPos spot : stone) {
            k.set(spot, Blocks.STONE);
        }
        k.flower(flower, BotaniaFlowerBlocks.marimorphosis);
        k.say(70, k.top(flower));
        k.idle(10);
        k.show(k.positions(k.at(2, 1, 6), k.at(2, 2, 6), k.at(6, 1, 2)));
        k.idle(70);
        k.pool(pool, 200000);
        k.idle(10);
        k.key(100, k.top(pool));
        k.idle(20);
        k.feed(pool, flower);
        k.idle(80);
        k.key(150, k.top(flower));
        k.idle(15);
        Block[] biomes = {BotaniaBlocks.biomeStonePlains, BotaniaBlocks.biomeStoneMountain, BotaniaBlocks.biomeStoneTaiga};
        // Shuffling with seed 3 gives a scattered but repeatable conversion order.
        Collections.shuffle(stone, rand);
        int mana = 200000;
        for (int i = 0; i < stone.size(); i++) {
            BlockPos spot = stone.get(i);
            // Indices 5, 12, 19 and 26 (where i % 7 is 5) take plains, mountain, taiga and then
            // plains again, because (i / 7) % 3 wraps. Every other index becomes forest stone.
            Block biome = i % 7 == 5 ? biomes[(i / 7) % biomes.length] : BotaniaBlocks.biomeStoneForest;
            k.beam(k.top(flower), k.center(spot), 0x769897);
            k.change(spot, biome);
            // Every fourth block (i = 0, 4, ..., 28, eight in all) takes 100 mana and sends a
            // feed, ending at 199200. The others wait 6 ticks.
            if (i % 4 == 0) {
                mana -= 100;
                k.poolMana(pool, mana);
                k.feed(pool, flower);
            } else {
                k.idle(6);
            }
        }
        k.idle(30);
        k.key(140, k.top(flower));
        k.area(flower, 4, 2, 2, 140, PonderPalette.GREEN);
        k.area(flower, 2, 1, 1, 140, PonderPalette.BLUE);
        k.idle(150);
    }

    /**
     * Fills a 6 by 2 by 9 body of water (108 blocks), then clears it in growing spheres around the
     * flower while mana drains. When the pool is emptied, the water returns.
     */
    static void bubbell(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "bubbell", 9);
        BlockPos flower = k.at(1, 1, 4);
        BlockPos pool = k.at(1, 1, 7);
        List<BlockPos> water = new ArrayList<>();
        for (int x = 3; x <= 8; x++) {
            for (int y = 1; y <= 2; y++) {
                for (int z = 0; z <= 8; z++) {
                    BlockPos spot = k.at(x, y, z);
                    water.add(spot);
                    k.set(spot, Blocks.WATER);
                }
            }
        }
        k.flower(flower, BotaniaFlowerBlocks.bubbell);
        k.show(util.select().fromTo(3, 1, 0, 8, 2, 8));
        k.idle(15);
        k.say(90, k.top(flower));
        k.idle(100);
        k.pool(pool, 300000);
        k.idle(10);
        k.key(110, k.top(pool));
        k.idle(20);
        k.bind(flower, pool);
        k.idle(60);
        k.key(130, k.top(flower));
        k.idle(10);
        int mana = 300000;
        List<BlockPos> removed = new ArrayList<>();
        // Rings 2 to 8 remove each water block whose squared distance from the flower is below
        // ring squared. The removed list both stops a block being cleared twice and records the
        // order in which blocks were cleared.
        for (int ring = 2; ring <= 8; ring++) {
            for (BlockPos spot : water) {
                if (!removed.contains(spot) && flower.distSqr(spot) < ring * ring) {
                    removed.add(spot);
                    k.set(spot, Blocks.AIR);
                    k.particles(k.center(spot), ParticleTypes.BUBBLE_POP, 2, 0.6);
                }
            }
            // The shown mana drops 6000 per ring, so seven rings take 300000 to 258000.
            mana -= 6000;
            k.poolMana(pool, mana);
            k.feed(pool, flower);
            k.idle(1);
        }
        k.idle(110);
        // Showing the pool at 0 is what leads into the water coming back.
        k.poolMana(pool, 0);
        k.idle(10);
        k.key(120, k.top(flower));
        k.idle(30);
        // Water is restored in reverse order, so the last-cleared outer blocks refill first. The
        // scene pauses one tick after each index divisible by 6.
        for (int i = removed.size() - 1; i >= 0; i--) {
            k.set(removed.get(i), Blocks.WATER);
            if (i % 6 == 0) {
                k.idle(1);
            }
        }
        k.idle(100);
    }

    static void exoflame(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "exoflame", 7);
        BlockPos flower = k.at(3, 1, 3);
        BlockPos pool = k.at(5, 1, 5);
        BlockPos[] furnaces = {k.at(1, 1, 1), k.at(3, 1, 1), k.at(5, 1, 1)};
        Block[] furnaceTypes = {Blocks.FURNACE, Blocks.SMOKER, Blocks.BLAST_FURNACE};
        // inputs and output line up by index with furnaces and furnaceTypes.
        ItemStack[] inputs = {
                new ItemStack(Items.RAW_IRON),
                new ItemStack(Items.BEEF),
                new ItemStack(Items.RAW_GOLD)
        };
        ItemStack[] output = {
                new ItemStack(Items.IRON_INGOT),
                new ItemStack(Items.COOKED_BEEF),
                new ItemStack(Items.GOLD_INGOT)
        };
        for (int i = 0; i < furnaces.length; i++) {
            // The furnaces face south, toward the flower and the pool at higher z, and that is
            // also the face the particles and items come from.
            k.set(furnaces[i], furnaceTypes[i].defaultBlockState().setValue(AbstractFurnaceBlock.FACING, Direction.SOUTH));
        }
        k.flower(flower, BotaniaFlowerBlocks.exoflame);
        k.say(80, k.top(flower));
        k.idle(10);
        k.show(k.positions(furnaces));
        k.idle(20);
        for (int i = 0; i < furnaces.length; i++) {
            k.icon(k.top(furnaces[i]), inputs[i], 50);
        }
        k.idle(60);
        k.pool(pool, 300000);
        k.idle(10);
        k.key(120, k.top(pool));
        k.idle(20);
        int mana = 300000;
        // Each furnace is fed, beamed and lit in turn for 300 mana, ending at 299100.
        for (BlockPos furnace : furnaces) {
            k.feed(pool, flower);
            k.beam(k.top(flower), k.center(furnace), 0xFF6A00);
            scene.world().modifyBlock(furnace, state -> state.setValue(AbstractFurnaceBlock.LIT, true), false);
            k.particles(k.util.vector().blockSurface(furnace, Direction.SOUTH), ParticleTypes.FLAME, 6, 0.6);
            mana -= 300;
            k.poolMana(pool, mana);
            k.idle(5);
        }
        k.idle(80);
        k.key(120, k.top(flower));
        k.idle(10);
        // Three smelting cycles pop each furnace's result from its front face, with flame and
        // smoke, 8 ticks apart.
        for (int cycle = 0; cycle < 3; cycle++) {
            for (int i = 0; i < furnaces.length; i++) {
                k.particles(k.util.vector().blockSurface(furnaces[i], Direction.SOUTH), ParticleTypes.FLAME, 4, 0.6);
                k.particles(k.top(furnaces[i]), ParticleTypes.SMOKE, 4, 0.5);
                // A new copy of the output stack is passed each time, so the same array stack is
                // never handed over again across cycles.
                k.item(k.util.vector().blockSurface(furnaces[i], Direction.SOUTH).add(0, 0.1, 0.1), new Vec3(0, 0.2, 0.08), output[i].copy());
                k.idle(8);
            }
            k.idle(16);
        }
        k.idle(30);
        k.key(120, k.top(flower));
        k.area(flower, 5, 1, 2, 120, PonderPalette.GREEN);
        k.idle(130);
    }

    /**
     * The flower sits between a note block and a sculk sensor on one line. The note block is
     * played first on its own, then twice with a red line to the sensor while the flower stands.
     * After the flower is hidden, a green line appears and the sensor goes active for 35 ticks.
     */
    static void bergamute(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "bergamute", 9);
        BlockPos flower = k.at(4, 1, 4);
        BlockPos noteBlock = k.at(2, 1, 4);
        BlockPos sensor = k.at(8, 1, 4);
        k.set(noteBlock, Blocks.NOTE_BLOCK);
        k.set(sensor, Blocks.SCULK_SENSOR);
        k.flower(flower, BotaniaFlowerBlocks.bergamute);
        k.say(80, k.top(flower));
        k.idle(90);
        k.show(noteBlock);
        k.idle(15);
        k.key(140, k.top(noteBlock));
        k.idle(10);
        for (int i = 0; i < 6; i++) {
            // Pitches run 0, 4, 8, 12, 16 and 20, and the flower sparkles on every other note.
            notes(k, noteBlock, i * 4);
            if (i % 2 == 0) {
                k.sparkle(flower, 0x00C6FF, 6);
            }
            k.idle(20);
        }
        k.idle(30);
        k.show(sensor);
        k.idle(15);
        k.key(150, k.top(sensor));
        k.idle(10);
        Vec3 note = k.center(noteBlock);
        Vec3 sculk = k.center(sensor);
        for (int i = 0; i < 2; i++) {
            notes(k, noteBlock, 6 + i * 6);
            k.beam(note, k.center(flower), 0x0E7A84);
            k.sparkle(flower, 0x00C6FF, 6);
            scene.overlay().showLine(PonderPalette.RED, note, sculk, 30);
            k.idle(40);
        }
        scene.world().hideSection(util.select().position(flower), Direction.UP);
        k.idle(25);
        notes(k, noteBlock, 18);
        k.beam(note, sculk, 0x0E7A84);
        scene.overlay().showLine(PonderPalette.GREEN, note, sculk, 30);
        k.idle(5);
        scene.world().modifyBlock(sensor, state -> state.setValue(SculkSensorBlock.PHASE, SculkSensorPhase.ACTIVE), false);
        scene.effects().indicateRedstone(sensor);
        k.idle(35);
        scene.world().modifyBlock(sensor, state -> state.setValue(SculkSensorBlock.PHASE, SculkSensorPhase.INACTIVE), false);
        k.idle(10);
        // The flower comes back only after the sensor resets, and then its range box is shown.
        k.show(flower);
        k.idle(20);
        k.key(130, k.top(flower));
        k.area(flower, 4, 130);
        k.idle(140);
    }

    private static void notes(FunctionalSceneKit k, BlockPos noteBlock, int pitch) {
        // pitch / 24.0 maps the 0 to 24 note range onto the 0 to 1 colour value that the note
        // particle reads from its x speed, the same mapping the note block uses.
        double hue = pitch / 24.0;
        ParticleEmitter notes = (level, x, y, z) -> level.addParticle(ParticleTypes.NOTE, x, y, z, hue, 0, 0);
        k.scene.effects().emitParticles(k.top(noteBlock).add(0, 0.3, 0), notes, 1, 1);
    }

    /**
     * The flower sits right next to the pool. A spreader fills the pool by 40000 six times (to
     * 440000) while blue wisps rise, then an orechid draws 50000 seven times (down to 90000) while
     * red wisps rise.
     */
    static void manastar(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit k = new FunctionalSceneKit(scene, util, "manastar", 7);
        BlockPos flower = k.at(2, 1, 3);
        BlockPos pool = k.at(3, 1, 3);
        BlockPos spreader = k.at(6, 1, 3);
        BlockPos producer = k.at(3, 1, 5);
        k.flower(flower, BotaniaFlowerBlocks.manastar);
        k.say(100, k.top(flower));
        k.idle(110);
        k.pool(pool, 200000);
        k.idle(15);
        k.key(110, k.top(pool));
        // The outline marks the four horizontal neighbours of the flower at (2,1,3), one of which
        // is the pool itself.
        scene.overlay().showOutline(
                PonderPalette.GREEN,
                "manastar_sides",
                util.select().position(1, 1, 3).add(util.select().position(3, 1, 3))
                        .add(util.select().position(2, 1, 2)).add(util.select().position(2, 1, 4)),
                110
        );
        k.idle(120);
        k.place(spreader, BotaniaBlocks.manaSpreader);
        k.idle(15);
        k.key(130, k.top(flower));
        k.idle(10);
        int mana = 200000;
        for (int i = 0; i < 6; i++) {
            // Each burst goes from the spreader's west face to the pool's east face, half a block
            // off each centre.
            SceneHelper.burst(scene, k.center(spreader).add(-0.5, 0, 0), k.center(pool).add(0.5, 0, 0), 10, 0x20FF20);
            mana += 40000;
            k.poolMana(pool, mana);
            manastarWisps(k, flower, 0x0D0DFF, 8);
        }
        k.idle(20);
        k.place(producer, BotaniaFlowerBlocks.orechid);
        k.idle(15);
        k.key(130, k.top(flower));
        k.idle(10);
        for (int i = 0; i < 7; i++) {
            SceneHelper.burst(scene, k.center(pool), k.center(producer), 8, 0x00C6FF);
            mana -= 50000;
            // Clamping at 0 keeps the shown mana from going negative if the draw ever exceeds what
            // is stored.
            k.poolMana(pool, Math.max(0, mana));
            manastarWisps(k, flower, 0xFF0D0D, 8);
        }
        k.idle(40);
    }

    /**
     * Spends ticks one at a time and adds a wisp on even ticks, so 8 ticks give 4 wisps. Each wisp
     * is jittered up to 0.15 sideways and placed 0.2 to 0.5 above the flower centre. Math.random
     * is unseeded, so unlike the Random instances above, the jitter changes on every playback.
     */
    private static void manastarWisps(FunctionalSceneKit k, BlockPos flower, int color, int ticks) {
        for (int t = 0; t < ticks; t++) {
            if (t % 2 == 0) {
                SceneHelper.wisp(k.scene, k.center(flower).add((Math.random() - 0.5) * 0.3, 0.2 + Math.random() * 0.3, (Math.random() - 0.5) * 0.3), color);
            }
            k.idle(1);
        }
    }
}
