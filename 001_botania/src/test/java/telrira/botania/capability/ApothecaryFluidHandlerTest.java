/*
 * Tests the fluid handler the petal apothecary exposes as its block fluid capability, driving it
 * through committed and uncommitted transactions on tank 0. Before each test a fresh level and
 * apothecary are created, and the handler looked up for it must be an ApothecaryFluidHandler. The
 * cases cover a partial buffer that turns into a full tank at one bucket, whole-bucket extraction
 * that needs an empty item slot, several operations in one transaction seeing each other's
 * effects, and separate capability lookups sharing one transaction's state.
 */
package telrira.botania.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import telrira.botania.api.block.PetalApothecary.State;
import telrira.botania.common.block.block_entity.PetalApothecaryBlockEntity;
import telrira.botania.registry.BotaniaBlocks;

class ApothecaryFluidHandlerTest {
    @TempDir
    static Path game;

    static final FluidResource WATER = FluidResource.of(Fluids.WATER);
    static final FluidResource LAVA = FluidResource.of(Fluids.LAVA);

    PetalApothecaryBlockEntity apothecary;
    ResourceHandler<FluidResource> handler;

    @BeforeAll
    static void start() {
        // Started once for the class, in the temporary game directory, before any place() call.
        StandInHost.start(Dist.DEDICATED_SERVER, List.of(), game);
    }

    @BeforeEach
    void place() {
        // A new level and apothecary per test, so amounts left by one test never carry into the
        // next.
        Level level = new Level(false, RegistryAccess.EMPTY);
        apothecary = (PetalApothecaryBlockEntity) BuiltInRegistries.BLOCK_ENTITY_TYPE
                .getValue(Identifier.fromNamespaceAndPath("botania", "petal_apothecary"))
                .create(new BlockPos(0, 0, 0), BotaniaBlocks.petalApothecary.defaultBlockState());
        level.setBlockEntity(apothecary);
        // Looked up with a null side.
        handler = Capabilities.Fluid.BLOCK.getCapability(apothecary, null);
        assertInstanceOf(ApothecaryFluidHandler.class, handler);
    }

    /**
     * Opens a root transaction, inserts into tank 0 and commits, so the move sticks; returns how
     * much was accepted.
     */
    private int insert(FluidResource fluid, int amount) {
        try (Transaction tx = Transaction.openRoot()) {
            int moved = handler.insert(0, fluid, amount, tx);
            tx.commit();
            return moved;
        }
    }

    /**
     * Same as insert, but extracts from tank 0 and commits.
     */
    private int extract(FluidResource fluid, int amount) {
        try (Transaction tx = Transaction.openRoot()) {
            int moved = handler.extract(0, fluid, amount, tx);
            tx.commit();
            return moved;
        }
    }

    @Test
    void waterAndLavaGoInAndOutUnderTheApothecarysRules() {
        // All 400 lava is accepted into the buffer, below one bucket.
        assertEquals(400, insert(LAVA, 400));
        assertEquals(State.LAVA, apothecary.getBufferFluid());
        // With lava already buffered, water is refused entirely (0 of 100), so the buffer holds
        // one fluid at a time.
        assertEquals(0, insert(WATER, 100));
        // Only 600 more fit; a full bucket turns the buffer into a full tank.
        assertEquals(600, insert(LAVA, 700));
        // 400 + 600 = 1000 reaches a bucket: the tank becomes lava and the buffer returns to empty
        // with amount 0.
        assertEquals(List.of(State.LAVA, State.EMPTY, 0), List.of(apothecary.getFluid(), apothecary.getBufferFluid(), apothecary.getBufferAmount()));
        assertEquals(LAVA, handler.getResource(0));
        // A full tank gives only a whole bucket, and only with nothing inside.
        apothecary.getItemHandler().setItem(0, new ItemStack(Items.WHEAT_SEEDS));
        assertEquals(0, extract(LAVA, 1000));
        apothecary.getItemHandler().setItem(0, ItemStack.EMPTY);
        assertEquals(0, extract(LAVA, 500));
        // This transaction closes without commit, so the 1000 reported is rolled back and the tank
        // still reads lava on the next line.
        try (Transaction tx = Transaction.openRoot()) {
            assertEquals(1000, handler.extract(0, LAVA, 1000, tx));
        }
        assertEquals(State.LAVA, apothecary.getFluid());
        assertEquals(1000, extract(LAVA, 1000));
        assertEquals(State.EMPTY, apothecary.getFluid());
    }

    @Test
    void operationsInOneTransactionBuildOnEachOther() {
        try (Transaction tx = Transaction.openRoot()) {
            // The second 500 builds on the first's uncommitted 500, reaching 1000, so the tank is
            // water once the transaction commits.
            assertEquals(500, handler.insert(0, WATER, 500, tx));
            assertEquals(500, handler.getAmountAsLong(0));
            assertEquals(500, handler.insert(0, WATER, 500, tx));
            tx.commit();
        }
        assertEquals(State.WATER, apothecary.getFluid());
        try (Transaction tx = Transaction.openRoot()) {
            // Taking the water out empties the tank within the transaction, which lets lava in; of
            // 2000 offered, only 1000 is taken.
            assertEquals(1000, handler.extract(0, WATER, 1000, tx));
            assertEquals(1000, handler.insert(0, LAVA, 2000, tx));
            tx.commit();
        }
        assertEquals(State.LAVA, apothecary.getFluid());
    }

    @Test
    void everyLookupOfOneApothecarySeesWhatTheOthersDidInATransaction() {
        try (Transaction tx = Transaction.openRoot()) {
            // Two separate lookups in one transaction: the second takes only 400 of its 600
            // because it sees the first lookup's 600, so both must share the apothecary's pending
            // state.
            assertEquals(600, Capabilities.Fluid.BLOCK.getCapability(apothecary, null).insert(0, WATER, 600, tx));
            assertEquals(400, Capabilities.Fluid.BLOCK.getCapability(apothecary, null).insert(0, WATER, 600, tx));
            tx.commit();
        }
        assertEquals(State.WATER, apothecary.getFluid());
    }
}
