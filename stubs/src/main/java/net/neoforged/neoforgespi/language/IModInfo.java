// Stand-in for NeoForge's IModInfo: what the loader knows about one mod, here the file it came from.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    IModFileInfo getOwningFile();
}
