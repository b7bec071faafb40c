// Stand-in for Sophisticated Core's StorageBackgroundProperties: how a storage screen lays out its slot rows and background.
package net.p3pp3rf1y.sophisticatedcore.common.gui;

import net.minecraft.resources.Identifier;

public class StorageBackgroundProperties {
    public static final StorageBackgroundProperties REGULAR_9_SLOT =
            new StorageBackgroundProperties(9, 0, texture("storage_background_9"));
    public static final StorageBackgroundProperties REGULAR_12_SLOT =
            new StorageBackgroundProperties(12, 27, texture("storage_background_12"));
    public static final StorageBackgroundProperties WIDER_9_SLOT =
            new StorageBackgroundProperties(9, 3, texture("storage_background_wider_9"));
    public static final StorageBackgroundProperties WIDER_12_SLOT =
            new StorageBackgroundProperties(12, 30, texture("storage_background_wider_12"));

    private final int slotsOnLine;
    private final int playerInventoryXOffset;
    private final Identifier textureName;

    public StorageBackgroundProperties(int slotsOnLine, int playerInventoryXOffset, Identifier textureName) {
        this.slotsOnLine = slotsOnLine;
        this.playerInventoryXOffset = playerInventoryXOffset;
        this.textureName = textureName;
    }

    public int getSlotsOnLine() {
        return slotsOnLine;
    }

    public int getPlayerInventoryXOffset() {
        return playerInventoryXOffset;
    }

    public Identifier getTextureName() {
        return textureName;
    }

    private static Identifier texture(String name) {
        return Identifier.fromNamespaceAndPath("sophisticatedcore", "textures/gui/" + name + ".png");
    }
}
