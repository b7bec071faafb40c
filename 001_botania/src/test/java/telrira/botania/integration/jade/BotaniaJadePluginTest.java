/*
 * Checks the server data Botania's Jade plugin writes for mana blocks. The host starts as a
 * dedicated server with Jade, and Jade's common registration is loaded once afterwards. Each test
 * places block entities in a bare level and asks the registration for server data at their
 * positions. snbt renders the resulting tag as compact text in key order, so each expectation is a
 * plain string.
 */
package telrira.botania.integration.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import snownee.jade.impl.BlockAccessorImpl;
import snownee.jade.impl.WailaCommonRegistration;

import telrira.botania.api.block_entity.FunctionalFlowerBlockEntity;
import telrira.botania.api.brew.Brew;
import telrira.botania.api.brew.BrewContainer;
import telrira.botania.api.recipe.BotanicalBreweryRecipe;
import telrira.botania.common.block.block_entity.BreweryBlockEntity;
import telrira.botania.common.block.block_entity.ManaEnchanterBlockEntity;
import telrira.botania.common.block.block_entity.mana.ManaPoolBlockEntity;
import telrira.botania.registry.BotaniaBlocks;
import telrira.botania.registry.BotaniaItems;

class BotaniaJadePluginTest {
    /**
     * Every block entity here is built with the air state; the data comes from the entity's
     * fields, not from its state.
     */
    private static final BlockState STATE = Blocks.AIR.defaultBlockState();

