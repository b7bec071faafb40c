// Stand-in for NeoForge's SimpleTransformationContext: what the loader tells a processor about the class it transforms.
package net.neoforged.neoforgespi.transformation;

public record SimpleTransformationContext(String className) {
}
