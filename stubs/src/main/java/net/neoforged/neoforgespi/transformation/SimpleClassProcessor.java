// Stand-in for NeoForge's SimpleClassProcessor: a class processor that works on the parsed class tree.
package net.neoforged.neoforgespi.transformation;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;

public abstract class SimpleClassProcessor implements ClassProcessor {
    public abstract void transform(ClassNode node, SimpleTransformationContext context);

    @Override
    public byte[] process(byte[] classFile) {
        ClassNode node = new ClassNode();
        new ClassReader(classFile).accept(node, 0);
        transform(node, new SimpleTransformationContext(node.name.replace('/', '.')));
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
