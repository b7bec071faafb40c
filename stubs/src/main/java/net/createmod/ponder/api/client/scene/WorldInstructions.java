// Stand-in for Ponder's world instructions: block, block entity, section and entity changes of a scene, recorded.
package net.createmod.ponder.api.client.scene;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.createmod.ponder.api.client.element.ElementLink;
import net.createmod.ponder.api.client.element.EntityElement;
import net.createmod.ponder.api.client.element.WorldSectionElement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class WorldInstructions {
    private final SceneBuilder scene;

    WorldInstructions(SceneBuilder scene) {
        this.scene = scene;
    }

    public void showSection(Selection selection, Direction fadeInDirection) {
        scene.add("show_section").put("selection", selection).put("direction", fadeInDirection);
    }

    public void hideSection(Selection selection, Direction fadeOutDirection) {
        scene.add("hide_section").put("selection", selection).put("direction", fadeOutDirection);
    }

    public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
        scene.add("set_block").put("pos", pos).put("state", state).put("particles", spawnParticles);
    }

    public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
        scene.add("modify_block").put("pos", pos).put("change", stateFunc).put("particles", spawnParticles);
    }

    public void destroyBlock(BlockPos pos) {
        scene.add("destroy_block").put("pos", pos);
    }

    /** Records the change and, under "tag", what it writes into an empty tag. */
    public <T extends BlockEntity> void modifyBlockEntityNBT(Selection selection, Class<T> type, Consumer<CompoundTag> apply) {
        // Ponder runs this consumer on each selected block entity's own saved data when the scene
        // plays; this stub runs it once, right away, on a new empty tag.
        CompoundTag written = new CompoundTag();
        apply.accept(written);
        scene.add("block_entity_nbt").put("selection", selection).put("type", type).put("tag", written);
    }

    public <T extends BlockEntity> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> modifier) {
        scene.add("modify_block_entity").put("pos", pos).put("type", type).put("modifier", modifier);
    }

    public ElementLink<EntityElement> createEntity(Function<Level, Entity> factory) {
        // Links here take the next number of a per-scene counter, unlike Ponder's ElementLink,
        // which gets a random UUID.
        ElementLink<EntityElement> link = scene.link(EntityElement.class);
        scene.add("create_entity").put("link", link).put("factory", factory);
        return link;
    }

    public ElementLink<EntityElement> createItemEntity(Vec3 location, Vec3 motion, ItemStack stack) {
        ElementLink<EntityElement> link = scene.link(EntityElement.class);
        scene.add("create_item_entity").put("link", link).put("pos", location).put("motion", motion).put("stack", stack);
        return link;
    }

    public void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> entityCallBack) {
        scene.add("modify_entity").put("link", link).put("modifier", entityCallBack);
    }

    public ElementLink<WorldSectionElement> makeSectionIndependent(Selection selection) {
        ElementLink<WorldSectionElement> link = scene.link(WorldSectionElement.class);
        scene.add("independent_section").put("link", link).put("selection", selection);
        return link;
    }

    public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
        scene.add("move_section").put("link", link).put("offset", offset).put("ticks", duration);
    }

    public void hideIndependentSection(ElementLink<WorldSectionElement> link, Direction fadeOutDirection) {
        scene.add("hide_independent_section").put("link", link).put("direction", fadeOutDirection);
    }
}
