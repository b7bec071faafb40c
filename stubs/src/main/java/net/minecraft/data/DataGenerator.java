// Stand-in for Minecraft's DataGenerator: the data run's output root, given to the providers.
package net.minecraft.data;

import java.nio.file.Path;

public class DataGenerator {
    private final PackOutput packOutput;

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }
}
