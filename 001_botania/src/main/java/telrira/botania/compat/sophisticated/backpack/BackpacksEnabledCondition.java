/*
 * A field-less load condition that passes while BackpackSwitch reports the backpack content
 * enabled. The unit codec encodes nothing beyond the type, so every decoded entry is INSTANCE.
 */
package telrira.botania.compat.sophisticated.backpack;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.conditions.ICondition;

/** Reads the backpack config gate. Datagen leaves it active. */
public record BackpacksEnabledCondition() implements ICondition {
    /**
     * BotaniaBackpackData writes this id as the type of the config gate it adds to each generated
     * data file.
     */
    public static final Identifier ID = Identifier.fromNamespaceAndPath("botania", "backpacks_enabled");
    public static final BackpacksEnabledCondition INSTANCE = new BackpacksEnabledCondition();
    public static final MapCodec<BackpacksEnabledCondition> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public boolean test(IContext context) {
        // The context is ignored, and the switch is read once and cached, so every test in one run
        // gives the same answer.
        return BackpackSwitch.enabled();
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }

    @Override
    public String toString() {
        return "backpacks_enabled";
    }
}
