// Stand-in for the loader's class transformation: applies every ClassProcessor service and then the mods' mixins to classes as they load.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ServiceLoader;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import net.neoforged.fml.loading.mixin.HostMixinService;
import net.neoforged.neoforgespi.transformation.ClassProcessor;

/**
 * The host's class transformation. Mixins of the client list apply when the system property {@code botania.side}
 * is {@code client} or absent; any other value is the server side. It is read here, before anything loads, so it
 * must be given on the java command line.
 */
public final class TransformingAgent {
    private static final List<String> UNTRANSFORMED = List.of("org/spongepowered/", "org/objectweb/asm/", "com/llamalad7/mixinextras/");

    private TransformingAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        List<ClassProcessor> processors = new ArrayList<>();
        ServiceLoader.load(ClassProcessor.class).forEach(processors::add);
        IMixinTransformer mixins = startMixin();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] classFile) {
                if (name == null) {
                    return null;
                }
                String className = name.replace('/', '.');
                var target = new ClassProcessor.Target(className);
                byte[] result = classFile;
                for (ClassProcessor processor : processors) {
                    if (processor.targets().contains(target)) {
                        result = processor.process(result);
                    }
                }
                if (loader != null && loader != ClassLoader.getPlatformClassLoader() && UNTRANSFORMED.stream().noneMatch(name::startsWith)) {
                    try {
                        result = mixins.transformClassBytes(className, className, result);
                    } catch (Throwable e) {
                        // An error that Mixin throws is only printed here, and the class still
                        // loads with just the class processors' changes; NeoForge's loader lets
                        // such an error stop the class from loading.
                        new IllegalStateException("Mixins could not be applied to " + className, e).printStackTrace();
                    }
                }
                return result == classFile ? null : result;
            }
        });
    }

    private static IMixinTransformer startMixin() {
        MixinBootstrap.init();
        // NeoForge's loader takes the Mixin side from the distribution it was launched as, not
        // from a system property.
        boolean client = System.getProperty("botania.side", "client").equalsIgnoreCase("client");
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        mixinConfigs().forEach(Mixins::addConfiguration);
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.enterDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        MixinExtrasBootstrap.init();
        return transformer;
    }

    /** The mixin configs named by the [[mixins]] entries of every mod file's META-INF/neoforge.mods.toml. */
    private static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            Enumeration<URL> tomls = TransformingAgent.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(tomls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    List<Config> entries = new TomlParser().parse(reader).getOrElse("mixins", List.of());
                    entries.forEach(entry -> configs.add(entry.get("config")));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mod files' neoforge.mods.toml", e);
        }
        return configs;
    }
}
