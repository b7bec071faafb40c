// Stand-in for Patchouli's ICustomComponent: a page component implemented by a mod, named by class in book templates.
package vazkii.patchouli.api;

import java.util.function.UnaryOperator;

import net.minecraft.core.HolderLookup;

public interface ICustomComponent {
    /** Called once the page is laid out, with the component's place on it. */
    void build(int componentX, int componentY, int pageNum);

    /** The template's variables are known: {@code lookup} resolves a value that may name one. */
    default void onVariablesAvailable(UnaryOperator<IVariable> lookup, HolderLookup.Provider registries) {
    }
}
