/*
 * Calls into the Create integration classes by name at runtime, so this class loads and runs even
 * when Create is absent. The init and both Ponder methods go through invoke, which loads the named
 * class, looks up a public static method by exact parameter types and calls it with no receiver. A
 * missing integration class is logged and skipped. An exception thrown by the called method is
 * rethrown unwrapped, and init lets it propagate while the Ponder methods log runtime exceptions
 * and linkage errors.
 */
package telrira.botania.integration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

import telrira.botania.api.BotaniaAPI;

/**
 * Single gate between Botania and Create.
 *
 * <p>The Create integration classes in the {@code create.*} package are reached reflectively, so
 * nothing here links against a Create type directly.</p>
 */
public final class CreateCompat {
	public static final String MOD_ID = "create";

	private static final String PACKAGE = "telrira.botania.integration.create.";

	private static final String INTEGRATION = PACKAGE + "CreateIntegration";
	private static final String SCENES = PACKAGE + "ManaMotorScenes";

	private CreateCompat() {
	}

	public static boolean isLoaded() {
		return ModList.get().isLoaded(MOD_ID);
	}

	public static void init(IEventBus modBus, ModContainer container) {
		// The type array must match the declared parameters of the target init exactly, because
		// getMethod does no widening.
		invoke(INTEGRATION, "init", new Class<?>[] { IEventBus.class, ModContainer.class }, modBus, container);
	}

	/**
	 * Registers the Mana Motor Ponder scenes. Failures are logged instead of thrown.
	 */
	public static void registerPonderScenes(Class<?> helperType, Object helper) {
		invokeQuietly(SCENES, "registerScenes", helperType, helper);
	}

	public static void registerPonderTags(Class<?> helperType, Object helper) {
		invokeQuietly(SCENES, "registerTags", helperType, helper);
	}

	/**
	 * helperType is the lookup type for the single parameter, so it must be the exact declared
	 * type, not a subtype of the helper's class.
	 */
	private static void invokeQuietly(String className, String methodName, Class<?> helperType, Object helper) {
		try {
			invoke(className, methodName, new Class<?>[] { helperType }, helper);
		} catch (RuntimeException | LinkageError e) {
			BotaniaAPI.LOGGER.warn("Could not register the Mana Motor Ponder scene with this Create/Ponder version", e);
		}
	}

	private static void invoke(String className, String methodName, Class<?>[] types, Object... args) {
		Class<?> type;
		try {
			// Passing true runs the class's static initializers now, using the loader that loaded
			// this class.
			type = Class.forName(className, true, CreateCompat.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			BotaniaAPI.LOGGER.warn("Create is installed but this Botania build has no Create integration ({} is missing)", className);
			return;
		}

		try {
			Method method = type.getMethod(methodName, types);
			// The null receiver requires the target method to be static.
			method.invoke(null, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException runtime) {
				throw runtime;
			}
			if (cause instanceof Error error) {
				throw error;
			}
			// A checked exception from the target is wrapped, so callers only ever see unchecked
			// throwables.
			throw new IllegalStateException(cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not call " + className + "." + methodName, e);
		}
	}
}
