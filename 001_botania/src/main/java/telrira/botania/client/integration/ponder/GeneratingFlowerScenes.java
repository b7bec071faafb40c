/*
 * Builds the Ponder tutorial scenes for fourteen generating flowers and registers each one,
 * together with its floating variant, on a schematic plate of size 7 or 9 under the FLOWERS tag.
 * Each scene calls start for its title and plate, then places a spreader and mana pool through
 * network. It passes their positions to stage, acts out what the flower consumes, brings the pair
 * in with reveal, and ends with bind and deliver moving mana from spreader to pool. The private
 * helpers eat, primedTnt, orb, biteCake and exposed build the props and effects the scenes use.
 * COVERED must name the same blocks that register passes to add, because covers answers from that
 * set alone.
 */
package telrira.botania.client.integration.ponder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.createmod.catnip.api.math.Pointing;
import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.scene.PonderStoryBoard;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;

/**
 * Holds only static members: the registration entry point, the covers lookup and one scene method
 * per flower. Each scene method has the shape of PonderStoryBoard, so register can hand it to add
 * as a method reference.
 */
public final class GeneratingFlowerScenes {
    /**
     * Schematic names handed to add. Every scene registered with PLATE_7 passes 7 to start, and
     * every scene registered with PLATE_9 passes 9. Moving a scene to the other plate means
     * changing both its add line in register and its start call.
     */
    private static final String PLATE_7 = "flower_plate_7";
    private static final String PLATE_9 = "flower_plate_9";
    /**
     * Both the normal and floating form of every flower that register gives a scene, 28 blocks in
     * all. Set.of throws at class initialisation if an element is listed twice, so a copied line
     * fails loudly instead of being dropped.
     */
    private static final Set<Block> COVERED = Set.of(
            BotaniaFlowerBlocks.endoflame, BotaniaFlowerBlocks.endoflameFloating,
            BotaniaFlowerBlocks.hydroangeas, BotaniaFlowerBlocks.hydroangeasFloating,
            BotaniaFlowerBlocks.thermalily, BotaniaFlowerBlocks.thermalilyFloating,
            BotaniaFlowerBlocks.entropinnyum, BotaniaFlowerBlocks.entropinnyumFloating,
            BotaniaFlowerBlocks.gourmaryllis, BotaniaFlowerBlocks.gourmaryllisFloating,
            BotaniaFlowerBlocks.kekimurus, BotaniaFlowerBlocks.kekimurusFloating,
            BotaniaFlowerBlocks.munchdew, BotaniaFlowerBlocks.munchdewFloating,
            BotaniaFlowerBlocks.narslimmus, BotaniaFlowerBlocks.narslimmusFloating,
            BotaniaFlowerBlocks.rafflowsia, BotaniaFlowerBlocks.rafflowsiaFloating,
            BotaniaFlowerBlocks.rosaArcana, BotaniaFlowerBlocks.rosaArcanaFloating,
            BotaniaFlowerBlocks.shulkMeNot, BotaniaFlowerBlocks.shulkMeNotFloating,
            BotaniaFlowerBlocks.spectrolus, BotaniaFlowerBlocks.spectrolusFloating,
            BotaniaFlowerBlocks.dandelifeon, BotaniaFlowerBlocks.dandelifeonFloating,
            BotaniaFlowerBlocks.witherManaRose, BotaniaFlowerBlocks.witherManaRoseFloating
    );

    /**
     * Private so the class is never instantiated; every entry point is static.
     */
    private GeneratingFlowerScenes() {
    }

    /**
     * Registers one storyboard per flower, each under both the flower's block and its floating
     * block, so either block opens the same scene. Every pair registered here also appears in
     * COVERED. A new flower needs an add line here, a scene method and two entries in that set.
     */
    static void register(PonderSceneRegistrationHelper<Identifier> helper) {
        add(helper, PLATE_7, GeneratingFlowerScenes::endoflame,
                BotaniaFlowerBlocks.endoflame, BotaniaFlowerBlocks.endoflameFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::hydroangeas,
                BotaniaFlowerBlocks.hydroangeas, BotaniaFlowerBlocks.hydroangeasFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::thermalily,
                BotaniaFlowerBlocks.thermalily, BotaniaFlowerBlocks.thermalilyFloating);
        add(helper, PLATE_9, GeneratingFlowerScenes::entropinnyum,
                BotaniaFlowerBlocks.entropinnyum, BotaniaFlowerBlocks.entropinnyumFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::gourmaryllis,
                BotaniaFlowerBlocks.gourmaryllis, BotaniaFlowerBlocks.gourmaryllisFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::kekimurus,
                BotaniaFlowerBlocks.kekimurus, BotaniaFlowerBlocks.kekimurusFloating);
        add(helper, PLATE_9, GeneratingFlowerScenes::munchdew,
                BotaniaFlowerBlocks.munchdew, BotaniaFlowerBlocks.munchdewFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::narslimmus,
                BotaniaFlowerBlocks.narslimmus, BotaniaFlowerBlocks.narslimmusFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::rafflowsia,
                BotaniaFlowerBlocks.rafflowsia, BotaniaFlowerBlocks.rafflowsiaFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::rosaArcana,
                BotaniaFlowerBlocks.rosaArcana, BotaniaFlowerBlocks.rosaArcanaFloating);
        add(helper, PLATE_9, GeneratingFlowerScenes::shulkMeNot,
                BotaniaFlowerBlocks.shulkMeNot, BotaniaFlowerBlocks.shulkMeNotFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::spectrolus,
                BotaniaFlowerBlocks.spectrolus, BotaniaFlowerBlocks.spectrolusFloating);
        add(helper, PLATE_9, GeneratingFlowerScenes::dandelifeon,
                BotaniaFlowerBlocks.dandelifeon, BotaniaFlowerBlocks.dandelifeonFloating);
        add(helper, PLATE_7, GeneratingFlowerScenes::witherManaRose,
                BotaniaFlowerBlocks.witherManaRose, BotaniaFlowerBlocks.witherManaRoseFloating);
    }

    /**
     * Answers from set membership alone, so it stays accurate only while COVERED and register list
     * the same blocks.
     */
    public static boolean covers(Block block) {
        return COVERED.contains(block);
    }

    /**
     * Maps each block to its registry key through BuiltInRegistries.BLOCK and registers the
     * storyboard once for the whole key list, using the given schematic name and the FLOWERS tag.
     * Passing the normal and floating block together is what lets both share one scene. The keys
     * are read at the moment register runs.
     */
    private static void add(PonderSceneRegistrationHelper<Identifier> helper, String schematic,
                            PonderStoryBoard board, Block... blocks) {
        helper.forComponents(Arrays.stream(blocks).map(BuiltInRegistries.BLOCK::getKey).toList())
                .addStoryBoard(schematic, board, BotaniaPonderTags.FLOWERS);
    }

    /**
     * Sets the scene title from the id and its PonderStrings title, builds a plate of the given
     * size, and returns a PonderText made from the same id. Every say call in the scene takes that
     * object, and in every scene the first say passes false while all later ones pass true.
     */
    private static PonderText start(SceneBuilder scene, String id, int size) {
        scene.title(id, PonderStrings.title(id));
        SceneKit.plate(scene, size);
        return new PonderText(id);
    }

    /**
     * Places the spreader and the mana pool and aims the spreader with the given rotation.
     * Rotation is 90 in the scenes where the spreader sits north of the pool on the same x. It is
     * 180 in dandelifeon, where both share z 8. Nothing is shown here; the caller passes both
     * positions to stage and calls reveal later.
     */
    private static void network(SceneBuilder scene, SceneBuildingUtil util, BlockPos spreader,
                                BlockPos pool, Block spreaderBlock, float rotation) {
        SceneKit.put(scene, spreader, spreaderBlock);
        SceneKit.aim(scene, util, spreader, rotation, 0.0F);
        SceneKit.put(scene, pool, BotaniaBlocks.manaPool);
    }

