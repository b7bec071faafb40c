package telrira.botania.datagen.providers;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;

/**
 * A provider whose data is content of the larger mod that this source does not hold: it runs and
 * writes no file.
 */
public abstract class AbsentDataProvider implements DataProvider {
    private final String name;

    protected AbsentDataProvider(String name) {
        this.name = name;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return name;
    }
}
