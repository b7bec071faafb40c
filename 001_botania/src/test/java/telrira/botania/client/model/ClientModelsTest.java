/*
 * Checks three client render paths on a client host started once in a temporary game directory.
 * The Gaia head picks which skull part to show from the current camera entity. The lexicon item
 * model switches between a 3D book and its flat model by display context and by client config. The
 * floating-flower loader bakes a shrunken flower, and after the baking events its block model adds
 * an island part chosen by the block entity at the position. Every test relies on the host started
 * in start, which supplies the loaders and standalone models and receives the posted baking
 * events.
 */
package telrira.botania.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.JsonOps;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.block.dispatch.ModelState;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.SimpleModelWrapper;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.model.UnbakedModelParser;

import telrira.botania.api.block.FloatingFlower;
import telrira.botania.client.core.handler.MiscellaneousModels;
import telrira.botania.client.core.handler.RenderLexicon;
import telrira.botania.config.BotaniaConfigSpec;
import telrira.botania.module.botaniaextras.block.CrysanthermumBlockEntity;
import telrira.botania.registry.BotaniaFlowerBlocks;
import telrira.botania.registry.BotaniaItems;

class ClientModelsTest {
    @TempDir
    static Path game;
    /**
     * Kept so tests can read the events the host posted at startup, such as loader and
     * standalone-model registration, and post later model events to the same host.
     */
    static StandInHost.Started started;

    @BeforeAll
    static void start() {
        started = StandInHost.start(Dist.CLIENT, List.of(), game);
    }

    private static Identifier botania(String path) {
        return Identifier.fromNamespaceAndPath("botania", path);
    }

    /**
     * Runs one model update with a fresh resolver, no level or entity and seed 0, and returns the
     * state holding the layers the model chose for that context.
     */
    private static ItemStackRenderState update(ItemModel model, ItemStack stack, ItemDisplayContext context) {
        ItemStackRenderState state = new ItemStackRenderState();
        model.update(state, stack, new ItemModelResolver(), context, null, null, 0);
        return state;
    }

    @Test
    void theGaiaHeadShowsTheHeadOfItsViewer() {
        // The model set is built from the layer of every skull type, so a child exists for each
        // type the head can show.
        GaiaHeadModel model = new GaiaHeadModel(new EntityModelSet(Arrays.stream(SkullBlock.Types.values())
                .map(SkullBlockRenderer::layer).collect(Collectors.toSet())));
        // The skeleton's root is the root's "skeleton" child, so showing one skull type means
        // toggling the visible flag on these children.
        assertSame(model.getModel(SkullBlock.Types.SKELETON).root(), model.root().getChild("skeleton"));
        // setupAnim reads the camera entity, so a skeleton viewer should leave only the skeleton
        // child visible.
        Minecraft.getInstance().setCameraEntity(EntityType.SKELETON.create(new ClientLevel(RegistryAccess.EMPTY)));
        model.setupAnim(new SkullModelBase.State());
        assertTrue(model.getModel(SkullBlock.Types.SKELETON).root().visible);
        assertFalse(model.getModel(SkullBlock.Types.PLAYER).root().visible);
        // With no camera entity the head falls back to the player skull; clearing the camera also
        // resets the shared client instance.
        Minecraft.getInstance().setCameraEntity(null);
        model.setupAnim(new SkullModelBase.State());
        assertTrue(model.getModel(SkullBlock.Types.PLAYER).root().visible);
        assertFalse(model.getModel(SkullBlock.Types.SKELETON).root().visible);
    }