    /**
     * Shows the spreader, waits 5 ticks, shows the pool and waits 10 more. The caller's next step
     * therefore starts 15 ticks after the spreader appears.
     */
    private static void reveal(SceneBuilder scene, SceneBuildingUtil util, BlockPos spreader, BlockPos pool) {
        SceneKit.show(scene, util, spreader);
        scene.idle(5);
        SceneKit.show(scene, util, pool);
        scene.idle(10);
    }

    /**
     * Point on the top face of the plate block at column x, z (block y 0). It is used as the
     * landing spot for dropped items and spawned mobs.
     */
    private static Vec3 ground(SceneBuildingUtil util, int x, int z) {
        return util.vector().topOf(x, 0, z);
    }

    /**
     * Drops the stack from 1.5 blocks above the spot and waits fall ticks for it to land. It then
     * removes the item and bursts ten item particles of the same item 0.2 above the spot. The call
     * uses up fall ticks of scene time. The returned link refers to an element it has already
     * removed, and the callers in this class ignore it.
     */
    private static ElementLink<EntityElement> eat(SceneBuilder scene, Vec3 at, ItemStack stack, int fall) {
        ElementLink<EntityElement> item = SceneKit.drop(scene, at.add(0.0, 1.5, 0.0), stack);
        scene.idle(fall);
        SceneKit.remove(scene, item);
        SceneKit.burst(scene, at.add(0.0, 0.2, 0.0),
                new ItemParticleOption(ParticleTypes.ITEM, stack.getItem()), 10, 0.2, 0.1);
        return item;
    }

    /**
     * Endoflame on the 7 plate. Coal lands and burns, mana flows, then charcoal burns while a lava
     * bucket dropped beside it is left untouched.
     */
    static void endoflame(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_endoflame", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.endoflame);

        // stage receives the spreader and pool positions. reveal shows both later, after the fuel
        // has been demonstrated.
        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        // Beam endpoints for deliver: half a block south of the spreader's centre and half a block
        // north of the pool's centre. These are the faces that look at each other, since the
        // spreader at z 1 lies north of the pool at z 5 on the same x.
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 100, top, false);
        // Highlights the box from 0,1,0 to 6,1,6, the whole 7-wide plate at flower height, for 100
        // ticks. The idle that follows runs 10 ticks longer than the 100 given to the line.
        SceneKit.range(scene, util, 0, 1, 0, 6, 1, 6, 100);
        scene.idle(110);

