package telrira.botania.module.botaniaextras.client;

import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * The models of the emblems worn as baubles. The emblems are content of the larger mod that this source does not
 * hold, so there is no model to register or pick up.
 */
public final class EmblemModels {
    private EmblemModels() {
    }

    public static void register(ModelEvent.RegisterStandalone event) {
    }

    public static void bake(ModelEvent.BakingCompleted event) {
    }
}
