/*
 * Builds the guided Ponder scenes that demonstrate each mana spreader tier and registers each one
 * under its spreader block's registry key with the mana network tag. Each scene first calls start
 * for its title, text handle and 9-wide plate. It then places and stages its blocks and plays a
 * timed script in which every idle call advances the scene clock. SceneKit and SceneHelper calls
 * draw bursts and set the mana shown in pools and spreaders. The race helper plays several lanes
 * of repeated bursts tick by tick and returns each lane's final total, which the elven, tier and
 * alfsteel scenes use as the starting total of a later delivery.
 */
package telrira.botania.client.integration.ponder;

import java.util.List;

import net.createmod.ponder.api.client.PonderPalette;
import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import telrira.botania.client.fx.WispParticleData;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;

/**
 * Holds only static scene scripts, the shared storyboard name and the lane colours; the private
 * constructor prevents instances.
 */
final class SpreaderScenes {
    /**
     * Passed as the first argument of every addStoryBoard call, so all spreader storyboards share
     * this one name.
     */
    static final String PLATE = "mana_plate_9";
    /**
     * Colours are packed as 0xRRGGBB; race unpacks them into 0 to 1 floats for the wisp particles,
     * and the same ints go straight to the SceneKit and SceneHelper burst calls.
     */
    static final int RED = 0xFF2020;
    static final int PINK = 0xFF45C4;
    static final int PURPLE = 0xE040FF;
    static final int TEAL = 0x2EE8A0;
    static final int ORANGE = 0xFF9A2E;

    private SpreaderScenes() {
    }

    /**
     * Registers one storyboard per spreader block: six always, plus alfsteel only when its block
     * field is non-null, since add needs a block to look up in the registry.
     */
    static void register(PonderSceneRegistrationHelper<Identifier> helper) {
        add(helper, BotaniaBlocks.manaSpreader, SpreaderScenes::mana);
        add(helper, BotaniaBlocks.redstoneSpreader, SpreaderScenes::redstone);
        add(helper, BotaniaBlocks.elvenSpreader, SpreaderScenes::elven);
        add(helper, BotaniaBlocks.elementiumSpreader, SpreaderScenes::elementium);
        add(helper, BotaniaBlocks.terrasteelSpreader, SpreaderScenes::terrasteel);
        add(helper, BotaniaBlocks.gaiaSpreader, SpreaderScenes::gaia);
        if (BotaniaBlocks.alfsteelSpreader != null) {
            add(helper, BotaniaBlocks.alfsteelSpreader, SpreaderScenes::alfsteel);
        }
    }

    /**
     * Looks up the block's registry key, wraps it as the single component, and attaches the board
     * under PLATE with the MANA_NETWORK tag.
     */
    private static void add(PonderSceneRegistrationHelper<Identifier> helper, Block block, PonderStoryBoard board) {
        helper.forComponents(List.of(BuiltInRegistries.BLOCK.getKey(block)))
                .addStoryBoard(PLATE, board, BotaniaPonderTags.MANA_NETWORK);
    }

    /**
     * Every scene calls this first, so the title is set and the 9-wide plate is laid before any
     * block is placed; the returned PonderText carries the same id that the scene's later say
     * calls use.
     */
    private static PonderText start(SceneBuilder scene, String id) {
        scene.title(id, PonderStrings.title(id));
        SceneKit.plate(scene, 9);
        return new PonderText(id);
    }

    /**
     * Places the block, then aims it with the given yaw and a pitch of 0; every scene passes
     * SceneKit.EAST here, facing the pools at x=7.
     */
    private static void spreader(SceneBuilder scene, SceneBuildingUtil util, BlockPos pos, Block block,
            float rotation) {
        SceneKit.put(scene, pos, block);
        SceneKit.aim(scene, util, pos, rotation, 0f);
    }

    /**
     * One burst lane for race: bursts travel from 'from' to 'to' in 'flight' ticks, and each
     * landing adds perBurst to the total shown on 'pool', which starts at startMana.
     */
    record Lane(Vec3 from, Vec3 to, int flight, int color, BlockPos pool, int perBurst, int startMana) {
    }

