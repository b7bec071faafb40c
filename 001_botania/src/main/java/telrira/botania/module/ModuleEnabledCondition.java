/*
 * A data load condition that reads one module id through CODEC and passes only while
 * BotaniaModules reports that module as both available and enabled; it never looks at the load
 * context.
 */
package telrira.botania.module;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.conditions.ICondition;

/**
 * The load condition {@code botania:module_enabled}: data that names a module loads only while
 * that module runs.
 */
public record ModuleEnabledCondition(String module) implements ICondition {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("botania", "module_enabled");
    public static final MapCodec<ModuleEnabledCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("module").forGetter(ModuleEnabledCondition::module)
    ).apply(instance, ModuleEnabledCondition::new));

    @Override
    public boolean test(IContext context) {
        // An id that matches no listed module makes the test fail, so data naming it is skipped.
        return BotaniaModules.isEnabled(module);
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
