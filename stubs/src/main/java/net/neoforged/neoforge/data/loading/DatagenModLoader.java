// Stand-in for NeoForge's DatagenModLoader: tells whether this run is a data generation run.
package net.neoforged.neoforge.data.loading;

public final class DatagenModLoader {
    private static boolean runningDataGen;

    private DatagenModLoader() {
    }

    public static boolean isRunningDataGen() {
        return runningDataGen;
    }

    public static void setRunningDataGen(boolean running) {
        runningDataGen = running;
    }
}