    // Fires every lane side by side; each landed burst adds its mana to the lane's pool. Returns
    // each lane's total at the end.
    static int[] race(SceneBuilder scene, SceneBuildingUtil util, int ticks, Lane... lanes) {
        // Running totals, one per lane, seeded from each lane's startMana so a race can continue
        // from the amount an earlier delivery left.
        int[] mana = new int[lanes.length];
        for (int i = 0; i < lanes.length; i++) {
            mana[i] = lanes[i].startMana();
        }
        // All lanes advance within the same tick before the single idle(1), so they share one
        // clock and their bursts move side by side.
        for (int t = 0; t < ticks; t++) {
            for (int i = 0; i < lanes.length; i++) {
                Lane lane = lanes[i];
                // A cycle lasts flight + 2 ticks: phases 0 to flight draw the burst and phase
                // flight + 1 draws nothing, leaving a one-tick gap. With flight 20 the cycle is 22
                // ticks and landings fall at t = 20, 42, 64 and so on.
                int phase = t % (lane.flight() + 2);
                if (phase <= lane.flight()) {
                    // The lerp fraction runs from 0 at phase 0 to exactly 1 at phase == flight, so
                    // the last particle of each trip sits on 'to'.
                    Vec3 at = lane.from().lerp(lane.to(), phase / (double) lane.flight());
                    int color = lane.color();
                    // Example: 0xFF2020 gives r = 255/255 = 1.0 and g = b = 32/255, about 0.125.
                    float r = ((color >> 16) & 0xFF) / 255f;
                    float g = ((color >> 8) & 0xFF) / 255f;
                    float b = (color & 0xFF) / 255f;

                    // r, g and b are fresh locals in each pass, so the particle lambda can capture
                    // them.
                    scene.effects().emitParticles(at, (level, x, y, z) -> {
                        level.addParticle(WispParticleData.wisp(0.3f, r, g, b, 3f), x, y, z, 0, 0, 0);
                    }, 2, 1);
                }
                // A landing happens on the same tick as the final particle at 'to', so the pool's
                // number changes as the burst arrives.
                if (phase == lane.flight()) {
                    // Totals are capped at 1000000; for example, 990000 plus 32000 shows 1000000.
                    mana[i] = Math.min(1000000, mana[i] + lane.perBurst());
                    SceneKit.poolMana(scene, util, lane.pool(), mana[i]);
                }
            }
            scene.idle(1);
        }
        // Callers read index 0 as the faster, featured lane's total. In elven, for example, 170
        // ticks with a 22-tick cycle give 7 landings, so the result is 108000 + 7 × 36000 =
        // 360000.
        return mana;
    }

    /**
     * Shows the basic spreader's 1000 internal mana filling a far pool. The script then adds
     * faster deliveries to a near pool and, after a redstone block beside the spreader is placed
     * and removed, a last phase that moves mana from the back pool to the near pool.
     */
    static void mana(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "spreader_mana");
        BlockPos spreader = util.grid().at(1, 1, 4);
        BlockPos pool = util.grid().at(7, 1, 4);
        BlockPos near = util.grid().at(3, 1, 4);
        BlockPos back = util.grid().at(0, 1, 4);
        BlockPos redstone = util.grid().at(1, 1, 5);

