// Stand-in for NeoForge's ProcessorName: the namespaced name of a class processor.
package net.neoforged.neoforgespi.transformation;

public record ProcessorName(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
