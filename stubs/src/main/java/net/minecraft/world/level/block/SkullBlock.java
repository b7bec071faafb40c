// Stand-in for Minecraft's SkullBlock: a placed head; its types name the heads.
package net.minecraft.world.level.block;

import java.util.Locale;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Minecraft's placed skull has a rotation property, but this stub defines no states.
 */
public class SkullBlock extends Block {
    private final Type type;

    public SkullBlock(Type type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public interface Type {
        String getSerializedName();
    }

    public enum Types implements Type {
        SKELETON,
        WITHER_SKELETON,
        PLAYER,
        ZOMBIE,
        CREEPER,
        PIGLIN,
        DRAGON;

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
