/*
 * Scripts eight Ponder scenes, each showing one functional flower at work. Each scene method
 * creates a FunctionalSceneKit with the flower's name and a base size (9, or 7 for labellia and
 * pollidisiac) and then calls kit helpers strictly in order. Idle calls between those helpers set
 * the spacing, so reordering calls changes the timeline. Mana totals are tracked in local ints and
 * handed to poolMana after each spend, and scene-specific effects reach the SceneBuilder directly.
 * The private collect and blow helpers hold the loops shared by the item-gathering and
 * item-pushing scenes.
 */
package telrira.botania.client.integration.ponder;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.client.PonderPalette;
import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.scene.ParticleEmitter;
import net.createmod.ponder.api.client.scene.SceneBuilder;
import net.createmod.ponder.api.client.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SpellParticleOption;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.phys.Vec3;

import telrira.botania.client.fx.WispParticleData;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;

/**
 * Only the static scene methods are reachable; the private constructor means the class is never
 * instantiated.
 */
final class FunctionalFlowerScenesItems {
    private FunctionalFlowerScenesItems() {}

    /**
     * Hopperhock scene in three phases: items are pulled into the source chest before and after
     * the pool feeds the flower, then an item frame beside the second chest splits a matching drop
     * from a non-matching one.
     */
    static void hopperhock(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "hopperhock", 9);
        BlockPos hopper = kit.at(4, 1, 4);
        BlockPos sourceChest = kit.at(5, 1, 4);
        BlockPos targetChest = kit.at(3, 1, 4);
        BlockPos pool = kit.at(8, 1, 8);
        Vec3 hopperTop = kit.top(hopper);
        // Both chests face south, and they sit on either side of the flower along x (5 and 3) so
        // the two filter beams read as opposite directions.
        kit.set(sourceChest, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        kit.set(targetChest, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        kit.flower(hopper, BotaniaFlowerBlocks.hopperhock);
        kit.say(90, hopperTop);
        kit.idle(100);
        kit.show(sourceChest);
        kit.idle(15);
        kit.key(120, kit.top(sourceChest));
        kit.idle(10);
        // sourcePoints and drops are paired by index inside collect, so the two arrays must stay
        // the same length; here both hold four.
        Vec3[] sourcePoints = {new Vec3(2.5, 1.2, 2.5), new Vec3(6.5, 1.2, 1.5), new Vec3(2.0, 1.2, 6.5), new Vec3(6.5, 1.2, 6.0)};
        ItemStack[] drops = {new ItemStack(Items.BONE), new ItemStack(Items.STRING), new ItemStack(Items.ROTTEN_FLESH), new ItemStack(Items.ARROW)};
        collect(kit, sourceChest, sourcePoints, drops);
        kit.idle(40);
        // The pool is placed only after the first collect finishes, so the unpowered demonstration
        // plays with no pool in view.
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(130, kit.top(pool));
        kit.idle(20);
        // The second collect uses a new set of points spread toward the corners, so the items
        // gathered after feeding start from different spots than the first batch.
        kit.feed(pool, hopper);
        Vec3[] freePoints = {new Vec3(0.5, 1.2, 0.5), new Vec3(8.5, 1.2, 0.5), new Vec3(0.5, 1.2, 8.5)};
        ItemStack[] freeDrops = {new ItemStack(Items.GUNPOWDER), new ItemStack(Items.SPIDER_EYE), new ItemStack(Items.FEATHER)};
        collect(kit, sourceChest, freePoints, freeDrops);
        kit.idle(50);
        kit.show(targetChest);
        kit.idle(10);
        // The frame is hung at (3,1,3), directly north of the target chest at (3,1,4), and holds
        // cobblestone; that item is what the later match/mismatch split is built around.
        scene.world().createEntity(level -> {
            ItemFrame frame = new ItemFrame(level, kit.at(3, 1, 3), Direction.NORTH);
            frame.setItem(new ItemStack(Items.COBBLESTONE), false);
            return frame;
        });
        kit.idle(15);
        kit.key(170, kit.top(targetChest));
        kit.idle(10);
        kit.wandSneak(hopper);
        kit.idle(40);
        // The cobblestone matches the frame's item and the dirt does not; both spawn with zero
        // motion so they stay put until taken.
        ElementLink<EntityElement> match = kit.item(new Vec3(1.5, 1.2, 2.0), Vec3.ZERO, new ItemStack(Items.COBBLESTONE));
        ElementLink<EntityElement> mismatch = kit.item(new Vec3(6.5, 1.2, 2.0), Vec3.ZERO, new ItemStack(Items.DIRT));
        kit.idle(20);
        kit.take(match);
        // The matching stack beams to the target chest and the mismatched one to the source chest,
        // which shows the filtered routing.
        kit.beam(new Vec3(1.5, 1.4, 2.0), kit.center(targetChest), 0x7F7F7F);
        kit.idle(10);
        kit.take(mismatch);
        kit.beam(new Vec3(6.5, 1.4, 2.0), kit.center(sourceChest), 0x7F7F7F);
        kit.idle(70);
        // (4,1,5) is the block directly south of the hopperhock, so the redstone cue sits next to
        // the flower.
        kit.redstone(kit.at(4, 1, 5));
        kit.key(120, hopperTop);
        kit.idle(130);
    }

    /**
     * Spawns every stack, waits, then removes each one in spawn order with a grey beam to the
     * container center; sources[i] is paired with drops[i], so a shorter drops array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void collect(FunctionalSceneKit kit, BlockPos container, Vec3[] sources, ItemStack[] drops) {
        List<ElementLink<EntityElement>> links = new ArrayList<>();
        for (int i = 0; i < sources.length; i++) {
            // Items appear half a block above their point with a small upward push; with four
            // points the spawn pass takes 4 × 4 = 16 idle ticks.
            links.add(kit.item(sources[i].add(0, 0.5, 0), new Vec3(0, 0.1, 0), drops[i]));
            kit.idle(4);
        }
        // A 25-tick pause separates spawning from pickup, so for four points one call spans 16 +
        // 25 + 4 × 8 = 73 ticks.
        kit.idle(25);
        for (int i = 0; i < sources.length; i++) {
            kit.take(links.get(i));
            // The beam starts only 0.2 above the source point, below the 0.5 spawn height, so it
            // runs from near the ground rather than from the floating item.
            kit.beam(sources[i].add(0, 0.2, 0), kit.center(container), 0x7F7F7F);
            kit.idle(8);
        }
    }

    /**
     * Rannuncarpus scene: the flower sits on dirt at y 2, a sandstone block under the dirt marks
     * the filter, and sandstone at y 0 marks where cobblestone may go.
     */
    static void rannuncarpus(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "rannuncarpus", 9);
        BlockPos flower = kit.at(4, 2, 4);
        BlockPos dirt = kit.at(4, 1, 4);
        BlockPos center = kit.at(4, 0, 4);
        BlockPos pool = kit.at(8, 1, 0);
        Vec3 top = kit.top(flower);
        // Eight target spots, matching the eight-cobblestone stack spawned later; the first five
        // are filled before the pool appears and the last three after feeding.
        BlockPos[] targets = {kit.at(1, 0, 1), kit.at(4, 0, 1), kit.at(7, 0, 2), kit.at(1, 0, 4), kit.at(7, 0, 5), kit.at(2, 0, 7), kit.at(5, 0, 7), kit.at(7, 0, 7)};
        kit.set(dirt, Blocks.DIRT);
        kit.set(flower, BotaniaFlowerBlocks.rannuncarpus);
        kit.show(dirt);
        kit.idle(10);
        kit.show(flower);
        kit.idle(15);
        kit.say(90, top);
        kit.idle(100);
        // center is directly below the dirt, so the block it shows as filter is two below the
        // flower.
        kit.change(center, Blocks.SANDSTONE);
        for (BlockPos target : targets) {
            kit.set(target, Blocks.SANDSTONE);
        }
        kit.idle(10);
        kit.key(150, kit.center(dirt));
        // The green filter outline and the 150-tick key share the same duration, so the outline
        // lasts as long as the key text.
        scene.overlay().showOutline(PonderPalette.GREEN, "rannuncarpus_filter", util.select().position(center), 150);
        kit.idle(40);
        scene.overlay().showOutline(PonderPalette.BLUE, "rannuncarpus_spots", kit.positions(targets), 110);
        kit.idle(120);
        kit.key(140, top);
        kit.idle(10);
        ElementLink<EntityElement> stone = kit.item(new Vec3(5.5, 1.8, 3.0), new Vec3(0, 0.1, 0), new ItemStack(Items.COBBLESTONE, 8));
        kit.idle(30);
        for (int i = 0; i < 5; i++) {
            // Cobblestone lands one block above each sandstone target, at y 1, never on the
            // sandstone itself.
            BlockPos spot = targets[i].above();
            // Every beam starts at (5.5, 1.3, 3.0), 0.5 below where the cobblestone stack spawned,
            // so placements appear to come from that stack.
            kit.beam(new Vec3(5.5, 1.3, 3.0), kit.center(spot), 0xFFD400);
            kit.place(spot, Blocks.COBBLESTONE);
            kit.particles(kit.center(spot), ParticleTypes.CLOUD, 4, 0.8);
            kit.idle(10);
        }
        kit.idle(30);
        kit.pool(pool, 200000);
        kit.idle(10);
        kit.key(150, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        // Continues from index 5, so no target is placed twice and all eight are used once across
        // both loops.
        for (int i = 5; i < targets.length; i++) {
            BlockPos spot = targets[i].above();
            kit.beam(new Vec3(5.5, 1.3, 3.0), kit.center(spot), 0xFFD400);
            kit.place(spot, Blocks.COBBLESTONE);
            kit.particles(kit.center(spot), ParticleTypes.CLOUD, 4, 0.8);
            // Mana drops by the loop index, so the pool reads 199995, 199994 and then 199993 for i
            // = 5, 6, 7.
            kit.poolMana(pool, 200000 - i);
            kit.idle(10);
        }
        kit.take(stone);
        kit.idle(80);
        kit.key(160, top);
        kit.idle(10);
        kit.wandSneak(flower);
        kit.idle(60);
        kit.redstone(kit.at(5, 2, 4));
        kit.idle(100);
    }

    /**
     * Spectranthemum scene: the flower is linked to a chest, and then each item dropped near the
     * flower reappears above the chest while the pool loses mana.
     */
    static void spectranthemum(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "spectranthemum", 9);
        BlockPos flower = kit.at(2, 1, 4);
        BlockPos chest = kit.at(7, 1, 4);
        BlockPos pool = kit.at(2, 1, 7);
        Vec3 top = kit.top(flower);
        kit.set(chest, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        kit.flower(flower, BotaniaFlowerBlocks.spectranthemum);
        kit.say(90, top);
        kit.idle(100);
        kit.show(chest);
        kit.idle(15);
        kit.key(150, kit.top(chest));
        kit.idle(20);
        // The flower is wanded before the chest, and the blue line from flower to chest follows
        // right after to show the link that was made.
        kit.wand(flower);
        kit.idle(30);
        kit.wand(chest);
        scene.overlay().showLine(PonderPalette.BLUE, kit.center(flower), kit.center(chest), 60);
        kit.idle(100);
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(120, top);
        kit.idle(10);
        Vec3[] inputs = {new Vec3(1.5, 1.2, 3.2), new Vec3(3.4, 1.2, 5.0), new Vec3(1.2, 1.2, 5.3)};
        ItemStack[] inputStacks = {new ItemStack(Items.IRON_INGOT, 16), new ItemStack(Items.REDSTONE, 32), new ItemStack(Items.WHEAT, 8)};
        // A local counter mirrors the pool; each of the three items takes 200, so the pool shows
        // 299800, 299600 and 299400.
        int mana = 300000;
        for (int i = 0; i < inputs.length; i++) {
            // Items spawn 0.6 above their input point and are taken after 25 ticks; the beam then
            // starts 0.2 above the same point.
            ElementLink<EntityElement> item = kit.item(inputs[i].add(0, 0.6, 0), new Vec3(0, 0.1, 0), inputStacks[i]);
            kit.idle(25);
            kit.take(item);
            kit.beam(inputs[i].add(0, 0.2, 0), kit.top(chest).add(0, 0.5, 0), 0x98BCFF);
            // A copy of the stack is spawned half a block above the chest, so the taken entity and
            // the arriving one never share an ItemStack instance.
            ElementLink<EntityElement> arrived = kit.item(kit.top(chest).add(0, 0.5, 0), Vec3.ZERO, inputStacks[i].copy());
            kit.around(arrived, ParticleTypes.SMOKE, 8);
            mana -= 200;
            kit.poolMana(pool, mana);
            kit.idle(15);
        }
        kit.idle(30);
        kit.key(160, kit.top(pool));
        kit.feed(pool, flower);
        kit.idle(160);
        ElementLink<EntityElement> tablet = kit.item(new Vec3(2.5, 1.8, 3.0), new Vec3(0, 0.1, 0), new ItemStack(BotaniaItems.manaTablet));
        kit.idle(20);
        kit.key(130, top);
        kit.idle(60);
        kit.redstone(kit.at(2, 1, 5));
        kit.idle(70);
        kit.vanish(tablet);
        kit.idle(10);
    }

    /**
     * Daffomill scene: items on a strip east of the flower drift with wind, then after a
     * sneak-wand they drift south instead, and under redstone two items stay still.
     */
    static void daffomill(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "daffomill", 9);
        BlockPos daffomill = kit.at(1, 1, 4);
        BlockPos pool = kit.at(1, 1, 7);
        Vec3 top = kit.top(daffomill);
        kit.flower(daffomill, BotaniaFlowerBlocks.daffomill);
        kit.say(90, top);
        kit.idle(100);
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(110, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, daffomill);
        kit.idle(80);
        kit.key(130, top);
        // The outline spans x 2 to 8 and z 2 to 6 at y 1, the region east of the flower at (1,1,4)
        // where the first batch drifts.
        scene.overlay().showOutline(PonderPalette.GREEN, "daffomill_strip", util.select().fromTo(2, 1, 2, 8, 1, 6), 130);
        Vec3[] across = {new Vec3(2.5, 1.2, 3.0), new Vec3(3.2, 1.2, 4.6), new Vec3(2.8, 1.2, 5.8), new Vec3(4.0, 1.2, 2.6)};
        ItemStack[] acrossStacks = {new ItemStack(Items.WHEAT_SEEDS), new ItemStack(Items.APPLE), new ItemStack(Items.STICK), new ItemStack(Items.FEATHER)};
        // East blow: the step (0.05, 0, 0) is applied once per tick for 90 ticks, and the wisps
        // are given an x velocity of 0.15.
        blow(kit, daffomill, across, acrossStacks, new Vec3(0.05, 0, 0), Direction.EAST, 90);
        kit.idle(20);
        kit.key(130, top);
        kit.idle(10);
        kit.wandSneak(daffomill);
        kit.idle(40);
        Vec3[] side = {new Vec3(0.6, 1.2, 5.5), new Vec3(1.5, 1.2, 6.2), new Vec3(2.4, 1.2, 5.2)};
        ItemStack[] sideStacks = {new ItemStack(Items.CARROT), new ItemStack(Items.BONE), new ItemStack(Items.PAPER)};
        // After the sneak-wand the step becomes (0, 0, 0.05) for 70 ticks, with the wisps pushed
        // along z to match.
        blow(kit, daffomill, side, sideStacks, new Vec3(0, 0, 0.05), Direction.SOUTH, 70);
        kit.idle(20);
        kit.redstone(kit.at(0, 1, 4));
        kit.key(120, top);
        // These two items spawn after the redstone signal and are never pushed, so they rest while
        // the flower is powered and are vanished after 130 ticks.
        List<ElementLink<EntityElement>> survivors = new ArrayList<>();
        survivors.add(kit.item(new Vec3(3.0, 1.6, 4.5), new Vec3(0, 0.1, 0), new ItemStack(Items.EMERALD)));
        survivors.add(kit.item(new Vec3(4.5, 1.6, 3.5), new Vec3(0, 0.1, 0), new ItemStack(Items.DIAMOND)));
        kit.idle(130);
        for (ElementLink<EntityElement> survivor : survivors) {
            kit.vanish(survivor);
        }
        kit.idle(10);
    }

