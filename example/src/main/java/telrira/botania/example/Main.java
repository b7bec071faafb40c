/*
 * Command-line entry that starts the mod through StandInHost.start with the run folder as its game
 * folder, then prints what was set up. First it reports the data packs offered through the posted
 * AddPackFindersEvent, then each Botania module's state. After that come the count of botania
 * entries in each built-in registry and each active creative section. Further reports run only for
 * mod ids given on the command line: Jade on either side, the recipe viewers and Ponder on the
 * client only, and tank tiers when sophisticatedstorage is listed.
 */
package telrira.botania.example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cc.cassian.rrv.impl.RrvHost;
import me.shedaniel.rei.impl.ReiHost;
import mezz.jei.library.JeiHost;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.p3pp3rf1y.sophisticatedstorage.block.TankTier;
import snownee.jade.impl.WailaCommonRegistration;

import telrira.botania.module.BotaniaModule;
import telrira.botania.module.BotaniaModules;
import telrira.botania.registry.BotaniaCreativeSections;

/**
 * Starts the mod as the loader would: {@code <client|server> [mod ids, comma separated, or none] [data output folder]}.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        // Any first argument other than client, case ignored, gives a dedicated server, and so
        // does no argument at all.
        Dist dist = args.length > 0 && args[0].equalsIgnoreCase("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        // For example, "jei,ponder" gives [jei, ponder], while none or a missing argument gives no
        // mods. Ids are not trimmed, so a space after a comma stays part of the id.
        List<String> mods = args.length > 1 && !args[1].equals("none") ? Arrays.asList(args[1].split(",")) : List.of();
        // Null means no output folder was given; the "Generated data" line is then skipped.
        Path data = args.length > 2 ? Path.of(args[2]).toAbsolutePath() : null;
        StandInHost.Started started = StandInHost.start(dist, mods, Path.of("run"), data);
        System.out.println("Started " + started.mods().size() + " mod(s) on " + dist + " with " + mods);
        if (data != null) {
            System.out.println("Generated data into " + data);
        }
        // Each pack source the event collected is asked to load its packs, and each pack it finds
        // is printed with its id and description.
        started.posted(AddPackFindersEvent.class).sources().forEach(source -> source.loadPacks(pack ->
                System.out.println("Data pack " + pack.getId() + ": " + pack.getDescription().getString())));
        for (BotaniaModule module : BotaniaModules.all()) {
            System.out.println("Module " + module.id() + ": available=" + module.isAvailable() + " enabled=" + module.isEnabled());
        }
        for (MappedRegistry<?> registry : BuiltInRegistries.all()) {
            // Counts only keys in the botania namespace. Registries with no such keys print
            // nothing.
            long own = registry.keySet().stream().filter(id -> id.getNamespace().equals("botania")).count();
            if (own > 0) {
                System.out.println("Registered " + own + " in " + registry.key().location());
            }
        }
        for (BotaniaCreativeSections.Section section : BotaniaCreativeSections.activeSections()) {
            List<ItemStack> shown = new ArrayList<>();
            // The section hands its stacks to the callback; they are gathered here only to be
            // counted.
            section.fill(shown::add);
            System.out.println("Creative section " + section.id() + ": " + shown.size() + " stack(s), icon " + section.icon().getItem());
        }
        if (mods.contains("jade")) {
            WailaCommonRegistration.load();
            System.out.println("Jade plugins loaded");
        }
        // The viewer and Ponder reports need both the client side and the mod id in the list, so
        // they do not run on a server even when listed.
        if (dist.isClient()) {
            if (mods.contains("jei")) {
                System.out.println("JEI ran " + JeiHost.run().plugins().size() + " plugin(s)");
            }
            if (mods.contains("roughlyenoughitems")) {
                System.out.println("REI ran " + ReiHost.run().plugins().size() + " plugin(s)");
            }
            if (mods.contains("rrv")) {
                System.out.println("RRV shows " + RrvHost.run().reload().size() + " recipe(s)");
            }
            if (mods.contains("ponder")) {
                PonderIndex.reload();
                System.out.println("Ponder holds " + PonderIndex.getStoryBoards().size() + " storyboard(s)");
            }
        }
        if (mods.contains("sophisticatedstorage")) {
            // values() also returns tiers added to the enum when the class loaded, so Botania's
            // tiers show up here when their mods are listed.
            for (TankTier tier : TankTier.values()) {
                System.out.println("Tank tier " + tier.name().toLowerCase(Locale.ROOT) + ": capacity " + tier.capacity() + ", upgrade slots " + tier.upgradeSlots());
            }
        }
    }
}
