// Stand-in for the loader's class transformation: applies every ClassProcessor service to its targets as they load.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import net.neoforged.neoforgespi.transformation.ClassProcessor;

public final class TransformingAgent {
    private TransformingAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        List<ClassProcessor> processors = new ArrayList<>();
        ServiceLoader.load(ClassProcessor.class).forEach(processors::add);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] classFile) {
                if (name == null) {
                    return null;
                }
                var target = new ClassProcessor.Target(name.replace('/', '.'));
                byte[] result = classFile;
                for (ClassProcessor processor : processors) {
                    if (processor.targets().contains(target)) {
                        result = processor.process(result);
                    }
                }
                return result == classFile ? null : result;
            }
        });
    }
}