    /**
     * Spawns the stacks, then for ticks steps pushes every item by move and emits wind on even
     * ticks, then removes them all; starts and stacks are paired by index.
     */
    private static void blow(FunctionalSceneKit kit, BlockPos source, Vec3[] starts, ItemStack[] stacks, Vec3 move, Direction airFacing, int ticks) {
        List<ElementLink<EntityElement>> links = new ArrayList<>();
        for (int i = 0; i < starts.length; i++) {
            // Items start with zero motion, so any drift comes only from the per-tick push below.
            links.add(kit.item(starts[i], Vec3.ZERO, stacks[i]));
        }
        kit.idle(15);
        // Each wisp gets a random size between 0.25 and 0.40 and a random spot within one block in
        // x and z and half a block up; velocity is 0.15 along the facing's x or z step, so EAST
        // gives (0.15, 0, 0).
        ParticleEmitter air = (level, x, y, z) -> level.addParticle(
                WispParticleData.wisp(0.25f + (float) Math.random() * 0.15f, 0.05f, 0.05f, 0.05f, 1f),
                x + Math.random(), y + Math.random() * 0.5, z + Math.random(),
                airFacing.getStepX() * 0.15, 0, airFacing.getStepZ() * 0.15);
        // The plume origin is the source block's lower corner plus 0.2 up, and the emitter's
        // random offsets spread it across that block.
        Vec3 plume = Vec3.atLowerCornerOf(source).add(0, 0.2, 0);
        for (int t = 0; t < ticks; t++) {
            for (ElementLink<EntityElement> link : links) {
                kit.push(link, move);
            }
            // Emitting on even ticks only halves the wind: 45 bursts for 90 ticks and 35 for 70.
            if (t % 2 == 0) {
                kit.scene.effects().emitParticles(plume, air, 1, 1);
            }
            kit.idle(1);
        }
        // The items are removed right after the last push, wherever the pushes left them.
        for (ElementLink<EntityElement> link : links) {
            kit.vanish(link);
        }
    }

