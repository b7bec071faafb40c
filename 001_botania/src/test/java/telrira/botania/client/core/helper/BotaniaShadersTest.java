/*
 * Checks the shader helpers on the client side: which render pipelines are registered, how a
 * shaded render type falls back when its pipeline fails to compile or shaders are switched off in
 * the client config, the doppleganger tint colours, and how DeferredBufferSource records vertices
 * per render type and replays them with missing attributes filled in. The host is started once for
 * the class, and the handle it returns is kept so the posted pipeline registration event can be
 * read back.
 */
package telrira.botania.client.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;

import telrira.botania.config.BotaniaConfigSpec;

class BotaniaShadersTest {
    @TempDir
    static Path game;
    /**
     * Kept so tests can read the events posted during start.
     */
    static StandInHost.Started started;

    @BeforeAll
    static void start() {
        started = StandInHost.start(Dist.CLIENT, List.of(), game);
    }

    /**
     * The third argument is the pipeline the fallback type uses, and the lambda builds a default
     * render setup from whichever pipeline it is given.
     */
    private static RenderType shaded(String name, RenderPipeline shader) {
        return BotaniaShaders.shaded(name, shader, RenderPipelines.GUI_TEXTURED, pipeline -> RenderSetup.builder(pipeline).createRenderSetup());
    }

    @Test
    void pipelinesAreRegisteredAndShadedTypesFallBackWhenUncompiledOrSwitchedOff() throws Exception {
        List<String> registered = started.posted(RegisterRenderPipelinesEvent.class).getPipelines().stream()
                .map(pipeline -> pipeline.getLocation().toString()).toList();
        assertTrue(registered.containsAll(List.of("botania:pipeline/doppleganger", "botania:pipeline/halo_no_cull",
                "botania:pipeline/doppleganger_bar", "botania:pipeline/starfield", "botania:pipeline/sky_textured_additive")));
        assertEquals(Map.of("PORTAL_LAYERS", 15), StarfieldPipeline.PIPELINE.getShaderDefines());
        assertEquals("minecraft:core/rendertype_text", BotaniaShaders.MANA_POOL.getVertexShader().toString());

        GpuDevice device = RenderSystem.getDevice();
        RenderType halo = shaded("botania_halo", BotaniaShaders.HALO);
        // While the halo pipeline is usable, resolve hands back the very same instance.
        assertSame(halo, BotaniaShaders.resolve(halo));
        // Once the device rejects the halo pipeline, resolve returns a separate type, named with a
        // _fallback suffix, that uses the fallback pipeline.
        device.rejectPipeline(BotaniaShaders.HALO);
        RenderType fallback = BotaniaShaders.resolve(halo);
        assertEquals("botania_halo_fallback", fallback.name());
        assertSame(RenderPipelines.GUI_TEXTURED, fallback.pipeline());

        RenderType pylon = shaded("botania_pylon", BotaniaShaders.PYLON);
        // Writing useShaders = false into the client config file and loading that spec turns
        // shaders off for the resolve below.
        Path config = game.resolve("config").resolve(BotaniaConfigSpec.CLIENT_FILE);
        Files.createDirectories(config.getParent());
        Files.writeString(config, "[client]\nuseShaders = false\n");
        BotaniaConfigSpec.clientSpec().load(config);
        // The precompiled count is taken before resolve and compared after, showing the fallback
        // is chosen with shaders off without compiling the pylon pipeline.
        int compiled = device.precompiled().size();
        assertEquals("botania_pylon_fallback", BotaniaShaders.resolve(pylon).name());
        assertEquals(compiled, device.precompiled().size());
    }

    @Test
    void dopplegangerTints() {
        // Across these three inputs the two middle bytes fall from FF to 80 to 00 while the outer
        // bytes stay FF, and the out-of-range 1.5 still yields a complete colour.
        assertEquals(0xFFFFFFFF, BotaniaShaders.dopplegangerTint(0.05F, 0.025F));
        assertEquals(0xFF8080FF, BotaniaShaders.dopplegangerTint(0.525F, 0.275F));
        assertEquals(0xFF0000FF, BotaniaShaders.dopplegangerTint(1.5F, 0.9F));
        assertEquals(0xFF80FFFF, BotaniaShaders.dopplegangerBarTint(0.5F, 1F));
    }

    @Test
    void deferredBuffersRecordPerTypeAndReplayOnceWithDefaults() {
        // Buffers from this source are not drawn at once; the vertices go into custom geometry
        // entries on the collector.
        SubmitNodeStorage collector = new SubmitNodeStorage();
        DeferredBufferSource source = new DeferredBufferSource(collector);
        RenderType lines = RenderType.create("lines", RenderSetup.builder(RenderPipelines.GUI_TEXTURED).createRenderSetup());
        // The width is registered per render type and becomes the default for vertices that set
        // none.
        DeferredBufferSource.setLineWidth(lines, 2.5F);
        source.getBuffer(lines).addVertex(1, 2, 3).setColor(255, 0, 0, 128);
        source.getBuffer(lines).addVertex(4, 5, 6).setUv2(15, 7).setNormal(0, 0, 1).setLineWidth(4F);
        // Both getBuffer calls for the same type feed a single entry, hence size 1.
        assertEquals(1, collector.customGeometry().size());
        assertSame(lines, collector.customGeometry().get(0).renderType());

        List<String> calls = new ArrayList<>();
        // A proxy VertexConsumer records each call's name and arguments and returns itself so
        // chained calls keep recording.
        collector.customGeometry().get(0).draw((VertexConsumer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {VertexConsumer.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return proxy;
                }));
        // The first vertex set only a colour, so the replay adds uv 0,0, uv1 0,10, uv2 240,240,
        // normal 0,1,0 and the type's 2.5 width; the second keeps its own uv2, normal and 4.0
        // width. Colours arrive packed as ARGB ints: alpha 128 with red 255 gives 0x80FF0000,
        // which is -2130771968, and a vertex with no colour gets -1.
        assertEquals(List.of("addVertex[1.0, 2.0, 3.0]", "setColor[-2130771968]", "setUv[0.0, 0.0]", "setUv1[0, 10]",
                "setUv2[240, 240]", "setNormal[0.0, 1.0, 0.0]", "setLineWidth[2.5]",
                "addVertex[4.0, 5.0, 6.0]", "setColor[-1]", "setUv[0.0, 0.0]", "setUv1[0, 10]",
                "setUv2[15, 7]", "setNormal[0.0, 0.0, 1.0]", "setLineWidth[4.0]"), calls);
    }
}
