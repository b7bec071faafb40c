/*
 * Fills every Catnip config value whose backing field is still null with its default. It covers
 * the Ponder client config and the Catnip mod config, and recurses into their nested configs. The
 * private value field is made accessible once and reused, and any failure is logged rather than
 * thrown.
 */
package telrira.botania.integration.catnip;

import java.lang.reflect.Field;

import net.createmod.catnip.api.config.definition.CatnipConfig;
import net.createmod.catnip.api.config.definition.ConfigValue;
import net.createmod.catnip.impl.config.CatnipModConfig;
import net.createmod.ponder.impl.client.PonderClientConfig;

import telrira.botania.api.BotaniaAPI;

/**
 * Gives every Catnip config value that is still null its default value, including the values of
 * nested configs.
 */
public final class CatnipConfigDefaults {
	private static boolean done;

	private CatnipConfigDefaults() {
	}

	public static synchronized void init() {
		if (done) {
			return;
		}
		// Set before the work starts, so a failed attempt is never retried.
		done = true;

		try {
			Field valueField = ConfigValue.class.getDeclaredField("value");
			valueField.setAccessible(true);
			apply(PonderClientConfig.INSTANCE, valueField);
			apply(CatnipModConfig.INSTANCE, valueField);
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			// Non-fatal: log and carry on without the defaults.
			BotaniaAPI.LOGGER.warn("Could not initialize the default Catnip config values", e);
		}
	}

	private static void apply(CatnipConfig config, Field valueField) throws IllegalAccessException {
		for (ConfigValue<?> value : config.values()) {
			if (valueField.get(value) == null) {
				// Only null fields are replaced, and values that are already loaded keep their
				// current setting.
				valueField.set(value, value.defaultValue);
			}
		}
		for (CatnipConfig nested : config.nested().sequencedValues()) {
			apply(nested, valueField);
		}
	}
}