    /**
     * Labellia scene: a name tag is tossed onto the flower, a nearby sheep takes its name, and the
     * pool is drawn down by 500 afterwards.
     */
    static void labellia(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "labellia", 7);
        BlockPos flower = kit.at(3, 1, 3);
        BlockPos pool = kit.at(6, 1, 6);
        Vec3 top = kit.top(flower);
        Vec3 sheepSpawn = new Vec3(4.8, 1.0, 3.5);
        Vec3 swordSpawn = new Vec3(2.2, 1.1, 4.6);
        kit.flower(flower, BotaniaFlowerBlocks.labellia);
        kit.pool(pool, 300000);
        ElementLink<EntityElement> sheep = kit.mob(EntityType.SHEEP, sheepSpawn, 90f);
        ElementLink<EntityElement> sword = kit.item(swordSpawn, Vec3.ZERO, new ItemStack(Items.IRON_SWORD));
        kit.idle(15);
        kit.say(90, top);
        kit.idle(100);
        ItemStack nameTag = new ItemStack(Items.NAME_TAG);
        // The custom name is set on the stack before it is shown as an icon and thrown, so both
        // show the same name the sheep receives later.
        nameTag.set(DataComponents.CUSTOM_NAME, Component.literal("Bob"));
        kit.key(120, top);
        kit.icon(top.add(0, 1.2, 0), nameTag, 50);
        kit.idle(40);
        // The tag is launched from north of the flower with upward and southward motion, and
        // moveTo later places it at (3.5, 1.1, 3.5), over the flower's block.
        ElementLink<EntityElement> tag = kit.item(new Vec3(3.5, 2.8, 1.2), new Vec3(0, 0.12, 0.09), nameTag);
        kit.idle(30);
        kit.moveTo(tag, new Vec3(3.5, 1.1, 3.5));
        kit.idle(50);
        kit.key(150, sheepSpawn.add(0, 1.3, 0));
        kit.area(flower, 2, 0, 0, 150, PonderPalette.GREEN);
        kit.idle(10);
        kit.take(tag);
        kit.sparkle(flower, 0xFFEE83, 10);
        // The sheep is renamed only after the tag is taken, so the rename appears as the tag's
        // effect; the name is made visible so it renders above the sheep.
        scene.world().modifyEntity(sheep, entity -> {
            entity.setCustomName(Component.literal("Bob"));
            entity.setCustomNameVisible(true);
            // setPersistenceRequired exists only on Mob, so the pattern match keeps the lambda
            // valid for any entity passed in.
            if (entity instanceof Mob mob) {
                mob.setPersistenceRequired();
            }
        });
        kit.around(sheep, ParticleTypes.HAPPY_VILLAGER, 10);
        // The white spell particles mark the sword, which keeps its spawn spot throughout the
        // scene.
        kit.around(sword, SpellParticleOption.create(ParticleTypes.INSTANT_EFFECT, 0xFFFFFFFF, 1.0f), 6);
        kit.idle(150);
        kit.key(120, kit.top(pool));
        kit.feed(pool, flower);
        // 299500 is exactly 500 below the 300000 the pool was created with.
        kit.poolMana(pool, 299500);
        kit.idle(30);
        kit.redstone(kit.at(3, 1, 4));
        kit.idle(90);
    }

    /**
     * Pollidisiac scene: two cows facing each other get wheat, walk toward each other, and a calf
     * appears; then, after a sneak-wand, the calf is fed and a brown mooshroom gets a dandelion.
     */
    static void pollidisiac(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "pollidisiac", 7);
        BlockPos flower = kit.at(3, 1, 3);
        BlockPos pool = kit.at(6, 1, 6);
        Vec3 top = kit.top(flower);
        // The cows start 3.5 blocks apart on the line z = 1.5, with yaws -90 and 90 so they face
        // each other.
        Vec3 aWest = new Vec3(1.5, 1.0, 1.5);
        Vec3 bEast = new Vec3(5.0, 1.0, 1.5);
        kit.flower(flower, BotaniaFlowerBlocks.pollidisiac);
        ElementLink<EntityElement> a = kit.mob(EntityType.COW, aWest, -90f);
        ElementLink<EntityElement> b = kit.mob(EntityType.COW, bEast, 90f);
        kit.idle(10);
        kit.say(80, top);
        kit.idle(90);
        kit.pool(pool, 300000);
        kit.idle(10);
        kit.key(100, kit.top(pool));
        kit.idle(20);
        kit.feed(pool, flower);
        kit.idle(70);
        kit.key(150, top);
        kit.idle(10);
        ElementLink<EntityElement> feedA = kit.item(new Vec3(2.5, 1.8, 4.5), new Vec3(0, 0.1, 0), new ItemStack(Items.WHEAT));
        ElementLink<EntityElement> feedB = kit.item(new Vec3(4.5, 1.8, 4.5), new Vec3(0, 0.1, 0), new ItemStack(Items.WHEAT));
        kit.idle(30);
        kit.take(feedA);
        kit.beam(new Vec3(2.5, 1.3, 4.5), aWest.add(0, 1.0, 0), 0xCF4919);
        kit.idle(5);
        kit.take(feedB);
        kit.beam(new Vec3(4.5, 1.3, 4.5), bEast.add(0, 1.0, 0), 0xCF4919);
        // 299976 is 24 below the starting 300000, charged once for both feedings.
        kit.poolMana(pool, 299976);
        Vec3 aNear = new Vec3(2.7, 1.0, 1.5);
        Vec3 bNear = new Vec3(3.8, 1.0, 1.5);
        // t runs from 1 to 40, so progress ends at exactly 1.0 and both cows stop on their near points.
        // Hearts show on every eighth tick, five times in all.
        for (int t = 1; t <= 40; t++) {
            double progress = t / 40.0;
            kit.moveTo(a, aWest.lerp(aNear, progress));
            kit.moveTo(b, bEast.lerp(bNear, progress));
            if (t % 8 == 0) {
                kit.around(a, ParticleTypes.HEART, 1);
                kit.around(b, ParticleTypes.HEART, 1);
            }
            kit.idle(1);
        }
        kit.idle(20);
        // The calf is created as EntityType.COW, so the cast to Cow in its setup holds; it appears
        // at x 3.25, the midpoint of the two stopping points 2.7 and 3.8.
        ElementLink<EntityElement> calf = kit.mob(EntityType.COW, new Vec3(3.25, 1.0, 2.6), 0f, entity -> {
            ((Cow) entity).setBaby(true);
        });
        kit.around(calf, ParticleTypes.HEART, 4);
        kit.idle(50);
        kit.key(150, top);
        kit.idle(10);
        kit.wandSneak(flower);
        kit.idle(40);
        ElementLink<EntityElement> wildFeed = kit.item(new Vec3(3.5, 1.8, 4.6), new Vec3(0, 0.1, 0), new ItemStack(Items.WHEAT));
        kit.idle(30);
        kit.take(wildFeed);
        kit.beam(new Vec3(3.5, 1.3, 4.6), new Vec3(3.25, 1.5, 2.6), 0xCF4919);
        kit.around(calf, ParticleTypes.HAPPY_VILLAGER, 8);
        kit.idle(60);
        // The variant is set through the MOOSHROOM_VARIANT data component at creation, so the
        // mooshroom is brown from its first frame.
        ElementLink<EntityElement> mooshroom = kit.mob(EntityType.MOOSHROOM, new Vec3(5.2, 1.0, 4.0), 180f, entity -> {
            entity.setComponent(DataComponents.MOOSHROOM_VARIANT, MushroomCow.Variant.BROWN);
        });
        kit.idle(15);
        kit.key(140, new Vec3(5.2, 2.2, 4.0));
        ElementLink<EntityElement> dandelion = kit.item(new Vec3(4.2, 1.8, 5.2), new Vec3(0, 0.1, 0), new ItemStack(Items.DANDELION));
        kit.idle(30);
        kit.take(dandelion);
        kit.around(mooshroom, SpellParticleOption.create(ParticleTypes.EFFECT, 0xFFFFFFFF, 1.0f), 8);
        kit.idle(110);
    }

    /**
     * Loonium scene: a bound pool pays 35000 mana for each drop, first plain loot, then loot drawn
     * from a dungeon-like spot, and finally a zombie carrying a golden apple.
     */
    static void loonium(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "loonium", 9);
        BlockPos loonium = kit.at(4, 1, 4);
        BlockPos pool = kit.at(8, 1, 8);
        Vec3 top = kit.top(loonium);
        kit.flower(loonium, BotaniaFlowerBlocks.loonium);
        kit.say(80, top);
        kit.idle(90);
        // The pool starts at 900000, enough for all seven 35000 spends in the scene, ending at
        // 655000.
        kit.pool(pool, 900000);
        kit.idle(10);
        kit.key(110, kit.top(pool));
        kit.idle(20);
        // The flower is bound to the pool once; each later feed call marks a single spend.
        kit.bind(loonium, pool);
        kit.idle(60);
        kit.key(150, top);
        kit.idle(10);
        Vec3[] lootSpots = {new Vec3(2.5, 1.3, 3.0), new Vec3(6.0, 1.3, 5.5), new Vec3(3.5, 1.3, 6.5), new Vec3(5.5, 1.3, 2.2)};
        ItemStack[] loot = {new ItemStack(Items.SADDLE), new ItemStack(Items.GOLDEN_APPLE), new ItemStack(Items.NAME_TAG), new ItemStack(Items.MUSIC_DISC_13)};
        List<ElementLink<EntityElement>> links = new ArrayList<>();
        // After the four loot drops the counter is 900000 − 4 × 35000 = 760000.
        int mana = 900000;
        for (int i = 0; i < lootSpots.length; i++) {
            kit.feed(pool, loonium);
            mana -= 35000;
            kit.poolMana(pool, mana);
            kit.beam(top, lootSpots[i], 0xC29D62);
            links.add(kit.item(lootSpots[i], new Vec3(0, 0.15, 0), loot[i]));
            kit.sparkle(lootSpots[i], 0xC29D62, 8);
            kit.idle(20);
        }
        kit.idle(40);
        BlockPos[] decoration = {kit.at(1, 1, 1), kit.at(2, 1, 1), kit.at(1, 1, 2), kit.at(7, 1, 1), kit.at(6, 1, 1), kit.at(1, 1, 7), kit.at(1, 1, 6), kit.at(2, 1, 7)};
        for (int i = 0; i < decoration.length; i++) {
            // i % 3 picks the brick: indices 0, 3 and 6 mossy, 1, 4 and 7 cracked, 2 and 5 plain.
            kit.set(decoration[i], i % 3 == 0 ? Blocks.MOSSY_STONE_BRICKS : i % 3 == 1 ? Blocks.CRACKED_STONE_BRICKS : Blocks.STONE_BRICKS);
        }
        // The bricks are shown together only after all eight are set, and the first loot is
        // cleared in the same step.
        kit.show(kit.positions(decoration));
        for (ElementLink<EntityElement> dropped : links) {
            kit.vanish(dropped);
        }
        kit.idle(15);
        kit.key(130, top);
        kit.idle(20);
        kit.feed(pool, loonium);
        mana -= 35000;
        kit.poolMana(pool, mana);
        // Pearl and book each cost another 35000, taking the counter to 725000 and then 690000.
        ElementLink<EntityElement> pearl = kit.item(new Vec3(5.5, 1.3, 3.5), new Vec3(0, 0.15, 0), new ItemStack(Items.ENDER_PEARL));
        kit.sparkle(new Vec3(5.5, 1.3, 3.5), 0xC29D62, 8);
        kit.idle(30);
        kit.feed(pool, loonium);
        mana -= 35000;
        kit.poolMana(pool, mana);
        ElementLink<EntityElement> book = kit.item(new Vec3(3.0, 1.3, 5.5), new Vec3(0, 0.15, 0), new ItemStack(Items.ENCHANTED_BOOK));
        kit.sparkle(new Vec3(3.0, 1.3, 5.5), 0xC29D62, 8);
        kit.idle(60);
        kit.vanish(pearl);
        kit.vanish(book);
        kit.key(150, top);
        kit.idle(20);
        Vec3 danger = new Vec3(6.5, 1.0, 3.5);
        kit.feed(pool, loonium);
        mana -= 35000;
        kit.poolMana(pool, mana);
        // The zombie's spawn is the seventh spend, leaving 655000; the golden apple in its main
        // hand is the same item it drops after death.
        ElementLink<EntityElement> zombie = kit.mob(EntityType.ZOMBIE, danger, 90f, entity -> {
            ((Mob) entity).setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_APPLE));
        });
        kit.around(zombie, ParticleTypes.POOF, 15);
        kit.idle(120);
        kit.key(170, danger.add(0, 2, 0));
        int[] colors = {0xCD5CAB, 0xFF9900, 0x9146F0, 0xFFC700};
        // t runs 0, 5, …, 95, which is 20 effects 5 ticks apart; (t / 5) % 4 cycles the four
        // colors five times.
        for (int t = 0; t < 100; t += 5) {
            kit.effect(zombie, colors[(t / 5) % colors.length], 3);
            kit.idle(5);
        }
        // Three hits 12 ticks apart come before the kill, so the zombie visibly takes damage
        // first.
        for (int i = 0; i < 3; i++) {
            kit.hurt(zombie);
            kit.idle(12);
        }
        kit.kill(zombie);
        // The apple drop appears 0.3 above the zombie's spot with an upward toss and is left in
        // the scene until the end.
        kit.item(danger.add(0, 0.3, 0), new Vec3(0, 0.2, 0), new ItemStack(Items.GOLDEN_APPLE));
        kit.idle(30);
        kit.redstone(kit.at(4, 1, 5));
        kit.idle(40);
    }

    /**
     * Solegnolia scene: a radius-5 ring around the flower marks where an armor stand holding the
     * magnet ring cannot pull items; outside items fly to it, and the stand walks in and out of
     * range.
     */
    static void solegnolia(SceneBuilder scene, SceneBuildingUtil util) {
        FunctionalSceneKit kit = new FunctionalSceneKit(scene, util, "solegnolia", 9);
        BlockPos flower = kit.at(4, 1, 4);
        Vec3 top = kit.top(flower);
        kit.flower(flower, BotaniaFlowerBlocks.solegnolia);
        kit.say(90, top);
        // The ring is redrawn on each key moment and inside the pull loop, so the range stays
        // visible throughout.
        kit.ring(flower, 5.0, 0xC99C4D);
        kit.idle(100);
        Vec3 holder = new Vec3(8.3, 1.0, 8.3);
        // The stand gets arms and no base plate so the ring it holds in its main hand is easy to
        // see.
        ElementLink<EntityElement> stand = kit.mob(EntityType.ARMOR_STAND, holder, 135f, entity -> {
            ArmorStand standEntity = (ArmorStand) entity;
            standEntity.setShowArms(true);
            standEntity.setNoBasePlate(true);
            standEntity.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(BotaniaItems.magnetRing));
        });
        Vec3[] inside = {new Vec3(3.0, 1.2, 3.2), new Vec3(5.6, 1.2, 4.0), new Vec3(4.2, 1.2, 6.0), new Vec3(6.6, 1.2, 6.2)};
        Vec3[] outside = {new Vec3(0.4, 1.2, 8.4), new Vec3(8.6, 1.2, 0.5)};
        ItemStack[] stacks = {new ItemStack(Items.WHEAT), new ItemStack(Items.CARROT), new ItemStack(Items.POTATO), new ItemStack(Items.BEETROOT), new ItemStack(Items.EGG), new ItemStack(Items.FEATHER)};
        List<ElementLink<EntityElement>> quiet = new ArrayList<>();
        for (int i = 0; i < inside.length; i++) {
            quiet.add(kit.item(inside[i], Vec3.ZERO, stacks[i]));
        }
        List<ElementLink<EntityElement>> pulled = new ArrayList<>();
        for (int i = 0; i < outside.length; i++) {
            // Outside items use stacks after the inside ones, indices 4 and 5 (egg and feather),
            // so stacks must hold inside.length + outside.length entries.
            pulled.add(kit.item(outside[i], Vec3.ZERO, stacks[inside.length + i]));
        }
        kit.icon(holder.add(0, 2.2, 0), new ItemStack(BotaniaItems.magnetRing), 60);
        kit.idle(15);
        kit.key(150, top);
        kit.idle(10);
        Vec3 standChest = holder.add(0, 0.8, 0);
        // progress reaches exactly 1.0 at t = 40, so each item lands on standChest before it is taken.
        // The ring reflashes every 10 ticks, four times in all.
        for (int t = 1; t <= 40; t++) {
            double progress = t / 40.0;
            for (int i = 0; i < outside.length; i++) {
                kit.moveTo(pulled.get(i), outside[i].lerp(standChest, progress));
            }
            if (t % 10 == 0) {
                kit.ring(flower, 5.0, 0xC99C4D);
            }
            kit.idle(1);
        }
        // Only the pulled items are taken; the four inside items stay until the final vanish.
        for (ElementLink<EntityElement> item : pulled) {
            kit.take(item);
        }
        kit.idle(70);
        kit.key(150, top);
        Vec3 magnet = new Vec3(5.6, 1.0, 2.4);
        // The stand is turned toward its destination before walking, using the yaw from holder to
        // magnet, so it walks forward for all 40 ticks.
        kit.face(stand, FunctionalSceneKit.yaw(holder, magnet));
        kit.walk(stand, holder, magnet, 40);
        kit.ring(flower, 5.0, 0xC99C4D);
        kit.idle(100);
        kit.key(130, top);
        for (int i = 0; i < 3; i++) {
            // The small blue ring of radius 1, flashed three times 15 ticks apart, marks the
            // powered state before the redstone cue.
            kit.ring(flower, 1, 0x55AAFF);
            kit.idle(15);
        }
        kit.redstone(kit.at(4, 1, 5));
        kit.idle(80);
        // The inside items are removed only at the very end, after every other step has played
        // out.
        for (ElementLink<EntityElement> item : quiet) {
            kit.vanish(item);
        }
        kit.idle(10);
    }
}
