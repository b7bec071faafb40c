package telrira.botania.integration.create;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.client.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.client.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.Identifier;

/**
 * Takes the place of the Create integration's Mana Motor scenes, which this source does not hold,
 * and keeps the helpers Ponder hands them through {@code CreateCompat}.
 */
public final class ManaMotorScenes {
    public static final List<Object> HELPERS = new ArrayList<>();

    private ManaMotorScenes() {
    }

    public static void registerScenes(PonderSceneRegistrationHelper<Identifier> helper) {
        HELPERS.add(helper);
    }

    public static void registerTags(PonderTagRegistrationHelper<Identifier> helper) {
        HELPERS.add(helper);
    }
}
