// Stand-in for Fractal's ICreativeTabParent: what Fractal adds to every creative tab, the sub-tabs under it.
package de.dafuqs.fractal.interfaces;

import java.util.List;

import de.dafuqs.fractal.api.CreativeSubTab;

public interface ICreativeTabParent {
    List<CreativeSubTab> fractal$getChildren();
}