    @TempDir
    static Path game;
    /**
     * The registration is loaded after the host start, so it can find the plugin.
     */
    static WailaCommonRegistration jade;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.DEDICATED_SERVER, List.of("jade"), game);
        jade = WailaCommonRegistration.load();
    }

    @Test
    void eachManaBlockSendsItsKeysThroughThePluginJadeFinds() {
        Level level = new Level(false, RegistryAccess.EMPTY);
        ManaPoolBlockEntity pool = place(level, new ManaPoolBlockEntity(new BlockPos(0, 0, 0), STATE));
        pool.receiveMana(500);
        pool.setOutputtingPower(true);
        // The pool has 500 mana and a maximum of 1,000,000, and the outputting flag is written as
        // the byte 1b.
        assertEquals("{mana:500,maxMana:1000000,outputting:1b}", data(level, pool));

        BreweryBlockEntity brewery = place(level, new BreweryBlockEntity(new BlockPos(1, 0, 0), STATE));
        brewery.receiveMana(100);
        // With no recipe, maxMana is 0 and there is no output key.
        assertEquals("{mana:100,maxMana:0}", data(level, brewery), "no recipe, no cost and no output");
        brewery.recipe = new BotanicalBreweryRecipe(new Brew(1200), List.of());
        brewery.getItemHandler().setItem(0, new ItemStack(new Vessel()));
        // The brew costs 1200 and Vessel doubles it, so maxMana is 2400. The output is the flask
        // that Vessel returns.
        assertEquals("{mana:100,maxMana:2400,output:{id:\"botania:flask\",count:1}}", data(level, brewery));

        ManaEnchanterBlockEntity enchanter = place(level, new ManaEnchanterBlockEntity(new BlockPos(2, 0, 0), STATE));
        enchanter.stage = ManaEnchanterBlockEntity.State.GATHER_MANA;
        enchanter.receiveMana(300);
        enchanter.setManaRequired(1000);
        // GATHER_MANA is sent as the int 2 under stage, together with the mana held and the mana
        // required.
        assertEquals("{stage:2,mana:300,maxMana:1000}", data(level, enchanter));

        FunctionalFlowerBlockEntity flower = place(level, new Flower(new BlockPos(3, 0, 0), true));
        flower.addMana(250);
        flower.redstoneSignal = 3;
        flower.setBindingPos(new BlockPos(0, 0, 0));
        // Adding 250 mana is capped at the maximum of 200. A signal of 3 on a flower that accepts
        // redstone is sent as 1b, and the binding is written as x, y and z.
        assertEquals("{mana:200,maxMana:200,redstone:1b,binding:{x:0,y:0,z:0}}", data(level, flower));
        FunctionalFlowerBlockEntity deaf = place(level, new Flower(new BlockPos(4, 0, 0), false));
        deaf.redstoneSignal = 15;
        // A flower that ignores redstone sends 0b even at signal 15. With no binding set, the
        // binding key is absent.
        assertEquals("{mana:0,maxMana:200,redstone:0b}", data(level, deaf), "a flower that ignores redstone, unbound");

        CompoundTag untouched = new CompoundTag();
        // The pool provider is called directly at the brewery's position and adds no keys, so a
        // provider leaves other block entity kinds alone.
        ManaPoolProviderData.INSTANCE.appendServerData(untouched, new BlockAccessorImpl(level, brewery.getBlockPos()));
        assertTrue(untouched.keySet().isEmpty());
    }

    @Test
    void placedBlocksCreateTheirBlockEntitiesAndAPlacedPoolSendsItsKeys() {
        Level level = new Level(false, RegistryAccess.EMPTY);
        BlockPos pos = new BlockPos(0, 0, 0);
        // Placing the block creates its block entity, and a fresh pool sends zero mana and 0b.
        level.setBlockAndUpdate(pos, BotaniaBlocks.manaPool.defaultBlockState());
        assertEquals("{mana:0,maxMana:1000000,outputting:0b}", snbt(jade.serverData(new BlockAccessorImpl(level, pos))));
        // Each of these blocks, once placed, gets a block entity whose type accepts that block's
        // default state.
        for (Block block : List.of(BotaniaBlocks.brewery, BotaniaBlocks.petalApothecary, BotaniaBlocks.enchanter,
                BotaniaBlocks.gaiaSpreader, BotaniaBlocks.manaFlame, BotaniaBlocks.fabulousPool)) {
            level.setBlockAndUpdate(pos, block.defaultBlockState());
            assertTrue(level.getBlockEntity(pos).getType().isValid(block.defaultBlockState()), block.toString());
        }
    }

    /**
     * Returns the entity with its own type, so the caller can go on using subclass methods.
     */
    private static <T extends BlockEntity> T place(Level level, T blockEntity) {
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    private static String data(Level level, BlockEntity blockEntity) {
        return snbt(jade.serverData(new BlockAccessorImpl(level, blockEntity.getBlockPos())));
    }

    /**
     * Compounds become {key:value,...} and bytes get a b suffix. Strings are quoted without
     * escaping. Any other tag is cast to IntTag, so a tag of another kind throws
     * ClassCastException.
     */
    private static String snbt(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            return compound.keySet().stream().map(key -> key + ":" + snbt(compound.get(key))).collect(Collectors.joining(",", "{", "}"));
        }
        if (tag instanceof ByteTag b) {
            return b.value() + "b";
        }
        return tag instanceof StringTag text ? '"' + text.value() + '"' : String.valueOf(((IntTag) tag).value());
    }

    /** A vessel that holds a brew in a flask, at twice the brew's cost. */
    private static final class Vessel extends Item implements BrewContainer {
        Vessel() {
            super(new Item.Properties());
        }

        @Override
        public ItemStack getItemForBrew(Brew brew, ItemStack stack) {
            // The result is a flask whatever brew is given.
            return new ItemStack(BotaniaItems.flask);
        }

        @Override
        public int getManaCost(Brew brew, ItemStack stack) {
            // For the brew of cost 1200 used above, this gives 2400.
            return brew.getManaCost() * 2;
        }
    }

    private static final class Flower extends FunctionalFlowerBlockEntity {
        /**
         * The factory builds flowers that ignore redstone. The tests construct flowers directly
         * with the setting they need.
         */
        static final BlockEntityType<Flower> TYPE = new BlockEntityType<>((pos, state) -> new Flower(pos, false));
        private final boolean acceptsRedstone;

        Flower(BlockPos pos, boolean acceptsRedstone) {
            super(TYPE, pos, STATE);
            this.acceptsRedstone = acceptsRedstone;
        }

        @Override
        public int getMaxMana() {
            // This fixed maximum is what clamps the 250 mana added above to 200.
            return 200;
        }

        @Override
        public boolean acceptsRedstone() {
            return acceptsRedstone;
        }
    }
}
