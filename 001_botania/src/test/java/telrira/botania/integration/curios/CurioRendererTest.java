/*
 * Checks that a bauble worn in a Curios slot is drawn through AccessoryRenderRegistry, and that a
 * cosmetic item changes which renderer runs. wear builds one render call, using a fixed body
 * model, wearer and ring slot, and invokes the curio renderer returned for the stack. A single
 * PoseStack is shared across the calls, so the test can check both the depth inside a render and
 * the balance afterwards. The host starts once with Curios loaded.
 */
package telrira.botania.integration.curios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

import telrira.botania.client.render.AccessoryRenderRegistry;
import telrira.botania.common.item.equipment.bauble.BaubleItem;
import telrira.botania.registry.BotaniaItems;

class CurioRendererTest {
    @TempDir
    static Path game;
    /**
     * One client-side player is the wearer in every slot context.
     */
    static final Player WEARER = new Player(new ClientLevel(RegistryAccess.EMPTY));
    /**
     * The model has no parts; it only serves as an identity for the assertSame check.
     */
    static final HumanoidModel<HumanoidRenderState> BODY = new HumanoidModel<>(new ModelPart(List.of(), Map.of()));

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of("curios"), game);
    }

    private static void wear(ItemStack stack, PoseStack pose) {
        // The parent returns BODY, so the accessory renderer must receive this exact model.
        RenderLayerParent<HumanoidRenderState, HumanoidModel<HumanoidRenderState>> parent = () -> BODY;
        // The result of getOrNull is used without a check, so each stack passed to wear needs a
        // renderer registered for it.
        ICurioRenderer.getOrNull(stack).render(stack, new SlotContext("ring", WEARER, 0, false, true), pose, new SubmitNodeStorage(),
                0xF000F0, new HumanoidRenderState(), parent, new EntityRendererProvider.Context(new EntityModelSet(Set.of())), 0F, 0F);
    }

    @Test
    void baublesInCurioSlotsDrawThroughTheirAccessoryRenderers() {
        List<ItemStack> drawn = new ArrayList<>();
        // The accessory renderer records every stack it is given, which lets the test see which
        // item was actually drawn.
        AccessoryRenderRegistry.register(BotaniaItems.magnetRing, (model, stack, living, pose, collector, light, limbSwing, limbSwingAmount,
                partialTicks, ageInTicks, yaw, pitch) -> {
            assertSame(BODY, model);
            // The depth is 2 inside the call and 1 after it, so the curio renderer pushes one pose
            // before delegating and pops it afterwards.
            assertEquals(2, pose.depth());
            drawn.add(stack);
        });
        PoseStack pose = new PoseStack();
        ItemStack ring = new ItemStack(BotaniaItems.magnetRing);
        wear(ring, pose);
        assertEquals(List.of(ring), drawn);
        assertEquals(1, pose.depth());

        // A tiara made to look like the ring is drawn as the ring; one made to look like a non-bauble by that item's own renderer.
        ItemStack tiara = new ItemStack(BotaniaItems.flightTiara);
        // With the ring as its cosmetic, the tiara is drawn by the ring's accessory renderer, and
        // the second recorded stack is the ring.
        BaubleItem.setCosmeticItem(tiara, ring);
        wear(tiara, pose);
        assertSame(BotaniaItems.magnetRing, drawn.get(1).getItem());
        List<ItemStack> delegated = new ArrayList<>();
        // A diamond is not a bauble, so it gets its own curio renderer that records the stacks it
        // receives.
        CuriosRendererRegistry.register(Items.DIAMOND, () -> new ICurioRenderer() {
            @Override
            public <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void render(ItemStack stack, SlotContext slot,
                    PoseStack p, SubmitNodeCollector collector, int light, S state, RenderLayerParent<S, M> parent,
                    EntityRendererProvider.Context context, float yRot, float xRot) {
                delegated.add(stack);
            }
        });
        BaubleItem.setCosmeticItem(tiara, new ItemStack(Items.DIAMOND));
        // With the diamond as its cosmetic, the tiara's render reaches the diamond's curio
        // renderer.
        wear(tiara, pose);
        assertSame(Items.DIAMOND, delegated.get(0).getItem());
        // The accessory list stays at two entries, so the diamond never went through
        // AccessoryRenderRegistry.
        assertEquals(2, drawn.size());
    }
}
