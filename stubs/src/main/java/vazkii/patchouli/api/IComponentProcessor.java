// Stand-in for Patchouli's IComponentProcessor: turns a page's variables into the values its template shows.
package vazkii.patchouli.api;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.level.Level;

public interface IComponentProcessor {
    void setup(Level level, IVariableProvider variables);

    /** The value of the key, or null to leave it to the page. */
    @Nullable
    IVariable process(Level level, String key);
}
