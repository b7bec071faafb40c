/*
 * Builds a composite skull model holding one vanilla skull model for each listed head type. Only
 * one of them is shown at a time, chosen by the view type that GaiaHeadBlockEntityRenderer
 * reports.
 */
package telrira.botania.client.model;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.world.level.block.SkullBlock;

import telrira.botania.client.render.block_entity.GaiaHeadBlockEntityRenderer;

public class GaiaHeadModel extends SkullModelBase {
	private static final List<SkullBlock.Types> VIEW_TYPES = List.of(SkullBlock.Types.PLAYER, SkullBlock.Types.SKELETON, SkullBlock.Types.WITHER_SKELETON, SkullBlock.Types.ZOMBIE, SkullBlock.Types.CREEPER, SkullBlock.Types.DRAGON);

	private final Map<SkullBlock.Type, SkullModelBase> models;

	public GaiaHeadModel(EntityModelSet root) {
		this(createModels(root));
	}

	private GaiaHeadModel(Map<SkullBlock.Type, SkullModelBase> models) {
		super(createRoot(models));
		this.models = models;
	}

	private static Map<SkullBlock.Type, SkullModelBase> createModels(EntityModelSet root) {
		// The LinkedHashMap keeps the VIEW_TYPES order, and any type whose model comes back null
		// is left out.
		Map<SkullBlock.Type, SkullModelBase> models = new LinkedHashMap<>();
		for (var type : VIEW_TYPES) {
			SkullModelBase model = SkullBlockRenderer.createModel(root, type);
			if (model != null) {
				models.put(type, model);
			}
		}
		return models;
	}

	private static ModelPart createRoot(Map<SkullBlock.Type, SkullModelBase> models) {
		Map<String, ModelPart> children = new HashMap<>();
		// Each skull's root becomes a child named by its type's serialized name, so the composite
		// root contains every created head.
		models.forEach((type, model) -> children.put(type.getSerializedName(), model.root()));
		return new ModelPart(List.of(), children);
	}

	public SkullModelBase getModel(SkullBlock.Type type) {
		SkullModelBase model = models.get(type);
		// Unknown or missing types fall back to the player head, which is also null if that model
		// was not created.
		return model != null ? model : models.get(SkullBlock.Types.PLAYER);
	}

	@Override
	public void setupAnim(SkullModelBase.State state) {
		super.setupAnim(state);
		SkullModelBase current = getModel(GaiaHeadBlockEntityRenderer.getViewType());
		// Visibility is reset on every call, so switching the view type hides the previous head.
		models.values().forEach(model -> model.root().visible = model == current);
		if (current != null) {
			current.setupAnim(state);
		}
	}
}
