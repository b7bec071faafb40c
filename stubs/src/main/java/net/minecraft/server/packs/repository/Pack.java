// Stand-in for Minecraft's Pack: a pack in the pack list, with the metadata read from its pack.mcmeta.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    /** The pack, or null when its pack.mcmeta is missing or unreadable. */
    @Nullable
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type,
                                         PackSelectionConfig selectionConfig) {
        // The type argument is ignored here; the game uses it to check the pack's format against
        // the current one.
        Metadata metadata = readPackMetadata(location, resources);
        return metadata == null ? null : new Pack(location, resources, metadata, selectionConfig);
    }

    @Nullable
    private static Metadata readPackMetadata(PackLocationInfo location, ResourcesSupplier resources) {
        try (PackResources opened = resources.openPrimary(location)) {
            IoSupplier<InputStream> meta = opened.getRootResource("pack.mcmeta");
            if (meta == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(meta.get(), StandardCharsets.UTF_8)) {
                JsonObject pack = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("pack");
                JsonElement description = pack.get("description");
                // The description must be a JSON string here, so a text-component object throws
                // and the pack comes back null; the game decodes a text component.
                return new Metadata(Component.literal(description == null ? "" : description.getAsString()),
                        pack.get("min_format").getAsInt(), pack.get("max_format").getAsInt());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public String getId() {
        return location.id();
    }

    public PackLocationInfo location() {
        return location;
    }

    public Component getDescription() {
        return metadata.description();
    }

    public PackSelectionConfig selectionConfig() {
        return selectionConfig;
    }

    /**
     * Opens only the primary resources; the game opens the full pack, with its overlays.
     */
    public PackResources open() {
        return resources.openPrimary(location);
    }

    public enum Position {
        TOP
    }

    /** What pack.mcmeta says: the description and the range of pack formats the pack supports. */
    public record Metadata(Component description, int minFormat, int maxFormat) {
    }

    /** Opens the files of a pack. */
    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}
