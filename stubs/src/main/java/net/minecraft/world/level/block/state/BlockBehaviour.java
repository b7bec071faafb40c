// Stand-in for Minecraft's BlockBehaviour: the base of blocks, holding the properties a block was built with.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public BlockBehaviour.Properties properties() {
        return properties;
    }

    /** The settings a block is built with. */
    public static class Properties {
        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }
    }
}
