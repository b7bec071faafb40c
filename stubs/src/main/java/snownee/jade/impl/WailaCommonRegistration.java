// Stand-in for Jade's common registration: loads the mods' @WailaPlugin classes and runs the server data providers they register.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.StandInHost;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

public class WailaCommonRegistration implements IWailaCommonRegistration {
    private static final String PLUGIN_ANNOTATION = "L" + WailaPlugin.class.getName().replace('.', '/') + ";";

    private final Map<Class<? extends BlockEntity>, List<IServerDataProvider<BlockAccessor>>> blockDataProviders = new LinkedHashMap<>();

    /**
     * What Jade does when it loads: every class of the mod files marked @WailaPlugin that implements IWailaPlugin is
     * constructed and registers. Without Jade in the mod list no plugin runs.
     */
    public static WailaCommonRegistration load() {
        WailaCommonRegistration registration = new WailaCommonRegistration();
        if (ModList.get() == null || !ModList.get().isLoaded("jade")) {
            return registration;
        }
        List<String> plugins = StandInHost.scanModClasses(node -> node.visibleAnnotations != null
                && node.visibleAnnotations.stream().anyMatch(annotation -> annotation.desc.equals(PLUGIN_ANNOTATION)));
        for (String name : plugins) {
            try {
                Class<?> type = Class.forName(name);
                if (IWailaPlugin.class.isAssignableFrom(type)) {
                    ((IWailaPlugin) type.getConstructor().newInstance()).register(registration);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load Jade plugin " + name, e);
            }
        }
        return registration;
    }

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends BlockEntity> blockEntityClass) {
        blockDataProviders.computeIfAbsent(blockEntityClass, type -> new ArrayList<>()).add(provider);
    }

    /** The providers registered for the block entity's class or one of its supertypes, in registration order. */
    public List<IServerDataProvider<BlockAccessor>> getBlockDataProviders(BlockEntity blockEntity) {
        List<IServerDataProvider<BlockAccessor>> found = new ArrayList<>();
        blockDataProviders.forEach((type, providers) -> {
            if (type.isInstance(blockEntity)) {
                found.addAll(providers);
            }
        });
        return found;
    }

    /** The data the server sends for the looked-at block: what each of its block entity's providers writes. */
    public CompoundTag serverData(BlockAccessor accessor) {
        CompoundTag data = new CompoundTag();
        BlockEntity blockEntity = accessor.getBlockEntity();
        if (blockEntity != null) {
            getBlockDataProviders(blockEntity).forEach(provider -> provider.appendServerData(data, accessor));
        }
        return data;
    }
}
