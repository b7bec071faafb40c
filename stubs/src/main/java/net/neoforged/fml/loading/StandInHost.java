// Stand-in for the mod loader's start: finds the @Mod classes of the mod files on the class path, constructs them and posts the lifecycle events.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterItemModelsEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.data.loading.DatagenModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInHost {
    private static final String MOD_ANNOTATION = "L" + Mod.class.getName().replace('.', '/') + ";";
    private static final String SUBSCRIBER_ANNOTATION = "L" + EventBusSubscriber.class.getName().replace('.', '/') + ";";
    /** Mod id to the mod file (jar or folder) its entry class was found in. */
    private static final Map<String, Path> MOD_FILES = new LinkedHashMap<>();

    private StandInHost() {
    }

    public record Started(Dist dist, List<ModContainer> mods, List<Event> posted) {
        public <E extends Event> E post(E event) {
            mods.forEach(mod -> mod.getEventBus().post(event));
            posted.add(event);
            return event;
        }

        /** The last posted event of this kind, to read what the mods registered through it. */
        public <E extends Event> E posted(Class<E> kind) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (kind.isInstance(posted.get(i))) {
                    return kind.cast(posted.get(i));
                }
            }
            throw new IllegalStateException("No " + kind.getSimpleName() + " was posted");
        }

        /**
         * The client joins a server holding these recipes: the server posts OnDatapackSyncEvent and sends the recipes
         * of the types its listeners asked for, the client posts RecipesReceivedEvent with them and shows a new level.
         */
        public ClientLevel joinServer(RecipeManager serverRecipes) {
            Set<RecipeType<?>> types = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent()).getRecipeTypesToSync();
            NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.create(
                    serverRecipes.getRecipes().stream().filter(holder -> types.contains(holder.value().getType())).toList())));
            Minecraft.getInstance().level = new ClientLevel(RegistryAccess.EMPTY);
            return Minecraft.getInstance().level;
        }
    }

    /** The loader's data run, on the client with the working directory as the game folder: {@code <output folder> <mod ids, comma separated>}. */
    public static void main(String[] args) {
        // Takes bare positional arguments, the output folder and then comma-separated mod ids,
        // where the loader's data run takes options such as --mod and --output.
        start(Dist.CLIENT, List.of(args[1].split(",")), Path.of(""), Path.of(args[0]).toAbsolutePath());
    }

    /**
     * Loads the mods found on the class path together with the given mod ids, as the loader does on the given side:
     * fills the mod lists, constructs each mod, reads its configs from the config folder, then posts registration,
     * the registration of capabilities and payloads, the client registrations on the client, setup on each mod bus, and
     * the pack finders (client resources on the client, then server data), then loads the tags of the mod files' data.
     */
    public static Started start(Dist dist, Collection<String> modIds, Path gameDir) {
        return start(dist, modIds, gameDir, null);
    }

    /** As above; with a data output folder this is a data run, which ends by generating the data of both sides into it. */
    public static Started start(Dist dist, Collection<String> modIds, Path gameDir, @Nullable Path dataOutput) {
        DatagenModLoader.setRunningDataGen(dataOutput != null);
        FMLPaths.setGameDir(gameDir);
        List<String> subscribers = new ArrayList<>();
        Map<String, String> entryClasses = findModClasses(subscribers);
        Set<String> loaded = new LinkedHashSet<>(List.of("minecraft", "neoforge"));
        loaded.addAll(entryClasses.keySet());
        loaded.addAll(modIds);
        LoadingModList.set(new LoadingModList(loaded));
        ModList modList = new ModList();
        ModList.set(modList);
        List<ModContainer> mods = new ArrayList<>();
        for (String id : loaded) {
            var container = new ModContainer(id, BusBuilder.builder().markerType(IModBusEvent.class).build(), MOD_FILES.get(id));
            modList.add(container);
            if (entryClasses.containsKey(id)) {
                mods.add(container);
            }
        }
        for (ModContainer mod : mods) {
            construct(entryClasses.get(mod.getModId()), mod, dist);
        }
        for (String subscriber : subscribers) {
            subscribe(subscriber, modList, dist);
        }
        mods.forEach(ModContainer::loadConfigs);
        Started started = new Started(dist, mods, new ArrayList<>());
        Objects.requireNonNull(NeoForgeRegistries.CONDITION_SERIALIZERS);
        BuiltInRegistries.all().forEach(registry -> started.post(new RegisterEvent(registry)));
        started.post(new BlockEntityTypeAddBlocksEvent());
        started.post(new RegisterCapabilitiesEvent());
        started.post(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) {
            started.post(new RegisterClientExtensionsEvent());
            started.post(new RegisterColorHandlersEvent.BlockTintSources());
            started.post(new RegisterColorHandlersEvent.ItemTintSources());
            started.post(new RegisterRenderPipelinesEvent());
            started.post(new RegisterItemModelsEvent());
            started.post(new ModelEvent.RegisterLoaders());
            started.post(new RegisterMenuScreensEvent());
        }
        started.post(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            started.post(new FMLClientSetupEvent());
            started.post(new ModelEvent.RegisterStandalone());
            started.post(new EntityRenderersEvent.RegisterRenderers());
            started.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES));
        }
        started.post(new AddPackFindersEvent(PackType.SERVER_DATA));
        if (dataOutput != null) {
            runData(started, dataOutput);
        } else {
            loadTags(mods);
        }
        return started;
    }

    /**
     * Binds the tags of {@code data/<namespace>/tags/<registry>/} in the loaded mods' files, as the game does when it
     * loads data: a file adds its entries to those of the files before it unless it replaces them, and a tag with a
     * required entry that is missing is not loaded. Each mod file is opened once, for all registries.
     */
    private static void loadTags(List<ModContainer> mods) {
        List<FileSystem> jars = new ArrayList<>();
        try {
            List<Path> namespaces = new ArrayList<>();
            for (ModContainer mod : mods) {
                Path modFile = MOD_FILES.get(mod.getModId());
                if (modFile == null) {
                    continue;
                }
                if (!Files.isDirectory(modFile)) {
                    jars.add(FileSystems.newFileSystem(modFile));
                }
                Path data = (Files.isDirectory(modFile) ? modFile : jars.get(jars.size() - 1).getPath("/")).resolve("data");
                if (Files.isDirectory(data)) {
                    try (Stream<Path> list = Files.list(data)) {
                        namespaces.addAll(list.toList());
                    }
                }
            }
            BuiltInRegistries.all().forEach(registry -> loadTags(registry, namespaces));
            for (FileSystem jar : jars) {
                jar.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> void loadTags(MappedRegistry<T> registry, List<Path> namespaces) {
        Identifier key = registry.key().location();
        String dir = "tags/" + (key.getNamespace().equals("minecraft") ? "" : key.getNamespace() + "/") + key.getPath();
        Map<Identifier, List<JsonElement>> files = new LinkedHashMap<>();
        for (Path namespace : namespaces) {
            Path tags = namespace.resolve(dir);
            if (!Files.isDirectory(tags)) {
                continue;
            }
            try (Stream<Path> walk = Files.walk(tags)) {
                for (Path file : walk.filter(p -> p.toString().endsWith(".json")).toList()) {
                    String path = tags.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    List<JsonElement> entries = files.computeIfAbsent(Identifier.fromNamespaceAndPath(
                            namespace.getFileName().toString(), path.substring(0, path.length() - 5)), id -> new ArrayList<>());
                    // Only replace and values are read; a NeoForge remove list in a tag file is
                    // ignored here, so the entries it names stay in the tag.
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        entries.clear();
                    }
                    json.getAsJsonArray("values").forEach(entries::add);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Map<Identifier, List<T>> loaded = new HashMap<>();
        for (Identifier tag : files.keySet()) {
            List<T> values = resolveTag(registry, tag, files, loaded, new HashSet<>());
            if (values != null) {
                registry.bindTag(TagKey.create(registry.key(), tag), values);
            }
        }
    }

    /** The values of a tag, or null when it is not in the data, refers to itself or misses a required entry. */
    @Nullable
    private static <T> List<T> resolveTag(MappedRegistry<T> registry, Identifier tag, Map<Identifier, List<JsonElement>> files,
            Map<Identifier, List<T>> loaded, Set<Identifier> resolving) {
        if (!files.containsKey(tag) || loaded.containsKey(tag) || !resolving.add(tag)) {
            return loaded.get(tag);
        }
        Set<T> values = new LinkedHashSet<>();
        for (JsonElement entry : files.get(tag)) {
            JsonObject object = entry.isJsonObject() ? entry.getAsJsonObject() : null;
            String id = object != null ? object.get("id").getAsString() : entry.getAsString();
            List<T> found = id.startsWith("#") ? resolveTag(registry, Identifier.parse(id.substring(1)), files, loaded, resolving)
                    : registry.getOptional(Identifier.parse(id)).map(List::of).orElse(null);
            if (found != null) {
                values.addAll(found);
            } else if (object == null || !object.has("required") || object.get("required").getAsBoolean()) {
                // The first missing required entry ends the tag, so only that one is logged, where
                // the game's tag loader gathers and reports every missing reference of the tag.
                LoggerFactory.getLogger(StandInHost.class).error("Couldn't load tag {} as it is missing {}", tag, id);
                loaded.put(tag, null);
                return null;
            }
        }
        loaded.put(tag, List.copyOf(values));
        return loaded.get(tag);
    }

    private static void runData(Started started, Path output) {
        // Providers always get the empty registry access as their lookup and write with no cache,
        // where the game's data run gives them its built-in registries and a hash cache that skips
        // unchanged files.
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.EMPTY);
        for (GatherDataEvent event : List.of(new GatherDataEvent.Server(new DataGenerator(output), lookup),
                new GatherDataEvent.Client(new DataGenerator(output), lookup))) {
            started.post(event);
            for (DataProvider provider : event.getProviders()) {
                provider.run(CachedOutput.NO_CACHE).join();
            }
        }
    }

    /** Registers the static @SubscribeEvent methods of an @EventBusSubscriber class on its mod's bus or the game bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(String className, ModList modList, Dist dist) {
        try {
            Class<?> type = Class.forName(className);
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            var mod = modList.getModContainerById(subscriber.modid());
            if (mod.isEmpty() || !List.of(subscriber.value()).contains(dist)) {
                return;
            }
            for (Method method : type.getMethods()) {
                SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
                // A non-static @SubscribeEvent method is skipped without notice, where NeoForge's
                // bus rejects it with an error when the class is registered.
                if (annotation == null || !Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Class eventType = method.getParameterTypes()[0];
                IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? mod.get().getEventBus() : NeoForge.EVENT_BUS;
                bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Listener " + method + " failed", e);
                    }
                });
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Could not load event subscriber " + className, e);
        }
    }

    private static void construct(String className, ModContainer container, Dist dist) {
        try {
            // The first public constructor is taken, and any parameter that is neither Dist nor
            // ModContainer gets the mod's event bus, where NeoForge needs exactly one public
            // constructor and rejects a parameter type it does not supply.
            Constructor<?> constructor = Class.forName(className).getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            Class<?>[] types = constructor.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                args[i] = types[i] == Dist.class ? dist : types[i] == ModContainer.class ? container : container.getEventBus();
            }
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + container.getModId(), e);
        }
    }

    /**
     * Mod id to entry class, for every class marked @Mod in a mod file (one holding META-INF/neoforge.mods.toml);
     * the classes marked @EventBusSubscriber there go into the given list.
     */
    private static Map<String, String> findModClasses(List<String> subscribers) {
        Map<String, String> found = new LinkedHashMap<>();
        try {
            Enumeration<URL> tomls = StandInHost.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                for (byte[] classFile : classFiles(toml)) {
                    ClassNode node = new ClassNode();
                    new ClassReader(classFile).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations == null) {
                        continue;
                    }
                    for (AnnotationNode annotation : node.visibleAnnotations) {
                        if (annotation.desc.equals(MOD_ANNOTATION)) {
                            found.put((String) annotation.values.get(1), node.name.replace('/', '.'));
                            MOD_FILES.put((String) annotation.values.get(1), modFileRoot(toml));
                        } else if (annotation.desc.equals(SUBSCRIBER_ANNOTATION)) {
                            subscribers.add(node.name.replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not scan the mod files", e);
        }
        return found;
    }

    /** The names of the mod files' classes that pass {@code filter} (read without their code), as a plugin host finds its plugins. */
    public static List<String> scanModClasses(Predicate<ClassNode> filter) {
        List<String> found = new ArrayList<>();
        try {
            Enumeration<URL> tomls = StandInHost.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                for (byte[] classFile : classFiles(tomls.nextElement())) {
                    ClassNode node = new ClassNode();
                    new ClassReader(classFile).accept(node, ClassReader.SKIP_CODE);
                    if (filter.test(node)) {
                        found.add(node.name.replace('/', '.'));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not scan the mod files", e);
        }
        return found;
    }

    private static Path modFileRoot(URL toml) throws IOException, URISyntaxException {
        if (toml.getProtocol().equals("jar")) {
            return Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }

    private static List<byte[]> classFiles(URL toml) throws IOException, URISyntaxException {
        List<byte[]> files = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (JarEntry entry : jar.stream().toList()) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            files.add(in.readAllBytes());
                        }
                    }
                }
            }
            return files;
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path path : walk.filter(p -> p.toString().endsWith(".class")).toList()) {
                files.add(Files.readAllBytes(path));
            }
        }
        return files;
    }
}
