// Stand-in for Patchouli's IVariableProvider: the variables a book page gives its template.
package vazkii.patchouli.api;

import net.minecraft.core.HolderLookup;

public interface IVariableProvider {
    IVariable get(String key, HolderLookup.Provider registries);

    boolean has(String key);
}
