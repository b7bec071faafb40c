// Stand-in for Minecraft's BlockBehaviour: the base of blocks, holding the properties a block was built with, its drops and description id.
package net.minecraft.world.level.block.state;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;
    protected final Optional<ResourceKey<LootTable>> drops;
    protected final String descriptionId;

    /** Reads the properties' id: without one, this throws. */
    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
        this.drops = properties.effectiveDrops();
        this.descriptionId = properties.effectiveDescriptionId();
    }

    public BlockBehaviour.Properties properties() {
        return properties;
    }

    /** The loot table the block drops from, if any. */
    public final Optional<ResourceKey<LootTable>> getLootTable() {
        return drops;
    }

    /** The settings a block is built with. */
    public static class Properties {
        @Nullable
        private ResourceKey<Block> id;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        /** The loot table "namespace:blocks/path" of the block's id. */
        Optional<ResourceKey<LootTable>> effectiveDrops() {
            return Optional.of(ResourceKey.create(Registries.LOOT_TABLE, Objects.requireNonNull(id, "Block id not set").location().withPrefix("blocks/")));
        }

        String effectiveDescriptionId() {
            ResourceKey<Block> key = Objects.requireNonNull(id, "Block id not set");
            return "block." + key.location().getNamespace() + "." + key.location().getPath().replace('/', '.');
        }
    }
}
