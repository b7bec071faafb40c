// Stand-in for Minecraft's BlockState: a block together with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** States come from their block's {@link StateDefinition}, which hands out one object per value set. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    public Block getBlock() {
        return owner;
    }

    public FluidState getFluidState() {
        return owner.getFluidState(this);
    }

    public boolean is(Block block) {
        return owner == block;
    }

    public boolean isAir() {
        // Only plain air counts here, while in Minecraft cave air and void air are air too.
        return owner == Blocks.AIR;
    }

    public Collection<Property<?>> getProperties() {
        return definition.getProperties();
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        if (values.get(property).equals(value)) {
            return this;
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    /**
     * Lets the neighbours react to this state's shape. The stand-in simulates no block shapes, so no neighbour
     * changes.
     */
    public void updateNeighbourShapes(Level level, BlockPos pos, int flags) {
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(owner.toString());
        if (!values.isEmpty()) {
            text.append('[');
            boolean first = true;
            for (Property<?> property : definition.getProperties()) {
                text.append(first ? "" : ",").append(property.getName()).append('=').append(values.get(property));
                first = false;
            }
            text.append(']');
        }
        return text.toString();
    }
}
