// Stand-in for NeoForge's ClassProcessor: a service the loader applies to the classes it names as they load.
package net.neoforged.neoforgespi.transformation;

import java.util.Set;

public interface ClassProcessor {
    ProcessorName name();

    Set<Target> targets();

    /** Returns the class file rewritten by this processor. */
    byte[] process(byte[] classFile);

    record Target(String className) {
    }
}