    @Test
    void theLexiconIsABookInFirstPersonWhileTheClientConfigAsks() throws Exception {
        // Parsed through the item model codec, the same path a resource pack's item definition
        // takes.
        ItemModel.Unbaked unbaked = ItemModels.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"type\": \"botania:lexicon\", \"model\": {\"type\": \"minecraft:model\", \"model\": \"botania:item/lexicon\"}}"))
                .getOrThrow();
        List<Identifier> needed = new ArrayList<>();
        unbaked.resolveDependencies(needed::add);
        // Only the wrapped flat model is a dependency, so the book geometry asks the bakery for
        // nothing.
        assertEquals(List.of(botania("item/lexicon")), needed);
        // An empty baker is enough because the flat layer is later compared only by its model id.
        ItemModel model = unbaked.bake(new ItemModel.BakingContext(new ModelBaker(Map.of())), new Matrix4f());
        ItemStack book = new ItemStack(BotaniaItems.lexicon);

        // In first person the state is animated and draws the book as custom geometry instead of a
        // baked layer.
        ItemStackRenderState held = update(model, book, ItemDisplayContext.FIRST_PERSON_LEFT_HAND);
        assertTrue(held.isAnimated());
        SubmitNodeStorage collector = new SubmitNodeStorage();
        held.submit(new PoseStack(), collector, 0xF000F0, 0, 0);
        assertSame(RenderLexicon.BOOK, collector.customGeometry().get(0).renderType());
        // An m00 of -1 means the left-hand book is mirrored along the x axis.
        assertEquals(-1F, collector.customGeometry().get(0).pose().pose().m00());
        // The GUI context always gets the flat model, whatever the config says.
        assertEquals(botania("item/lexicon"), update(model, book, ItemDisplayContext.GUI).layers().get(0).model());

        // The client config file is written into the game directory and loaded directly, so the
        // switch takes effect without restarting the host.
        Path config = game.resolve("config").resolve(BotaniaConfigSpec.CLIENT_FILE);
        Files.createDirectories(config.getParent());
        Files.writeString(config, "[client]\nlexicon3dModel = false\n");
        BotaniaConfigSpec.clientSpec().load(config);
        // With lexicon3dModel off, even first person falls back to the flat model.
        assertEquals(botania("item/lexicon"), update(model, book, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).layers().get(0).model());
    }

    @Test
    void aFloatingFlowerBakesAndDrawsOnTheIslandOfItsBlockEntity() {
        // The parser only knows the botania:floating_flower loader because the mod added it when
        // RegisterLoaders was posted.
        UnbakedModel unbaked = new UnbakedModelParser(started.posted(ModelEvent.RegisterLoaders.class).getLoaders()).parse("""
                {"loader": "botania:floating_flower",
                 "flower": {"parent": "botania:block/shapes/cross", "textures": {"cross": "botania:block/pure_daisy"}}}""");
        List<Identifier> needed = new ArrayList<>();
        unbaked.resolveDependencies(needed::add);
        // The parent cross is the only dependency; the pure_daisy texture is resolved later
        // through texture slots.
        assertEquals(List.of(botania("block/shapes/cross")), needed);
        // The parent has one element with one north face on #cross, so baking should yield exactly
        // one quad.
        ModelBaker baker = new ModelBaker(Map.of(botania("block/shapes/cross"), BlockModel.read(JsonParser.parseString(
                "{\"elements\": [{\"faces\": {\"north\": {\"texture\": \"#cross\"}}}]}").getAsJsonObject())));
        // No outer texture slots and a default model state are passed; the supplier only names the
        // model being baked.
        QuadCollection flower = unbaked.geometry().bake(TextureSlots.resolve(List.of()), baker, new ModelState() {
        }, () -> "botania:block/floating_pure_daisy");
        // The expected quad takes its texture from the flower's cross slot, and its transform
        // lifts it by 0.2 and then halves it in size.
        assertEquals(List.of(new BakedQuad("north", botania("block/pure_daisy"), new Matrix4f().translate(0, 0.2F, 0).scale(0.5F))),
                flower.getAll());

        // The test plays the game's model bakery: the flower's block model and the island models asked for.
        Map<Identifier, BlockStateModelPart> islands = started.posted(ModelEvent.RegisterStandalone.class).getModels().stream()
                .collect(Collectors.toMap(id -> id, id -> new SimpleModelWrapper(new QuadCollection(List.of(new BakedQuad("up", id, new Matrix4f()))))));
        // Each island gets a single up quad textured with its own id, so island parts can be told
        // apart by identity.
        BlockStateModelPart flowerPart = new SimpleModelWrapper(flower);
        BlockState state = BotaniaFlowerBlocks.pureDaisyFloating.defaultBlockState();
        // The map is a mutable HashMap so the ModifyBakingResult handler can replace the flower's
        // entry; the original entry adds only the flower part.
        Map<BlockState, BlockStateModel> models = new HashMap<>(Map.of(state, (level, pos, s, random, out) -> out.add(flowerPart)));
        ModelBakery.BakingResult result = new ModelBakery.BakingResult(models, islands);
        // Modify is posted before completion, matching the order the bakery uses, so the wrapped
        // model is in place once baking completes.
        started.post(new ModelEvent.ModifyBakingResult(result));
        started.post(new ModelEvent.BakingCompleted(result));

        ClientLevel level = new ClientLevel(RegistryAccess.EMPTY);
        BlockPos pos = new BlockPos(0, 64, 0);
        List<BlockStateModelPart> parts = new ArrayList<>();
        // No block entity is at the position yet, so the grass island is appended after the flower
        // part.
        models.get(state).collectParts(level, pos, state, RandomSource.create(0), parts);
        assertEquals(List.of(flowerPart, islands.get(MiscellaneousModels.islandModel(FloatingFlower.IslandType.GRASS))), parts);
        CrysanthermumBlockEntity floating = new CrysanthermumBlockEntity(pos, state);
        floating.setFloatingData(() -> FloatingFlower.IslandType.SNOW);
        // The block entity must be placed in the level, because the model finds the island type by
        // looking it up at the position.
        level.setBlockEntity(floating);
        parts.clear();
        models.get(state).collectParts(level, pos, state, RandomSource.create(0), parts);
        // The flower stays at index 0, and only the island at index 1 changes with the block
        // entity's data.
        assertSame(islands.get(MiscellaneousModels.islandModel(FloatingFlower.IslandType.SNOW)), parts.get(1));
    }
}