        SceneKit.say(scene, text, 90, top, true);
        scene.idle(10);
        Vec3 coalAt = ground(util, 1, 2);
        // Coal falls from 1.5 blocks above 1, 2 and is removed after 30 ticks. Smoke and flame
        // bursts replace it where it landed, and a flame aura starts at the flower.
        ElementLink<EntityElement> coal = SceneKit.drop(scene, coalAt.add(0.0, 1.5, 0.0), new ItemStack(Items.COAL));
        scene.idle(30);
        SceneKit.remove(scene, coal);
        SceneKit.burst(scene, coalAt.add(0.0, 0.2, 0.0), ParticleTypes.LARGE_SMOKE, 3, 0.2, 0.02);
        SceneKit.burst(scene, coalAt.add(0.0, 0.2, 0.0), ParticleTypes.FLAME, 5, 0.3, 0.02);
        SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0), ParticleTypes.FLAME, 0.3, 0.3, 400);
        scene.idle(60);

        SceneKit.say(scene, text, 100, top, true);
        scene.idle(110);
        reveal(scene, util, spreader, pool);

        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        // deliver runs from 0 to 120000 into the pool between the two beam points. Every scene
        // passes the same 0x20FF20 value here, and most pass their own end amount and two integer
        // settings.
        SceneKit.deliver(scene, util, from, to, pool, 0, 120000, 5, 12, 0x20FF20);
        scene.idle(20);

        SceneKit.say(scene, text, 110, top, true);
        // The charcoal's link is kept so it can be removed 70 ticks later. The lava bucket's link
        // is discarded, so the bucket stays on the plate to the end, and only the charcoal gets
        // the flame burst and the short aura.
        ElementLink<EntityElement> charcoal = SceneKit.drop(scene, ground(util, 4, 2).add(0.0, 1.5, 0.0),
                new ItemStack(Items.CHARCOAL));
        scene.idle(10);
        SceneKit.drop(scene, ground(util, 2, 4).add(0.0, 1.5, 0.0), new ItemStack(Items.LAVA_BUCKET));
        scene.idle(60);
        SceneKit.remove(scene, charcoal);
        SceneKit.burst(scene, ground(util, 4, 2).add(0.0, 0.2, 0.0), ParticleTypes.FLAME, 5, 0.3, 0.02);
        SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0), ParticleTypes.FLAME, 0.3, 0.3, 60);
        scene.idle(70);
    }

    /**
     * Hydroangeas. Lone water blocks vanish when drunk, a 2-by-2 pond is drunk from without
     * vanishing, and the flower ends as a dead bush.
     */
    static void hydroangeas(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_hydroangeas", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.hydroangeas);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);
        // One water state reused for every water block this scene places.
        BlockState water = Blocks.WATER.defaultBlockState();

        scene.idle(15);
        SceneKit.say(scene, text, 100, top, false);
        // The range box 2..4 covers only the 3-by-3 ring around the flower at 3, 3, narrower than
        // endoflame's whole-plate box.
        SceneKit.range(scene, util, 2, 1, 2, 4, 1, 4, 100);
        scene.idle(110);

        // A single water block beside the flower is placed, then turned to air after 25 ticks. A
        // splash burst and an aura at the flower follow.
        BlockPos lone = util.grid().at(2, 1, 3);
        SceneKit.say(scene, text, 100, util.vector().topOf(lone), true);
        SceneKit.change(scene, lone, water);
        scene.idle(25);
        SceneKit.put(scene, lone, Blocks.AIR.defaultBlockState());
        SceneKit.burst(scene, util.vector().centerOf(lone), ParticleTypes.SPLASH, 12, 0.6, 0.1);
        SceneKit.wispAura(scene, heart, 0x532FE0, 0.6, 40);
        scene.idle(75);

        // The pond at 1..2, 1..2 is placed and never removed, while the single block at 4, 4
        // vanishes as before. pond[3] is 2,1,2, the pond block nearest the flower, and it anchors
        // both the text and the later splashes.
        BlockPos[] pond = {util.grid().at(1, 1, 1), util.grid().at(2, 1, 1),
                util.grid().at(1, 1, 2), util.grid().at(2, 1, 2)};
        BlockPos single = util.grid().at(4, 1, 4);
        SceneKit.say(scene, text, 130, util.vector().topOf(pond[3]), true);
        for (BlockPos pos : pond) SceneKit.change(scene, pos, water);
        SceneKit.change(scene, single, water);
        scene.idle(25);
        SceneKit.put(scene, single, Blocks.AIR.defaultBlockState());
        SceneKit.burst(scene, util.vector().centerOf(single), ParticleTypes.SPLASH, 12, 0.6, 0.1);
        SceneKit.wispAura(scene, heart, 0x532FE0, 0.6, 40);
        scene.idle(45);
        // Two more splash-and-aura pairs at the pond's inner corner, 45 ticks apart, so the flower
        // keeps drinking from the pond without it shrinking.
        for (int drink = 0; drink < 2; drink++) {
            SceneKit.burst(scene, util.vector().centerOf(pond[3]), ParticleTypes.SPLASH, 12, 0.6, 0.1);
            SceneKit.wispAura(scene, heart, 0x532FE0, 0.6, 40);
            scene.idle(45);
        }

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), true);
        SceneKit.wispAura(scene, heart, 0x532FE0, 0.5, 160);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 40000, 4, 12, 0x20FF20);
        scene.idle(30);

        SceneKit.say(scene, text, 110, top, true);
        scene.idle(20);
        // The flower is swapped for a dead bush 20 ticks into the last line and stays that way for
        // the closing 100 ticks.
        SceneKit.change(scene, flower, Blocks.DEAD_BUSH.defaultBlockState());
        scene.idle(100);
    }

    /**
     * Thermalily. One lava source is consumed at once, a second waits until the cooldown line, and
     * a powered comparator and lit lamp appear last.
     */
    static void thermalily(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_thermalily", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 2);
        BlockPos pool = util.grid().at(5, 1, 4);
        BlockPos comparator = util.grid().at(3, 1, 4);
        BlockPos lamp = util.grid().at(3, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.thermalily);

        // The comparator faces north and is already powered, with a lit lamp south of it at 3,1,5.
        // Both are built in that lit state, so they show an active signal as soon as they appear.
        SceneKit.put(scene, comparator, Blocks.COMPARATOR.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
                .setValue(BlockStateProperties.POWERED, true));
        SceneKit.put(scene, lamp, Blocks.REDSTONE_LAMP.defaultBlockState().setValue(BlockStateProperties.LIT, true));
        // comparator and lamp go to stage along with the spreader and pool. reveal shows the first
        // two, and the explicit show calls at the end bring in the last two.
        SceneKit.stage(scene, util, 7, 3, spreader, pool, comparator, lamp);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);
        BlockPos lavaA = util.grid().at(2, 1, 3);
        BlockPos lavaB = util.grid().at(4, 1, 2);

        scene.idle(15);
        SceneKit.say(scene, text, 110, top, false);
        SceneKit.range(scene, util, 2, 1, 2, 4, 1, 4, 80);
        // Two lava sources are placed inside the range box. lavaA is consumed 40 ticks later with
        // a lava burst and a long aura at the flower, while lavaB stays on the plate.
        SceneKit.change(scene, lavaA, Blocks.LAVA.defaultBlockState());
        SceneKit.change(scene, lavaB, Blocks.LAVA.defaultBlockState());
        scene.idle(40);
        SceneKit.put(scene, lavaA, Blocks.AIR.defaultBlockState());
        SceneKit.burst(scene, util.vector().centerOf(lavaA), ParticleTypes.LAVA, 6, 0.6, 0.1);
        SceneKit.wispAura(scene, heart.add(0.0, 0.3, 0.0), 0xD03C00, 0.7, 330);
        scene.idle(80);

        SceneKit.say(scene, text, 100, top, true);
        scene.idle(110);
        reveal(scene, util, spreader, pool);

        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 160000, 10, 3, 0x20FF20);
        scene.idle(20);

        SceneKit.say(scene, text, 120, top, true);
        // The smoke aura runs under the cooldown line. lavaB is removed 50 ticks into it with
        // smoke, not the lava burst and aura that lavaA produced.
        SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0), ParticleTypes.SMOKE, 0.5, 0.3, 250);
        scene.idle(50);
        SceneKit.put(scene, lavaB, Blocks.AIR.defaultBlockState());
        SceneKit.burst(scene, util.vector().centerOf(lavaB), ParticleTypes.LARGE_SMOKE, 8, 0.6, 0.05);
        scene.idle(80);

        // The redstone pair appears only now, comparator first. indicateRedstone then highlights
        // the comparator under the last line.
        SceneKit.show(scene, util, comparator);
        scene.idle(5);
        SceneKit.show(scene, util, lamp);
        scene.idle(10);
        SceneKit.say(scene, text, 100, util.vector().topOf(comparator), true);
        scene.effects().indicateRedstone(comparator);
        scene.idle(110);
    }

    /**
     * Entropinnyum on the 9 plate. A primed TNT blast feeds the flower, and a second TNT set off
     * in water only splashes.
     */
    static void entropinnyum(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_entropinnyum", 9);
        BlockPos flower = util.grid().at(4, 1, 4);
        BlockPos spreader = util.grid().at(7, 1, 1);
        BlockPos pool = util.grid().at(7, 1, 6);
        BlockPos tnt = util.grid().at(1, 1, 6);
        BlockPos wet = util.grid().at(1, 1, 2);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.entropinnyum);

        SceneKit.stage(scene, util, 9, 4, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 130, top, false);
        SceneKit.range(scene, util, 0, 1, 0, 8, 1, 8, 90);
        SceneKit.change(scene, tnt, Blocks.TNT.defaultBlockState());
        scene.idle(25);
        // The flint-and-steel right-click hint points down at the top face of the TNT block for 20
        // ticks. After that, the block is swapped for a primed entity.
        scene.overlay().showControls(util.vector().blockSurface(tnt, Direction.UP), Pointing.DOWN, 20)
                .rightClick().withItem(new ItemStack(Items.FLINT_AND_STEEL));
        scene.idle(20);

        // The TNT block becomes air, and a primed TNT entity with a 50-tick fuse takes its place
        // at ground level. The entity is removed after 48 ticks, two short of that fuse. The scene
        // then draws the explosion bursts, the sparkles and the path to the flower itself.
        SceneKit.put(scene, tnt, Blocks.AIR.defaultBlockState());
        Vec3 tntAt = ground(util, 1, 6);
        ElementLink<EntityElement> primed = primedTnt(scene, tntAt, 50);
        scene.idle(48);
        SceneKit.remove(scene, primed);
        SceneKit.burst(scene, tntAt.add(0.0, 0.5, 0.0), ParticleTypes.EXPLOSION, 4, 1.2, 0.0);
        SceneHelper.sparkles(scene, tntAt.add(0.0, 0.5, 0.0), 0xCB0000, 20);
        SceneHelper.path(scene, 0xCB0000, 10, tntAt.add(0.0, 0.5, 0.0), heart);
        SceneHelper.sparkles(scene, top, 0xCB0000, 15);
        scene.idle(20);
        SceneKit.say(scene, text, 100, top, true);
        SceneKit.wispAura(scene, heart, 0xCB0000, 0.6, 100);
        scene.idle(110);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 200000, 6, 14, 0x20FF20);
        scene.idle(20);

        // Water is placed at wet first, then a primed TNT with a 40-tick fuse is spawned there and
        // removed after exactly 40 ticks. A smaller explosion burst plus a splash follows, with
        // angry villager particles over the flower and no path to it.
        SceneKit.say(scene, text, 120, util.vector().topOf(wet), true);
        SceneKit.change(scene, wet, Blocks.WATER.defaultBlockState());
        scene.idle(15);
        Vec3 wetAt = ground(util, 1, 2);
        ElementLink<EntityElement> drowned = primedTnt(scene, wetAt, 40);
        scene.idle(40);
        SceneKit.remove(scene, drowned);
        SceneKit.burst(scene, wetAt.add(0.0, 0.5, 0.0), ParticleTypes.EXPLOSION, 2, 0.8, 0.0);
        SceneKit.burst(scene, wetAt.add(0.0, 0.5, 0.0), ParticleTypes.SPLASH, 20, 1.0, 0.2);

        scene.idle(30);
        SceneKit.burst(scene, top, ParticleTypes.ANGRY_VILLAGER, 4, 0.6, 0.0);
        scene.idle(50);
    }

    /**
     * Spawns a PrimedTnt in the scene world at the given point. The factory gets the level and
     * sets position and fuse before returning the entity. Callers keep the link and remove the
     * entity themselves.
     */
    private static ElementLink<EntityElement> primedTnt(SceneBuilder scene, Vec3 at, int fuse) {
        return scene.world().createEntity(level -> {
            PrimedTnt entity = new PrimedTnt(EntityType.TNT, level);
            entity.setPos(at.x, at.y, at.z);
            entity.setFuse(fuse);
            return entity;
        });
    }

    /**
     * Gourmaryllis. Single foods are eaten, a cookie dropped 5 ticks after bread is lost to smoke,
     * then three meals feed a running mana total.
     */
    static void gourmaryllis(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_gourmaryllis", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.gourmaryllis);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 90, top, false);
        SceneKit.range(scene, util, 2, 1, 2, 4, 1, 4, 90);
        scene.idle(100);

        // The steak is eaten 25 ticks after dropping at 2, 3. Its own item particles are reused
        // for the aura at the flower, so the aura shows what was eaten.
        ItemStack steak = new ItemStack(Items.COOKED_BEEF);
        SceneKit.say(scene, text, 100, top, true);
        scene.idle(10);
        eat(scene, ground(util, 2, 3), steak, 25);
        scene.idle(75);
        SceneKit.say(scene, text, 90, top, true);
        SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0),
                new ItemParticleOption(ParticleTypes.ITEM, steak.getItem()), 0.3, 0.2, 80);
        scene.idle(85);
        SceneHelper.sparkles(scene, top, 0xD3D604, 15);
        scene.idle(20);

        SceneKit.say(scene, text, 110, top, true);
        scene.idle(10);
        // Bread is eaten as usual, but the cookie that follows 5 ticks later at 4, 3 is removed
        // with smoke, not item particles. It gets 8 sparkles against the steak's 15.
        ItemStack bread = new ItemStack(Items.BREAD);
        eat(scene, ground(util, 2, 4), bread, 25);
        SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0),
                new ItemParticleOption(ParticleTypes.ITEM, bread.getItem()), 0.3, 0.2, 50);
        scene.idle(5);
        ElementLink<EntityElement> cookie = SceneKit.drop(scene,
                ground(util, 4, 3).add(0.0, 1.5, 0.0), new ItemStack(Items.COOKIE));
        scene.idle(25);
        SceneKit.remove(scene, cookie);
        SceneKit.burst(scene, ground(util, 4, 3).add(0.0, 0.2, 0.0),
                ParticleTypes.LARGE_SMOKE, 6, 0.3, 0.02);
        scene.idle(25);
        SceneHelper.sparkles(scene, top, 0xD3D604, 8);
        scene.idle(40);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 130, top, true);
        SceneKit.bind(scene, util, flower, spreader);
        // The three foods are eaten in a row at x 2, 3 and 4 on row z 2. mana carries the running
        // total, so each deliver continues from where the last one ended. With i = 0, 1, 2 the
        // steps are 60000, 80000 and 100000, so the pool goes 0 to 60000, then to 140000, then to
        // 240000. The sparkles grow as 8, 12, 16.
        Item[] menu = {Items.CARROT, Items.APPLE, Items.BAKED_POTATO};
        int mana = 0;
        for (int i = 0; i < menu.length; i++) {
            ItemStack food = new ItemStack(menu[i]);
            eat(scene, ground(util, 2 + i, 2), food, 22);
            SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0),
                    new ItemParticleOption(ParticleTypes.ITEM, food.getItem()), 0.3, 0.2, 30);
            scene.idle(30);
            SceneHelper.sparkles(scene, top, 0xD3D604, 8 + i * 4);
            SceneKit.deliver(scene, util, from, to, pool, mana, mana + 60000 + i * 20000, 2, 12, 0x20FF20);
            mana += 60000 + i * 20000;
        }
        scene.idle(30);
    }

    /**
     * Kekimurus. A cake is eaten whole, mana flows, then a second cake is left partly eaten.
     */
    static void kekimurus(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_kekimurus", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        BlockPos cake = util.grid().at(1, 1, 1);
        BlockPos cake2 = util.grid().at(1, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.kekimurus);
        // The first cake is part of the scene built with put. cake2 is added later with change,
        // just before its bites.
        SceneKit.put(scene, cake, Blocks.CAKE);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 100, util.vector().topOf(cake), false);
        SceneKit.range(scene, util, 0, 1, 0, 6, 1, 6, 100);
        scene.idle(110);

        SceneKit.say(scene, text, 110, top, true);
        scene.idle(10);
        // Seven bites take the cake through all six bite states and destroy it on the seventh. At
        // 14 ticks each, this call alone takes 98 ticks.
        biteCake(scene, util, cake, 7, top);
        scene.idle(20);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 150000, 6, 12, 0x20FF20);
        scene.idle(20);

        SceneKit.change(scene, cake2, Blocks.CAKE.defaultBlockState());
        scene.idle(10);
        SceneKit.say(scene, text, 100, util.vector().topOf(cake2), true);
        // Only three bites this time, so cake2 stays on the plate at bite state 3 for the rest of
        // the scene.
        biteCake(scene, util, cake2, 3, top);
        scene.idle(60);
    }

    /**
     * Advances the cake one bite per pass. For passes 1 to 6 it sets CakeBlock.BITES to the pass
     * number and bursts cake crumbs; for any pass past 6 it destroys the block, since BITES only
     * runs from 0 to 6. Each pass adds sparkles at the flower and waits 14 ticks. slices is a
     * fresh local because the lambda passed to modifyBlock can only capture an effectively final
     * variable, which the loop counter is not.
     */
    private static void biteCake(SceneBuilder scene, SceneBuildingUtil util, BlockPos cake, int bites, Vec3 top) {
        BlockParticleOption crumbs = new BlockParticleOption(ParticleTypes.BLOCK, Blocks.CAKE.defaultBlockState());
        for (int bite = 1; bite <= bites; bite++) {
            int slices = bite;
            if (slices > 6) {
                scene.world().destroyBlock(cake);
            } else {
                scene.world().modifyBlock(cake, state -> state.setValue(CakeBlock.BITES, slices), false);
                SceneKit.burst(scene, util.vector().centerOf(cake), crumbs, 10, 0.5, 0.1);
            }
            SceneHelper.sparkles(scene, top, 0x935D28, 6);
            scene.idle(14);
        }
    }

    /**
     * Munchdew on the 9 plate. It builds an oak tree, removes its leaves from the outside in, then
     * shows mana flowing.
     */
    static void munchdew(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_munchdew", 9);
        BlockPos flower = util.grid().at(5, 1, 4);
        BlockPos spreader = util.grid().at(7, 1, 1);
        BlockPos pool = util.grid().at(7, 1, 6);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.munchdew);

        // leaves and distances are parallel lists: index i in one matches index i in the other.
        // The eating loop relies on that pairing and on insertion order to break ties.
        List<BlockPos> leaves = new ArrayList<>();
        List<Integer> distances = new ArrayList<>();
        for (int y = 1; y <= 4; y++) {
            // A four-block oak trunk at column 2, 2 from y 1 to 4. exposed recognises the same
            // column by these raw numbers, so it never treats the trunk as open air.
            SceneKit.put(scene, util.grid().at(2, y, 2), Blocks.OAK_LOG);
        }
        // The crown spans y 3 to 6 over x and z 0..4. Layer 3 is the full 5-by-5, layer 4 drops
        // the four corners where dx + dz is 4, layer 5 is the 3-by-3, and layer 6 is a plus of
        // five. The trunk column is skipped at layers 3 and 4, giving 24 + 20 + 9 + 5 = 58 leaves.
        for (int y = 3; y <= 6; y++) {
            for (int x = 0; x <= 4; x++) {
                for (int z = 0; z <= 4; z++) {
                    int dx = Math.abs(x - 2);
                    int dz = Math.abs(z - 2);
                    boolean shape = switch (y) {
                        case 3 -> true;
                        case 4 -> dx + dz < 4;
                        case 5 -> dx <= 1 && dz <= 1;
                        default -> dx + dz <= 1;
                    };
                    if (!shape || (dx == 0 && dz == 0 && y <= 4)) continue;
                    // distance is the horizontal Manhattan distance from the trunk plus the height
                    // above layer 4, capped at 7. The block state is given at least 1, since
                    // DISTANCE only accepts 1 to 7. A corner at y 3 gets 2 + 2 = 4, the centre at
                    // y 5 gets 1 and the centre at y 6 gets 2. PERSISTENT keeps these leaves from
                    // decaying.
                    int distance = Math.min(7, dx + dz + Math.max(0, y - 4));
                    BlockPos pos = util.grid().at(x, y, z);
                    SceneKit.put(scene, pos, Blocks.OAK_LEAVES.defaultBlockState()
                            .setValue(LeavesBlock.PERSISTENT, true)
                            .setValue(LeavesBlock.DISTANCE, Math.max(1, distance)));
                    leaves.add(pos);
                    distances.add(distance);
                }
            }
        }

        SceneKit.stage(scene, util, 9, 7, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 110, top, false);
        // The range box here runs from y 1 to 7 so it takes in the whole tree, not just the
        // flower's layer.
        SceneKit.range(scene, util, 0, 1, 0, 8, 7, 8, 100);
        scene.idle(120);
        SceneKit.say(scene, text, 110, top, true);

        // eat the farthest exposed leaf each step, so the crown shrinks from the outside in
        Set<BlockPos> remaining = new HashSet<>(leaves);
        // Each pass scans the whole list in insertion order and keeps the first remaining, exposed
        // leaf with the strictly largest distance. Ties therefore go to the leaf added earliest:
        // lower layer first, then smaller x, then smaller z. One leaf goes every 3 ticks with
        // sparkles on every fourth, so all 58 leaves take 174 ticks.
        int eaten = 0;
        while (!remaining.isEmpty()) {
            BlockPos best = null;
            int bestDistance = -1;
            for (int i = 0; i < leaves.size(); i++) {
                BlockPos pos = leaves.get(i);
                if (remaining.contains(pos) && distances.get(i) > bestDistance
                        && exposed(pos, remaining)) {
                    best = pos;
                    bestDistance = distances.get(i);
                }
            }
            // If every remaining leaf is enclosed, best stays null and the loop stops, rather than
            // spinning forever over an unchanged set.
            if (best == null) break;
            remaining.remove(best);
            scene.world().destroyBlock(best);
            eaten++;
            if (eaten % 4 == 0) SceneHelper.sparkles(scene, top, 0x79C42F, 4);
            scene.idle(3);
        }
        scene.idle(20);

        SceneKit.say(scene, text, 110, top, true);
        SceneKit.wispAura(scene, heart, 0x808080, 0.5, 120);
        scene.idle(125);
        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 160000, 6, 16, 0x20FF20);
        scene.idle(40);
    }

    /**
     * Returns true when any of the six neighbours is not a remaining leaf, not part of the trunk
     * column x 2, z 2, y 1..4, and lies above y 0, where the plate sits. Leaves on the crown's
     * outside are exposed from the start. Inner ones, such as the leaf on top of the trunk, wait
     * until a neighbour is eaten. It compares raw BlockPos numbers, the same ones munchdew passed
     * to util.grid().at.
     */
    private static boolean exposed(BlockPos pos, Set<BlockPos> leaves) {
        for (Direction dir : Direction.values()) {
            BlockPos side = pos.relative(dir);
            boolean log = side.getX() == 2 && side.getZ() == 2 && side.getY() >= 1 && side.getY() <= 4;
            if (!leaves.contains(side) && !log && side.getY() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Narslimmus. Three slimes of growing size walk into the flower and vanish, and a slime from a
     * spawn egg appears and is removed without any effect.
     */
    static void narslimmus(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_narslimmus", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.narslimmus);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 90, top, false);
        SceneKit.range(scene, util, 1, 1, 1, 5, 1, 5, 90);
        scene.idle(100);

        SceneKit.say(scene, text, 150, top, true);
        // Slime sizes 1, 2 and 4, each with a route given directly in scene coordinates from the
        // west edge toward the flower. Burst height, particle count, spread and sparkles all scale
        // with size. The size-4 slime gives 32 particles over 2.0 at 1.2 up and 20 sparkles,
        // against 8 particles and 5 sparkles for size 1.
        int[] sizes = {1, 2, 4};
        Vec3[][] routes = {
                {new Vec3(0.3, 1.0, 3.5), new Vec3(1.6, 1.0, 3.5)},
                {new Vec3(0.5, 1.0, 6.5), new Vec3(1.7, 1.0, 5.3)},
                {new Vec3(0.5, 1.0, 0.5), new Vec3(1.8, 1.0, 1.8)}
        };
        for (int i = 0; i < sizes.length; i++) {
            int size = sizes[i];
            Vec3 start = routes[i][0];
            // size is copied into an effectively final local each pass so the lambda can capture
            // it.
            ElementLink<EntityElement> slime = SceneKit.mob(scene, EntityType.SLIME, start, -90, s -> s.setSize(size, true));
            scene.idle(5);
            SceneKit.move(scene, slime, start, routes[i][1], 20, 0.4);
            SceneKit.remove(scene, slime);
            SceneKit.burst(scene, routes[i][1].add(0.0, 0.3 * size, 0.0),
                    ParticleTypes.ITEM_SLIME, 8 * size, 0.5 * size, 0.1);
            SceneHelper.sparkles(scene, top, 0x71C373, 5 * size);
            scene.idle(15);
        }

        scene.idle(10);
        // The spawn-egg hint is shown at 2, 4, and the size-2 slime that appears there stays 120
        // ticks. It is then removed with no burst or sparkles, unlike the three walking slimes.
        Vec3 eggAt = ground(util, 2, 4);
        SceneKit.say(scene, text, 130, eggAt, true);
        scene.overlay().showControls(eggAt, Pointing.DOWN, 25).rightClick()
                .withItem(new ItemStack(Items.SLIME_SPAWN_EGG));
        scene.idle(20);
        ElementLink<EntityElement> tame = SceneKit.mob(scene, EntityType.SLIME, eggAt, 0, s -> s.setSize(2, true));
        scene.idle(120);
        SceneKit.remove(scene, tame);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 100, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 200000, 6, 12, 0x20FF20);
        scene.idle(30);
    }

    /**
     * Rafflowsia. It eats four different flowers in turn, then a repeat of the last kind gives a
     * weaker effect.
     */
    static void rafflowsia(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_rafflowsia", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(6, 1, 1);
        BlockPos pool = util.grid().at(6, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.rafflowsia);

        // The first four meals are eaten 12 ticks apart with 0x502C76 paths and sparkles rising 6,
        // 10, 14, 18. The fifth, a second endoflame, is eaten alone afterwards with the 0x777777
        // value and only 4 sparkles.
        BlockPos[] meals = {util.grid().at(1, 1, 1), util.grid().at(1, 1, 3), util.grid().at(1, 1, 5),
                util.grid().at(3, 1, 5), util.grid().at(4, 1, 1)};
        // the last flower repeats the one before it
        Block[] kinds = {BotaniaFlowerBlocks.hydroangeas, BotaniaFlowerBlocks.bellethorn,
                BotaniaFlowerBlocks.orechid, BotaniaFlowerBlocks.endoflame, BotaniaFlowerBlocks.endoflame};
        // meals and kinds are read by matching index, so both arrays must keep the same length.
        for (int i = 0; i < meals.length; i++) {
            SceneKit.put(scene, meals[i], kinds[i]);
        }
        SceneKit.stage(scene, util, 7, 3, spreader, pool);

        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 100, top, false);
        SceneKit.range(scene, util, 0, 1, 0, 6, 1, 6, 100);
        scene.idle(110);
        SceneKit.say(scene, text, 130, top, true);
        for (int i = 0; i < 4; i++) {
            scene.idle(12);
            scene.world().destroyBlock(meals[i]);
            SceneHelper.path(scene, 0x502C76, 8, util.vector().centerOf(meals[i]), heart);
            SceneHelper.sparkles(scene, top, 0x502C76, 6 + i * 4);
        }
        scene.idle(30);
        SceneKit.say(scene, text, 100, top, true);
        scene.idle(15);
        scene.world().destroyBlock(meals[4]);
        SceneHelper.path(scene, 0x777777, 8, util.vector().centerOf(meals[4]), heart);
        SceneHelper.sparkles(scene, top, 0x777777, 4);
        scene.idle(70);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 300000, 7, 12, 0x20FF20);
        scene.idle(30);
    }

    /**
     * Rosa Arcana. Experience orbs, an enchanted sword that is left plain, and trails from a
     * player's position feed the flower.
     */
    static void rosaArcana(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_rosa_arcana", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.rosaArcana);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 90, top, false);
        SceneKit.range(scene, util, 2, 1, 2, 4, 1, 4, 90);
        scene.idle(100);

        SceneKit.say(scene, text, 100, top, true);
        // Five orbs of value 7 appear 4 ticks apart at fixed scene points 2.6 up around the
        // flower. They are then removed one by one, each with sparkles.
        List<ElementLink<EntityElement>> orbs = new ArrayList<>();
        double[][] spots = {{2.4, 3.3}, {4.5, 2.6}, {3.6, 4.4}, {2.7, 4.6}, {4.3, 3.7}};
        for (double[] spot : spots) {
            orbs.add(orb(scene, new Vec3(spot[0], 2.6, spot[1]), 7));
            scene.idle(4);
        }
        scene.idle(20);
        for (ElementLink<EntityElement> orb : orbs) {
            SceneKit.remove(scene, orb);
            SceneHelper.sparkles(scene, top, 0xFF8EF8, 4);
            scene.idle(4);
        }
        scene.idle(50);

        // a glinting sword falls in and a plain one is left behind
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // The glint override makes the sword render as enchanted without adding any enchantment.
        // After it vanishes, a new plain diamond sword dropped 0.1 above the spot takes its place
        // and is never removed.
        sword.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        Vec3 swordAt = ground(util, 2, 3);
        SceneKit.say(scene, text, 130, swordAt, true);
        ElementLink<EntityElement> enchanted = SceneKit.drop(scene, swordAt.add(0.0, 1.5, 0.0), sword);
        scene.idle(30);
        SceneKit.remove(scene, enchanted);
        SceneKit.burst(scene, swordAt.add(0.0, 0.3, 0.0), ParticleTypes.ENCHANT, 20, 0.5, 0.3);
        SceneKit.drop(scene, swordAt.add(0.0, 0.1, 0.0), new ItemStack(Items.DIAMOND_SWORD));

        // Three orbs of value 10 appear at the flower, spaced 0.3 apart along x, and are removed
        // together 20 ticks later.
        List<ElementLink<EntityElement>> released = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            released.add(orb(scene, heart.add((i - 1) * 0.3, 0.4, 0.0), 10));
        }
        scene.idle(20);
        for (ElementLink<EntityElement> orb : released) {
            SceneKit.remove(scene, orb);
        }
        SceneHelper.sparkles(scene, top, 0xFF8EF8, 15);
        scene.idle(70);

        // player is only a point at 4, 3 with no entity spawned there. Two enchant trails run from
        // 0.8 and 0.6 above it to the flower.
        Vec3 player = ground(util, 4, 3);
        SceneKit.say(scene, text, 120, player, true);
        SceneKit.trail(scene, player.add(0.0, 0.8, 0.0), heart, 15, ParticleTypes.ENCHANT);
        SceneKit.trail(scene, player.add(0.0, 0.6, 0.0), heart, 15, ParticleTypes.ENCHANT);
        SceneHelper.sparkles(scene, top, 0xFF8EF8, 10);
        scene.idle(90);

        // This scene's final mana step has no text line of its own; reveal, bind and deliver run
        // straight after the player part.
        reveal(scene, util, spreader, pool);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 120000, 5, 12, 0x20FF20);
        scene.idle(30);
    }

    /**
     * Spawns an ExperienceOrb with the given value at the point through the scene world's entity
     * factory. Callers keep the link and remove the orb themselves.
     */
    private static ElementLink<EntityElement> orb(SceneBuilder scene, Vec3 at, int value) {
        return scene.world().createEntity(level -> new ExperienceOrb(level, at.x, at.y, at.z, value));
    }

    /**
     * Shulk Me Not on the 9 plate. A shulker's shot lifts a zombie, and both vanish at once as the
     * flower takes them.
     */
    static void shulkMeNot(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_shulk_me_not", 9);
        BlockPos flower = util.grid().at(4, 1, 4);
        BlockPos spreader = util.grid().at(7, 1, 1);
        BlockPos pool = util.grid().at(7, 1, 7);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.shulkMeNot);

        SceneKit.stage(scene, util, 9, 4, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);
        Vec3 shulkerAt = ground(util, 1, 7);
        Vec3 zombieAt = ground(util, 2, 2);

        scene.idle(15);
        // Both mobs are spawned with empty setup lambdas, 10 ticks before the first line.
        ElementLink<EntityElement> shulker = SceneKit.mob(scene, EntityType.SHULKER, shulkerAt, 0, s -> {});
        ElementLink<EntityElement> zombie = SceneKit.mob(scene, EntityType.ZOMBIE, zombieAt, 0, z -> {});
        scene.idle(10);
        SceneKit.say(scene, text, 100, top, false);
        SceneKit.range(scene, util, 0, 1, 0, 8, 1, 8, 100);
        scene.idle(110);

        // the shulker's shot lifts the zombie one step per tick
        SceneKit.say(scene, text, 140, zombieAt.add(0, 2, 0), true);
        SceneKit.trail(scene, shulkerAt.add(0.0, 0.8, 0.0), zombieAt.add(0.0, 1.2, 0.0),
                25, ParticleTypes.END_ROD);
        Vec3 lifted = zombieAt.add(0.0, 1.6, 0.0);
        // i runs from 1 to 30 with i / 30.0 as the lerp fraction. The zombie rises 1.6 / 30, about
        // 0.053 blocks per tick, and reaches lifted exactly on the last pass. An END_ROD burst
        // every third tick gives ten bursts. pos is a new local each pass, which lets the
        // modifyEntity lambda capture it.
        for (int i = 1; i <= 30; i++) {
            Vec3 pos = zombieAt.lerp(lifted, i / 30.0);
            scene.world().modifyEntity(zombie, e -> e.setPos(pos.x, pos.y, pos.z));
            if (i % 3 == 0) SceneKit.burst(scene, pos.add(0.0, 1.0, 0.0), ParticleTypes.END_ROD, 1, 0.6, 0.01);
            scene.idle(1);
        }
        scene.idle(15);
        // Both mobs are removed together, with an explosion burst at each spot, portal particles
        // at the flower and sparkles above it.
        SceneKit.remove(scene, zombie);
        SceneKit.remove(scene, shulker);
        SceneKit.burst(scene, lifted.add(0.0, 1.0, 0.0), ParticleTypes.EXPLOSION, 4, 1.0, 0.0);
        SceneKit.burst(scene, shulkerAt.add(0.0, 0.5, 0.0), ParticleTypes.EXPLOSION, 4, 1.0, 0.0);
        SceneKit.burst(scene, heart, ParticleTypes.PORTAL, 40, 0.2, 0.6);
        SceneHelper.sparkles(scene, top, 0x815598, 20);
        scene.idle(40);

        SceneKit.say(scene, text, 100, top, true);
        SceneKit.wispAura(scene, heart, 0x815598, 0.6, 100);
        scene.idle(110);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 300000, 8, 14, 0x20FF20);
        scene.idle(30);
    }

    /**
     * Spectrolus. Wool is eaten in the colour order shown, wool out of order goes up in smoke, and
     * a sheep of the next colour is consumed whole.
     */
    static void spectrolus(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_spectrolus", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.spectrolus);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        SceneKit.say(scene, text, 120, top, false);
        // The first five wool colours are shown one after another above the flower, 18 ticks each
        // and 22 ticks apart, for 110 ticks in all. The two eats that follow keep the same order,
        // white then orange.
        Item[] rainbow = {Items.WHITE_WOOL, Items.ORANGE_WOOL, Items.MAGENTA_WOOL,
                Items.LIGHT_BLUE_WOOL, Items.YELLOW_WOOL};
        for (int i = 0; i < rainbow.length; i++) {
            scene.overlay().showControls(top.add(0, 0.6, 0), Pointing.DOWN, 18)
                    .withItem(new ItemStack(rainbow[i]));
            scene.idle(22);
        }
        scene.idle(20);

        SceneKit.say(scene, text, 110, top, true);
        scene.idle(10);
        eat(scene, ground(util, 2, 3), new ItemStack(Items.WHITE_WOOL), 25);
        SceneHelper.sparkles(scene, top, 0xF9FFFE, 10);
        scene.idle(20);
        eat(scene, ground(util, 2, 4), new ItemStack(Items.ORANGE_WOOL), 25);
        SceneHelper.sparkles(scene, top, 0xF9801D, 10);
        scene.idle(30);

        SceneKit.say(scene, text, 90, ground(util, 4, 3), true);
        scene.idle(10);
        // Black wool, which is not in the shown sequence, is dropped at 4, 3 and removed with
        // smoke and no sparkles.
        ElementLink<EntityElement> black = SceneKit.drop(scene,
                ground(util, 4, 3).add(0.0, 1.5, 0.0), new ItemStack(Items.BLACK_WOOL));
        scene.idle(25);
        SceneKit.remove(scene, black);
        SceneKit.burst(scene, ground(util, 4, 3).add(0.0, 0.2, 0.0),
                ParticleTypes.LARGE_SMOKE, 6, 0.3, 0.02);
        scene.idle(60);

        SceneKit.say(scene, text, 130, top, true);
        // A magenta sheep, the third colour in the sequence, walks from 0, 3 to 3, 3 toward the
        // flower. It is removed with mutton and magenta wool particles and sparkles at the flower.
        Vec3 sheepStart = ground(util, 0, 3);
        Vec3 sheepEnd = ground(util, 3, 3);
        ElementLink<EntityElement> sheep = SceneKit.mob(scene, EntityType.SHEEP, sheepStart, -90,
                s -> s.setColor(DyeColor.MAGENTA));
        scene.idle(10);
        SceneKit.move(scene, sheep, sheepStart, sheepEnd, 40, 0.0);
        scene.idle(10);
        SceneKit.remove(scene, sheep);
        SceneKit.burst(scene, sheepEnd.add(0.0, 0.8, 0.0),
                new ItemParticleOption(ParticleTypes.ITEM, Items.MUTTON), 15, 0.4, 0.1);
        SceneKit.burst(scene, sheepEnd.add(0.0, 0.8, 0.0),
                new ItemParticleOption(ParticleTypes.ITEM, Items.MAGENTA_WOOL), 15, 0.4, 0.1);
        SceneHelper.sparkles(scene, top, 0xC74EBD, 15);
        scene.idle(70);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 110, top, true);
        // The twig wand hint is shown on the flower for 30 ticks, and bind only runs after the
        // 35-tick wait.
        scene.overlay().showControls(top, Pointing.DOWN, 30)
                .withItem(new ItemStack(BotaniaItems.twigWand));
        scene.idle(35);
        SceneKit.bind(scene, util, flower, spreader);
        SceneKit.deliver(scene, util, from, to, pool, 0, 150000, 5, 12, 0x20FF20);
        scene.idle(30);
    }

    /**
     * Dandelifeon on the 9 plate. It runs an aged Game of Life until a cell reaches the flower,
     * then turns the eaten cells into mana.
     */
    static void dandelifeon(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_dandelifeon", 9);
        // The flower sits at 6, 6 with a redstone block directly east at 7, 6. The spreader at 4,
        // 8 and the pool at 8, 8 share z 8, which is why network gets rotation 180 and the beam
        // points are offset along x rather than z.
        int center = 6;
        BlockPos flower = util.grid().at(center, 1, center);
        BlockPos redstone = util.grid().at(center + 1, 1, center);
        BlockPos spreader = util.grid().at(4, 1, 8);
        BlockPos pool = util.grid().at(8, 1, 8);
        network(scene, util, spreader, pool, BotaniaBlocks.manaSpreader, 180);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.dandelifeon);
        SceneKit.put(scene, redstone, Blocks.REDSTONE_BLOCK);

        SceneKit.stage(scene, util, 9, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0.5, 0, 0);
        Vec3 to = util.vector().centerOf(pool).add(-0.5, 0, 0);

        scene.idle(15);
        // cells and blocked are indexed [x][z], in the same 9-by-9 coordinates as
        // util.grid().at(x, 1, z).
        int n = 9;
        int[][] cells = new int[n][n]; // -1 empty, otherwise the cell's age
        boolean[][] blocked = new boolean[n][n];
        for (int[] row : cells) Arrays.fill(row, -1);
        blocked[center][center] = true;
        blocked[center + 1][center] = true; // flower and redstone block hold no cells
        // The classic glider shape, which travels toward larger x and z, that is, toward the
        // flower. Its cells are placed one by one with a right-click hint and recorded as age 0.
        int[][] glider = {{1, 0}, {2, 1}, {0, 2}, {1, 2}, {2, 2}};

        SceneKit.say(scene, text, 130, top, false);
        scene.effects().indicateRedstone(redstone);
        SceneKit.range(scene, util, 0, 1, 0, 8, 1, 8, 60);
        scene.idle(40);
        for (int[] cell : glider) {
            BlockPos pos = util.grid().at(cell[0], 1, cell[1]);
            scene.overlay().showControls(util.vector().topOf(pos), Pointing.DOWN, 8)
                    .rightClick().withItem(new ItemStack(BotaniaBlocks.cellBlock));
            SceneKit.change(scene, pos, BotaniaBlocks.cellBlock.defaultBlockState());
            cells[cell[0]][cell[1]] = 0;
            scene.idle(10);
        }
        scene.idle(50);

        SceneKit.say(scene, text, 110, util.vector().topOf(util.grid().at(1, 1, 1)), true);
        scene.idle(20);
        boolean consumed = false;
        int mana = 0;
        // Runs at most 24 generations, 9 ticks apart. Each generation is built in two passes, so
        // every cell's next value comes from the unchanged cells array before any square is
        // written.
        for (int step = 0; step < 24; step++) {
            int[][] next = new int[n][n];
            int[][] old = new int[n][n];
            boolean wipe = false;
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    // adj counts the live neighbours among the eight around i, j that lie on the
                    // board, and max keeps the oldest of their ages.
                    int oldLife = cells[i][j];
                    int adj = 0;
                    int max = -1;
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            int x = i + dx;
                            int z = j + dz;
                            if ((dx != 0 || dz != 0) && x >= 0 && z >= 0 && x < n && z < n && cells[x][z] >= 0) {
                                adj++;
                                max = Math.max(max, cells[x][z]);
                            }
                        }
                    }
                    // Conway's rules with ages. An empty cell with exactly three neighbours is
                    // born one older than its oldest neighbour, a live cell with two or three
                    // neighbours survives and ages by one, and anything else is empty. An empty
                    // cell touching cells aged 0, 2 and 4 is born at age 5.
                    int newLife;
                    if (adj == 3 && oldLife < 0) newLife = max + 1;
                    else if ((adj == 2 || adj == 3) && oldLife >= 0) newLife = oldLife + 1;
                    else newLife = -1;
                    // a cell reaching the flower is eaten (-2) and clears the whole board
                    if (Math.abs(i - center) <= 1 && Math.abs(j - center) <= 1 && newLife >= 0) {
                        // Inside the 3-by-3 around the flower, a live result whose previous value
                        // was exactly 1 simply dies. Any other live result becomes -2, keeps its
                        // would-be age in oldLife for the mana count, and raises wipe.
                        if (oldLife == 1) newLife = -1;
                        else {
                            oldLife = newLife;
                            newLife = -2;
                            wipe = true;
                        }
                    }
                    // old holds the previous age, or the would-be age for an eaten cell; the
                    // second pass reads it for the mana sum.
                    next[i][j] = newLife;
                    old[i][j] = oldLife;
                }
            }
            List<BlockPos> eatenNow = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    int newLife = next[i][j];
                    // Once anything was eaten this generation, every square not marked -2 is
                    // cleared, emptying the board.
                    if (newLife != -2 && wipe) newLife = -1;
                    BlockPos pos = util.grid().at(i, 1, j);
                    boolean present = cells[i][j] >= 0;
                    // An eaten square adds min(age, 100) × 60 mana and gets a path to the flower
                    // only if it was empty last generation and is not blocked. A square that was
                    // present is removed but adds nothing. A birth at age 5 adds 300.
                    if (newLife == -2) {
                        if (!present && !blocked[i][j]) {
                            mana += Math.min(old[i][j], 100) * 60;
                            eatenNow.add(pos);
                        }
                        if (present) SceneKit.put(scene, pos, Blocks.AIR.defaultBlockState());
                        cells[i][j] = -1;
                    } else if (newLife >= 0 && !blocked[i][j]) {
                        if (!present) SceneKit.put(scene, pos, BotaniaBlocks.cellBlock.defaultBlockState());
                        cells[i][j] = Math.min(newLife, 100);
                    } else {
                        if (present) SceneKit.put(scene, pos, Blocks.AIR.defaultBlockState());
                        cells[i][j] = -1;
                    }
                }
            }
            for (BlockPos pos : eatenNow) {
                SceneHelper.path(scene, 0x9C0A7E, 4, util.vector().centerOf(pos), heart);
            }
            // The first generation that wipes the board ends the run with sparkles, the eaten line
            // and a 110-tick wait, then breaks out of the loop.
            if (wipe && !consumed) {
                consumed = true;
                SceneHelper.sparkles(scene, top, 0x9C0A7E, 20);
                SceneKit.say(scene, text, 110, top, true);
                scene.idle(110);
                break;
            }
            scene.idle(9);
        }
        // If 24 generations pass without reaching the flower, a line still appears with the same
        // 110-tick wait, so the lines after this point keep their place.
        if (!consumed) {
            SceneKit.say(scene, text, 110, top, true);
            scene.idle(110);
        }

        SceneKit.say(scene, text, 110, top, true);
        SceneKit.wispAura(scene, heart, 0x9C0A7E, 0.5, 100);
        scene.idle(120);
        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), true);
        SceneKit.bind(scene, util, flower, spreader);
        // The delivered amount is 20 times the mana collected, with 60000 as the floor. It only
        // rises above the floor once mana passes 3000: ages summing to 60 give 3600 mana and a
        // delivery of 72000.
        SceneKit.deliver(scene, util, from, to, pool, 0, Math.max(60000, mana * 20), 4, 12, 0x20FF20);
        scene.idle(30);
    }

    /**
     * Wither Mana Rose. A nether star is consumed, mana flows in two back-to-back steps, and a
     * second star is left lying.
     */
    static void witherManaRose(SceneBuilder scene, SceneBuildingUtil util) {
        PonderText text = start(scene, "flower_wither_mana_rose", 7);
        BlockPos flower = util.grid().at(3, 1, 3);
        BlockPos spreader = util.grid().at(5, 1, 1);
        BlockPos pool = util.grid().at(5, 1, 5);
        // Uses the gaia spreader where every other scene passes the mana spreader to network.
        network(scene, util, spreader, pool, BotaniaBlocks.gaiaSpreader, 90);
        SceneKit.put(scene, flower, BotaniaFlowerBlocks.witherManaRose);

        SceneKit.stage(scene, util, 7, 3, spreader, pool);
        Vec3 top = util.vector().topOf(flower);
        Vec3 heart = util.vector().centerOf(flower);
        Vec3 from = util.vector().centerOf(spreader).add(0, 0, 0.5);
        Vec3 to = util.vector().centerOf(pool).add(0, 0, -0.5);

        scene.idle(15);
        Vec3 starAt = ground(util, 2, 3);
        SceneKit.say(scene, text, 100, top, false);
        scene.idle(15);
        // A nether star falls at 2, 3 and is removed after 30 ticks with soul and smoke bursts and
        // a smoke aura at the flower.
        ElementLink<EntityElement> star = SceneKit.drop(scene, starAt.add(0.0, 1.5, 0.0),
                new ItemStack(Items.NETHER_STAR));
        scene.idle(30);
        SceneKit.remove(scene, star);
        SceneKit.burst(scene, starAt.add(0.0, 0.2, 0.0), ParticleTypes.SOUL, 10, 0.3, 0.08);
        SceneKit.burst(scene, starAt.add(0.0, 0.2, 0.0), ParticleTypes.LARGE_SMOKE, 3, 0.2, 0.02);
        SceneKit.aura(scene, heart.add(0.0, 0.2, 0.0), ParticleTypes.SMOKE, 0.3, 0.3, 420);
        scene.idle(65);

        reveal(scene, util, spreader, pool);
        SceneKit.say(scene, text, 110, top, true);
        SceneKit.bind(scene, util, flower, spreader);
        // Two deliver calls in a row. The second starts at 500000, where the first ends, and goes
        // on to 800000 under a new line at the spreader.
        SceneKit.deliver(scene, util, from, to, pool, 0, 500000, 12, 6, 0x20FF20);
        scene.idle(10);

        SceneKit.say(scene, text, 110, util.vector().topOf(spreader), true);
        SceneKit.deliver(scene, util, from, to, pool, 500000, 800000, 8, 6, 0x20FF20);
        scene.idle(40);

        SceneKit.say(scene, text, 110, top, true);
        SceneKit.wispAura(scene, heart, 0x333333, 0.6, 110);
        scene.idle(20);
        // A second nether star is dropped with its link discarded, so it stays on the plate
        // through the final 100 ticks while the aura runs at the flower.
        SceneKit.drop(scene, ground(util, 4, 3).add(0.0, 1.5, 0.0), new ItemStack(Items.NETHER_STAR));
        scene.idle(100);
    }
}
