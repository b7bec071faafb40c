// Stand-in for NeoForge's IModFile: a mod file (a jar or a folder) found by the loader.
package net.neoforged.neoforgespi.locating;

import net.neoforged.fml.jarcontents.JarContents;

public interface IModFile {
    JarContents getContents();
}
