/*
 * Registers three Catnip command argument types under the botania namespace when the
 * command-argument-type registry event fires on the mod bus. The listener ignores every other
 * registry. Each type is skipped if ArgumentTypeInfos already recognizes its class, so types
 * registered elsewhere are not registered twice.
 */
package telrira.botania.integration.catnip;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Supplier;

import net.createmod.catnip.impl.command.argument.ConfigIdArgument;
import net.createmod.catnip.impl.command.argument.ConfigPathArgument;
import net.createmod.catnip.impl.command.argument.ModIdArgument;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import telrira.botania.api.BotaniaAPI;

public final class CatnipCompat {
	private CatnipCompat() {
	}

	/**
	 * Registers Catnip's command argument types, skipping any class that is already recognized.
	 */
	public static void init(IEventBus modBus) {
		modBus.addListener((RegisterEvent event) -> {
			if (!event.getRegistryKey().equals(Registries.COMMAND_ARGUMENT_TYPE)) {
				return;
			}
			try {
				register(event, "catnip_mod_id", ModIdArgument.class, ModIdArgument::modId);
				register(event, "catnip_config_id", ConfigIdArgument.class, ConfigIdArgument::configId);
				register(event, "catnip_config_path", ConfigPathArgument.class, ConfigPathArgument::path);
			} catch (LinkageError e) {
				BotaniaAPI.LOGGER.warn("The installed Catnip version has no command arguments to register", e);
			}
		});
	}

	private static <A extends ArgumentType<?>> void register(RegisterEvent event, String name, Class<A> type, Supplier<A> factory) {
		if (ArgumentTypeInfos.isClassRecognized(type)) {
			return;
		}
		// registerByClass runs inside the supplier, so the class is mapped only when the registry
		// requests the value, and the info it returns is the registered entry.
		event.register(Registries.COMMAND_ARGUMENT_TYPE, Identifier.fromNamespaceAndPath("botania", name), () -> ArgumentTypeInfos.registerByClass(type, SingletonArgumentInfo.contextFree(factory)));
	}
}
