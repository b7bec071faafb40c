// Stand-in for Minecraft's PackType: the two kinds of pack, client resources (assets) and server data (data).
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directory;

    PackType(String directory) {
        this.directory = directory;
    }

    /** The top folder of a pack that holds files of this kind. */
    public String getDirectory() {
        return directory;
    }
}