        spreader(scene, util, spreader, BotaniaBlocks.manaSpreader, SceneKit.EAST);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, near, BotaniaBlocks.manaPool);
        SceneKit.put(scene, back, BotaniaBlocks.manaPool);
        SceneKit.poolMana(scene, util, back, 600000);
        SceneKit.stage(scene, util, 9, 3, spreader, pool, near, back);

        // The ±0.5 x offsets put burst endpoints on the spreader's east face and the pool's west
        // face, so particles span only the gap between the blocks.
        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);
        Vec3 toNear = util.vector().centerOf(near).add(-0.5, 0, 0);

        scene.idle(10);
        SceneKit.show(scene, util, spreader);
        scene.idle(10);
        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), false);
        SceneKit.spreaderMana(scene, util, spreader, 1000);
        scene.idle(30);

        SceneKit.show(scene, util, pool);
        scene.idle(15);
        // One burst from 0 to 32000 with a 25-tick flight; the next delivery continues from 32000
        // to 96000 in two bursts, so each burst stays at 32000.
        SceneKit.deliver(scene, util, from, to, pool, 0, 32000, 1, 25, 0x20FF20);
        scene.idle(40);

        SceneKit.say(scene, text, 110, util.vector().centerOf(4, 1, 4).add(0, 0.6, 0), true);
        SceneKit.deliver(scene, util, from, to, pool, 32000, 96000, 2, 25, 0x20FF20);
        scene.idle(55);

        SceneKit.say(scene, text, 120, util.vector().topOf(near), true);
        // Hiding the far pool before the near one appears leaves the near pool as the only visible
        // target for the shorter 5-tick bursts.
        scene.world().hideSection(util.select().position(pool), Direction.UP);
        scene.idle(10);
        SceneKit.show(scene, util, near);
        scene.idle(15);
        // Six bursts take the near pool from 0 to 192000, which is again 32000 per burst.
        SceneKit.deliver(scene, util, from, toNear, near, 0, 192000, 6, 5, 0x20FF20);
        scene.idle(50);

        SceneKit.say(scene, text, 130, util.vector().topOf(spreader), true);
        // The redstone block sits beside the spreader at z=5 and is removed later before the last
        // loop runs.
        SceneKit.change(scene, redstone, Blocks.REDSTONE_BLOCK.defaultBlockState());
        scene.effects().indicateRedstone(redstone);
        scene.idle(40);
        SceneKit.show(scene, util, back);
        scene.idle(20);
        SceneKit.change(scene, redstone, Blocks.AIR.defaultBlockState());
        scene.idle(10);

        // Each of the five shots adds 32000 to the near pool and takes 60000 from the back pool,
        // so after shot 5 the near pool shows 352000 and the back pool 300000.
        for (int shot = 1; shot <= 5; shot++) {
            SceneHelper.burst(scene, from, toNear, 5, 0x20FF20);
            SceneKit.poolMana(scene, util, near, 192000 + shot * 32000);
            SceneKit.poolMana(scene, util, back, 600000 - shot * 60000);
            scene.idle(2);
        }
        scene.idle(50);
    }

    /**
     * Shows the redstone spreader firing on redstone pulses, then with a lensMine lens breaking a
     * row of stone, then drawing from the back pool while sending fading bursts past the east
     * edge.
     */
    static void redstone(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "spreader_redstone");
        BlockPos spreader = util.grid().at(1, 1, 4);
        BlockPos pool = util.grid().at(7, 1, 4);
        BlockPos back = util.grid().at(0, 1, 4);
        BlockPos lever = util.grid().at(1, 1, 3);

        spreader(scene, util, spreader, BotaniaBlocks.redstoneSpreader, SceneKit.EAST);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, back, BotaniaBlocks.manaPool);
        SceneKit.poolMana(scene, util, back, 500000);
        SceneKit.stage(scene, util, 9, 3, spreader, pool, back);

        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);

        scene.idle(10);
        SceneKit.show(scene, util, spreader);
        scene.idle(10);
        SceneKit.show(scene, util, pool);
        scene.idle(10);
        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), false);
        SceneKit.spreaderMana(scene, util, spreader, 1000);
        scene.idle(120);

        SceneKit.say(scene, text, 110, util.vector().topOf(lever), true);
        // Each pulse fires one 25-tick red burst and sets the pool to pulse × 40000, giving 40000,
        // 80000 and 120000.
        for (int pulse = 1; pulse <= 3; pulse++) {
            pulse(scene, lever);
            SceneHelper.burst(scene, from, to, 25, RED);
            SceneKit.poolMana(scene, util, pool, pulse * 40000);
            scene.idle(20);
        }
        scene.idle(20);

        scene.world().hideSection(util.select().position(pool), Direction.UP);
        scene.idle(10);
        // Three stone blocks fill x = 4 to 6 between spreader and hidden pool and are placed 3
        // ticks apart.
        BlockPos[] stones = {util.grid().at(4, 1, 4), util.grid().at(5, 1, 4),
                util.grid().at(6, 1, 4)};
        for (BlockPos stone : stones) {
            SceneKit.change(scene, stone, Blocks.STONE.defaultBlockState());
            scene.idle(3);
        }
        SceneKit.say(scene, text, 130, util.vector().topOf(stones[0]), true);

        SceneKit.lens(scene, util, spreader, new ItemStack(BotaniaItems.lensMine));
        for (int i = 0; i < stones.length; i++) {
            pulse(scene, lever);
            // The flight grows with distance: 10, 15 and 20 ticks for the stones at x = 4, 5 and
            // 6.
            SceneHelper.burst(scene, from, util.vector().centerOf(stones[i]).add(-0.5, 0, 0), 10 + i * 5, RED);
            scene.world().destroyBlock(stones[i]);
            // A cobblestone item drops at each broken stone's centre right after the block is
            // destroyed.
            SceneKit.drop(scene, util.vector().centerOf(stones[i]), new ItemStack(Items.COBBLESTONE));
            scene.idle(15);
        }
        scene.idle(20);

        SceneKit.show(scene, util, back);
        scene.idle(15);
        SceneKit.say(scene, text, 110, util.vector().topOf(back), true);
        scene.idle(10);
        // Each pulse lowers the back pool by 80000, to 420000 and then 340000, while a 32-tick
        // fading burst heads to x = 8.5, the plate's east edge, as no pool remains in the lane.
        for (int pulse = 1; pulse <= 2; pulse++) {
            pulse(scene, lever);
            SceneKit.poolMana(scene, util, back, 500000 - pulse * 80000);
            SceneKit.fadingBurst(scene, from, util.vector().centerOf(8, 1, 4).add(0.5, 0, 0), 32, RED, 0.7);
            scene.idle(15);
        }
        scene.idle(50);
    }

    /**
     * Places a redstone block, flags it, waits 6 ticks and clears it back to air. Each call
     * therefore adds 6 ticks on top of the caller's own idle.
     */
    private static void pulse(SceneBuilder scene, BlockPos lever) {
        SceneKit.change(scene, lever, Blocks.REDSTONE_BLOCK.defaultBlockState());
        scene.effects().indicateRedstone(lever);
        scene.idle(6);
        SceneKit.put(scene, lever, Blocks.AIR.defaultBlockState());
    }

    /**
     * Compares the elven spreader, with pink 20-tick bursts of 36000, against a basic spreader
     * with green 25-tick bursts of 24000. It then fits a lensSpeed lens to the elven one.
     */
    static void elven(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "spreader_elven");
        BlockPos spreader = util.grid().at(1, 1, 3);
        BlockPos pool = util.grid().at(7, 1, 3);
        BlockPos basic = util.grid().at(1, 1, 5);
        BlockPos basicPool = util.grid().at(7, 1, 5);

        spreader(scene, util, spreader, BotaniaBlocks.elvenSpreader, SceneKit.EAST);
        spreader(scene, util, basic, BotaniaBlocks.manaSpreader, SceneKit.EAST);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, basicPool, BotaniaBlocks.manaPool);
        SceneKit.stage(scene, util, 9, 3, spreader, pool, basic, basicPool);

        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);
        Vec3 fromBasic = util.vector().centerOf(basic).add(0.5, 0, 0);
        Vec3 toBasic = util.vector().centerOf(basicPool).add(-0.5, 0, 0);

        scene.idle(10);
        SceneKit.show(scene, util, spreader);
        scene.idle(10);
        SceneKit.show(scene, util, pool);
        scene.idle(10);
        SceneKit.say(scene, text, 120, util.vector().topOf(spreader), false);
        scene.idle(20);

        // One burst from 0 to 36000, then two more to 108000, the amount the elven lane of the
        // race starts from.
        SceneKit.deliver(scene, util, from, to, pool, 0, 36000, 1, 20, PINK);
        scene.idle(80);
        SceneKit.say(scene, text, 110, util.vector().centerOf(4, 1, 3).add(0, 0.6, 0), true);
        SceneKit.deliver(scene, util, from, to, pool, 36000, 108000, 2, 20, PINK);
        scene.idle(65);

        SceneKit.show(scene, util, basic);
        scene.idle(5);
        SceneKit.show(scene, util, basicPool);
        scene.idle(10);
        SceneKit.say(scene, text, 140, util.vector().topOf(pool), true);
        // Over 170 ticks the elven lane lands 7 times, reaching 360000, and the basic lane lands 6
        // times (27-tick cycle), reaching 144000.
        int[] raced = race(scene, util, 170, new Lane(from, to, 20, PINK, pool, 36000, 108000), new Lane(fromBasic, toBasic, 25,
                0x20FF20, basicPool, 24000, 0));
        scene.idle(20);

        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), true);
        SceneKit.lens(scene, util, spreader, new ItemStack(BotaniaItems.lensSpeed));
        // The speed lens halves the flight from 20 to 10 ticks. From the race's 360000, 2 bursts of
        // 30000 each.
        SceneKit.deliver(scene, util, from, to, pool, raced[0], raced[0] + 60000, 2, 10, PINK);
        scene.idle(60);
    }

    /**
     * Shows the gaia spreader's 64000 bursts, races it against a terrasteel spreader, then shows a
     * wither mana rose bound to it and later replaced by hydroangeas charging the spreader.
     */
    static void gaia(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "spreader_gaia");
        BlockPos spreader = util.grid().at(1, 1, 3);
        BlockPos pool = util.grid().at(7, 1, 3);
        BlockPos terrasteel = util.grid().at(1, 1, 5);
        BlockPos terrasteelPool = util.grid().at(7, 1, 5);
        BlockPos flower = util.grid().at(1, 1, 1);

        spreader(scene, util, spreader, BotaniaBlocks.gaiaSpreader, SceneKit.EAST);
        spreader(scene, util, terrasteel, BotaniaBlocks.terrasteelSpreader, SceneKit.EAST);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, terrasteelPool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.witherManaRose);
        SceneKit.stage(scene, util, 9, 3, spreader, pool, terrasteel, terrasteelPool, flower);

        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);
        Vec3 fromTerrasteel = util.vector().centerOf(terrasteel).add(0.5, 0, 0);
        Vec3 toTerrasteel = util.vector().centerOf(terrasteelPool).add(-0.5, 0, 0);

        scene.idle(10);
        SceneKit.show(scene, util, spreader);
        scene.idle(10);
        SceneKit.show(scene, util, pool);
        scene.idle(10);
        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), false);
        scene.idle(20);

        // A single 12-tick burst of 64000, matching the gaia lane's perBurst and startMana in the
        // race below.
        SceneKit.deliver(scene, util, from, to, pool, 0, 64000, 1, 12, 0x20FF20);
        scene.idle(80);

        SceneKit.show(scene, util, terrasteel);
        scene.idle(5);
        SceneKit.show(scene, util, terrasteelPool);
        scene.idle(10);
        SceneKit.say(scene, text, 140, util.vector().centerOf(4, 1, 3).add(0, 0.6, 0), true);
        // The totals are not kept here; traced, the gaia lane lands 11 times (14-tick cycle) for
        // 768000 and the terrasteel lane 10 times (16-tick cycle) for 480000.
        race(scene, util, 160, new Lane(from, to, 12, 0x20FF20, pool, 64000, 64000), new Lane(fromTerrasteel, toTerrasteel, 14,
                TEAL, terrasteelPool, 48000, 0));
        scene.idle(20);

        scene.world().hideSection(util.select().position(terrasteel), Direction.UP);
        scene.world().hideSection(util.select().position(terrasteelPool), Direction.UP);
        scene.idle(15);
        SceneKit.show(scene, util, flower);
        scene.idle(10);
        SceneKit.say(scene, text, 120, util.vector().topOf(flower), true);

        // The nether star drop stays for 25 ticks, then is removed and replaced by a soul-particle
        // puff at the same spot.
        SceneKit.bind(scene, util, flower, spreader);
        ElementLink<EntityElement> star = SceneKit.drop(scene, util.vector().topOf(0, 0, 1).add(0, 1.5, 0),
                new ItemStack(Items.NETHER_STAR));
        scene.idle(25);
        SceneKit.remove(scene, star);
        SceneKit.burst(scene, util.vector().topOf(0, 0, 1).add(0, 0.2, 0), ParticleTypes.SOUL, 10, 0.3, 0.08);
        // Four bursts take the pool from 760000 to 1000000, 60000 each.
        SceneKit.deliver(scene, util, from, to, pool, 760000, 1000000, 4, 12, 0x20FF20);
        scene.idle(30);

        // Swapping the flower in place and resetting the pool to 200000 starts the hydroangeas
        // phase from a fresh number.
        SceneKit.change(scene, flower, BotaniaFlowerBlocks.hydroangeas.defaultBlockState());
        SceneKit.poolMana(scene, util, pool, 200000);
        scene.idle(10);
        SceneKit.say(scene, text, 130, util.vector().topOf(spreader), true);
        // Four charges raise the spreader's mana to 160, 320, 480 and 640, 18 ticks apart, before
        // one 64000 burst takes the pool to 264000 and the spreader is emptied.
        for (int charge = 1; charge <= 4; charge++) {
            SceneKit.wispAura(scene, util.vector().centerOf(flower), 0x532FE0, 0.6, 15);
            SceneKit.spreaderMana(scene, util, spreader, charge * 160);
            SceneHelper.sparkles(scene, util.vector().topOf(spreader), 0x20FF20, 3);
            scene.idle(18);
        }
        SceneKit.deliver(scene, util, from, to, pool, 200000, 264000, 1, 12, 0x20FF20);
        SceneKit.spreaderMana(scene, util, spreader, 0);
        scene.idle(50);
    }

    /**
     * Elementium runs the shared tier script with purple 17-tick bursts of 32000 against the elven
     * spreader's pink 20-tick bursts of 24000, and takes the thermalily branch because plate is
     * false.
     */
    static void elementium(SceneBuilder scene, SceneBuildingUtil util) {
        tier(scene, util, "spreader_elementium", BotaniaBlocks.elementiumSpreader, PURPLE, 17, 32000,
                BotaniaBlocks.elvenSpreader, PINK, 20, 24000, false);
    }

    /**
     * Terrasteel runs the tier script with teal 14-tick bursts of 48000 against elementium, and
     * takes the terra plate branch because plate is true.
     */
    static void terrasteel(SceneBuilder scene, SceneBuildingUtil util) {
        tier(scene, util, "spreader_terrasteel", BotaniaBlocks.terrasteelSpreader, TEAL, 14, 48000,
                BotaniaBlocks.elementiumSpreader, PURPLE, 17, 32000, true);
    }

    /**
     * Shared script for a tier and its predecessor: intro bursts, a side-by-side race, then either
     * bursts into a terra plate or a bound thermalily charging the spreader, chosen by plate. The
     * first seven arguments after util describe the shown spreader, the next four its rival.
     */
    private static void tier(SceneBuilder scene, SceneBuildingUtil util, String id, Block block, int color,
            int flight, int perBurst, Block previous, int previousColor, int previousFlight,
            int previousPerBurst, boolean plate) {
        PonderText text = start(scene, id);
        BlockPos spreader = util.grid().at(1, 1, 3);
        BlockPos pool = util.grid().at(7, 1, 3);
        BlockPos rival = util.grid().at(1, 1, 5);
        BlockPos rivalPool = util.grid().at(7, 1, 5);
        BlockPos flower = util.grid().at(1, 1, 1);
        BlockPos machine = util.grid().at(7, 1, 1);

        spreader(scene, util, spreader, block, SceneKit.EAST);
        spreader(scene, util, rival, previous, SceneKit.EAST);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, rivalPool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.thermalily);
        SceneKit.put(scene, machine, BotaniaBlocks.terraPlate);
        SceneKit.stage(scene, util, 9, 3, spreader, pool, rival, rivalPool, flower, machine);

        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);
        Vec3 fromRival = util.vector().centerOf(rival).add(0.5, 0, 0);
        Vec3 toRival = util.vector().centerOf(rivalPool).add(-0.5, 0, 0);

        scene.idle(10);
        SceneKit.show(scene, util, spreader);
        scene.idle(10);
        SceneKit.show(scene, util, pool);
        scene.idle(10);
        SceneKit.say(scene, text, 120, util.vector().topOf(spreader), false);
        scene.idle(20);

        // One burst lands perBurst, then two more bring the pool to 3 × perBurst, the start value
        // of this lane in the race.
        SceneKit.deliver(scene, util, from, to, pool, 0, perBurst, 1, flight, color);
        scene.idle(85);
        SceneKit.say(scene, text, 120, util.vector().centerOf(4, 1, 3).add(0, 0.6, 0), true);
        // The fading burst runs 4 ticks longer than a normal one and ends at x = 8.5, the plate's
        // east edge.
        SceneKit.fadingBurst(scene, from, util.vector().centerOf(8, 1, 3).add(0.5, 0, 0), flight + 4, color, 0.75);
        SceneKit.deliver(scene, util, from, to, pool, perBurst, perBurst * 3, 2, flight, color);
        scene.idle(70);

        SceneKit.show(scene, util, rival);
        scene.idle(5);
        SceneKit.show(scene, util, rivalPool);
        scene.idle(10);
        SceneKit.say(scene, text, 140, util.vector().topOf(pool), true);
        // The featured lane lands once per flight + 2 ticks over 160 ticks. For elementium that is
        // 8 landings, ending at 352000; for terrasteel it is 10 landings, ending at 144000 +
        // 480000 = 624000.
        int[] raced = race(scene, util, 160, new Lane(from, to, flight, color, pool, perBurst, perBurst * 3),
                new Lane(fromRival, toRival, previousFlight, previousColor, rivalPool,
                        previousPerBurst, 0));
        scene.idle(20);

        scene.world().hideSection(util.select().position(rival), Direction.UP);
        scene.world().hideSection(util.select().position(rivalPool), Direction.UP);
        scene.idle(15);

        // Only the block used by the chosen branch is shown and narrated; the other stays staged
        // but hidden.
        SceneKit.show(scene, util, plate ? machine : flower);
        scene.idle(10);
        SceneKit.say(scene, text, 130, util.vector().topOf(plate ? machine : flower), true);
        if (plate) {
            // The spreader turns to a yaw of 198.4 degrees before four bursts, 3 ticks apart, run
            // from its centre to a point inside the terra plate's block space, each with plate
            // sparkles.
            SceneKit.aim(scene, util, spreader, 198.4f, 0f);
            scene.idle(10);
            Vec3 at = util.vector().centerOf(machine).add(-0.4, -0.3, 0.2);
            for (int shot = 0; shot < 4; shot++) {
                SceneHelper.burst(scene, util.vector().centerOf(spreader), at, flight + 2, color);
                SceneHelper.sparkles(scene, util.vector().topOf(machine), color, 6);
                scene.idle(3);
            }
        } else {
            // The thermalily aura lasts 120 ticks while the spreader's mana steps through 600,
            // 1200, 1800 and 2400.
            SceneKit.bind(scene, util, flower, spreader);
            SceneKit.wispAura(scene, util.vector().centerOf(flower).add(0, 0.3, 0), 0xD03C00, 0.7, 120);
            for (int charge = 1; charge <= 4; charge++) {
                SceneKit.spreaderMana(scene, util, spreader, charge * 600);
                SceneHelper.sparkles(scene, util.vector().topOf(spreader), color, 3);
                // Start and end are the same value here, so each charge sets the pool directly,
                // 2 × perBurst above what the race left. For elementium (32000) the race leaves
                // 352000, so charge 1 gives 416000 and charge 4 gives 608000.
                SceneKit.deliver(scene, util, from, to, pool,
                        raced[0] + perBurst * charge * 2,
                        raced[0] + perBurst * charge * 2, 1, flight, color);
            }
        }
        scene.idle(50);
    }

    /**
     * Shows the alfsteel spreader's orange 5-tick bursts of 32000, races them against a gaia
     * spreader's 12-tick bursts of 16000, then charges it from three thermalilies before a closing
     * volley.
     */
    static void alfsteel(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "spreader_alfsteel");
        BlockPos spreader = util.grid().at(1, 1, 3);
        BlockPos pool = util.grid().at(7, 1, 3);
        BlockPos gaia = util.grid().at(1, 1, 5);
        BlockPos gaiaPool = util.grid().at(7, 1, 5);
        BlockPos[] flowers = {util.grid().at(0, 1, 1), util.grid().at(1, 1, 1), util.grid().at(2, 1, 1)};

        spreader(scene, util, spreader, BotaniaBlocks.alfsteelSpreader, SceneKit.EAST);
        spreader(scene, util, gaia, BotaniaBlocks.gaiaSpreader, SceneKit.EAST);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
        SceneKit.put(scene, gaiaPool, BotaniaBlocks.manaPool);
        for (BlockPos flower : flowers) {
            SceneKit.put(scene, flower, BotaniaFlowerBlocks.thermalily);
        }
        SceneKit.stage(scene, util, 9, 3, spreader, pool, gaia, gaiaPool, flowers[0], flowers[1],
                flowers[2]);

        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);
        Vec3 fromGaia = util.vector().centerOf(gaia).add(0.5, 0, 0);
        Vec3 toGaia = util.vector().centerOf(gaiaPool).add(-0.5, 0, 0);

        scene.idle(10);
        SceneKit.show(scene, util, spreader);
        scene.idle(10);
        SceneKit.show(scene, util, pool);
        scene.idle(10);
        SceneKit.say(scene, text, 130, util.vector().topOf(spreader), false);
        scene.idle(20);
        // One burst of 32000, then two more to 96000, the alfsteel lane's start value in the race.
        SceneKit.deliver(scene, util, from, to, pool, 0, 32000, 1, 5, ORANGE);
        scene.idle(100);

        SceneKit.say(scene, text, 120, util.vector().centerOf(4, 1, 3).add(0, 0.6, 0), true);
        SceneKit.deliver(scene, util, from, to, pool, 32000, 96000, 2, 5, ORANGE);
        scene.idle(90);

        SceneKit.show(scene, util, gaia);
        scene.idle(5);
        SceneKit.show(scene, util, gaiaPool);
        scene.idle(10);
        SceneKit.say(scene, text, 150, util.vector().topOf(pool), true);
        // The alfsteel lane lands 23 times (7-tick cycle, the last at t = 159), ending at 832000;
        // the gaia lane lands 11 times for 176000.
        int[] raced = race(scene, util, 160, new Lane(from, to, 5, ORANGE, pool, 32000, 96000), new Lane(fromGaia, toGaia, 12,
                0x20FF20, gaiaPool, 16000, 0));
        scene.idle(20);

        scene.world().hideSection(util.select().position(gaia), Direction.UP);
        scene.world().hideSection(util.select().position(gaiaPool), Direction.UP);
        scene.idle(15);
        for (BlockPos flower : flowers) {
            SceneKit.show(scene, util, flower);
            scene.idle(5);
        }
        scene.idle(10);
        SceneKit.say(scene, text, 130, util.vector().topOf(flowers[1]), true);

        // The spreader is emptied first so the charge loop's readings of 6400, 12800, 19200 and
        // 25600 start from zero.
        SceneKit.spreaderMana(scene, util, spreader, 0);
        for (BlockPos flower : flowers) {
            SceneKit.wispAura(scene, util.vector().centerOf(flower).add(0, 0.3, 0), 0xD03C00, 0.7, 90);
            // Each green line runs from a thermalily to the spreader for 60 ticks, while each aura
            // lasts 90 ticks.
            scene.overlay().showLine(PonderPalette.GREEN, util.vector().centerOf(flower),
                    util.vector().centerOf(spreader), 60);
        }
        for (int charge = 1; charge <= 4; charge++) {
            SceneKit.spreaderMana(scene, util, spreader, charge * 6400);
            SceneHelper.sparkles(scene, util.vector().topOf(spreader), ORANGE, 4);
            scene.idle(18);
        }
        scene.idle(20);

        SceneKit.say(scene, text, 140, util.vector().topOf(spreader), true);
        // 4 bursts from what the race left keep the 32000 per burst used earlier in this scene.
        SceneKit.deliver(scene, util, from, to, pool, raced[0], raced[0] + 128000, 4, 5, ORANGE);
        // Emptying the spreader after the final volley, which ends the pool at 960000, matches the
        // close of the gaia scene.
        SceneKit.spreaderMana(scene, util, spreader, 0);
        scene.idle(60);
    }
}
