package telrira.botania.client.integration.ponder;

import net.createmod.ponder.api.client.registration.PonderPlugin;
import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import telrira.botania.integration.CreateCompat;
import telrira.botania.integration.catnip.CatnipConfigDefaults;
import telrira.botania.integration.catnip.PonderGate;

/**
 * The mod's Ponder plugin. It is handed to Ponder in client setup; when Ponder loads its index, the
 * plugin registers the scenes and their tags, or nothing when {@link PonderGate} is shut.
 */
public final class BotaniaPonderPlugin implements PonderPlugin {
    /** Called on the client when Ponder is loaded. */
    public static void init(IEventBus modBus) {
        modBus.addListener(FMLClientSetupEvent.class, event -> {
            if (PonderGate.enabled()) {
                CatnipConfigDefaults.init();
            }
            PonderIndex.addPlugin(new BotaniaPonderPlugin());
        });
    }

    @Override
    public String getModId() {
        return "botania";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<Identifier> helper) {
        if (!PonderGate.enabled()) {
            return;
        }
        FunctionalFlowerPonder.register(helper);
        GeneratingFlowerScenes.register(helper);
        SpreaderScenes.register(helper);
        LensScenes.register(helper);
        if (CreateCompat.isLoaded()) {
            CreateCompat.registerPonderScenes(PonderSceneRegistrationHelper.class, helper);
        }
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<Identifier> helper) {
        if (!PonderGate.enabled()) {
            return;
        }
        BotaniaPonderTags.register(helper);
        if (CreateCompat.isLoaded()) {
            CreateCompat.registerPonderTags(PonderTagRegistrationHelper.class, helper);
        }
    }
}
