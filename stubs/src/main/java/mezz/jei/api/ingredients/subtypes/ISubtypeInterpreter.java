// Stand-in for JEI's ISubtypeInterpreter: tells stacks of one item apart; stacks with unequal data are separate entries.
package mezz.jei.api.ingredients.subtypes;

import org.jetbrains.annotations.Nullable;

public interface ISubtypeInterpreter<T> {
    @Nullable
    Object getSubtypeData(T ingredient, UidContext context);
}
