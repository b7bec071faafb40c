/*
 * Checks that a sprite RenderHelper looks up is marked active in Sodium when Sodium is present,
 * and that SodiumHelper still loads and runs without Sodium. The second half loads the helper
 * again in a separate class loader that refuses every net.caffeinemc. class, then calls it through
 * reflection.
 */
package telrira.botania.integration.sodium;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.caffeinemc.mods.sodium.api.texture.SpriteUtil;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;

import telrira.botania.client.core.helper.RenderHelper;

class SodiumHelperTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void start() {
        StandInHost.start(Dist.CLIENT, List.of("sodium"), game);
    }

    @Test
    void spritesBotaniaDrawsAreMarkedActiveInSodiumAndWithoutSodiumNothingHappens() throws Exception {
        TextureAtlasSprite swirl = RenderHelper.blockSprite(Identifier.fromNamespaceAndPath("botania", "block/alfheim_portal_swirl"));
        assertTrue(SpriteUtil.INSTANCE.isActive(swirl));

        // The URLs come from this JVM's class path, so the separate loader can find the same jars
        // and class directories.
        URL[] classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .map(entry -> {
                    try {
                        return new File(entry).toURI().toURL();
                    } catch (MalformedURLException e) {
                        throw new IllegalStateException(e);
                    }
                }).toArray(URL[]::new);
        // The platform loader is the parent, not the application loader, so classes are loaded
        // from these URLs by this loader. Copies already loaded elsewhere are not reused.
        try (URLClassLoader withoutSodium = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("net.caffeinemc.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        }) {
            Class<?> helper = withoutSodium.loadClass(SodiumHelper.class.getName());
            Class<?> sprite = withoutSodium.loadClass(TextureAtlasSprite.class.getName());
            // The (Object) cast passes null as the single argument rather than as the varargs
            // array. Any exception thrown inside the call comes back wrapped and fails the test.
            helper.getMethod("markSpriteActive", sprite).invoke(null, (Object) null);
        }
    }
}
