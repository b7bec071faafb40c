/*
 * Builds one model JSON object in memory, with fluent sub-builders for cuboid elements, their
 * faces and rotation, and per-display-context transforms. Each sub-builder's end() returns its
 * parent, so calls can chain from model to element to face and back. Nothing is serialized until
 * toJson, which emits only properties that were set or differ from their defaults, in the order
 * parent, ambientocclusion, display, textures, elements. vec formats every number array for all
 * the builders.
 */
package telrira.botania.datagen.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;

import org.jspecify.annotations.Nullable;

public class JsonModelBuilder {
	private final Identifier id;

	/**
	 * Both stay null, and are then omitted from the JSON, unless set.
	 */
	private @Nullable String parent;
	private @Nullable Boolean ambientOcclusion;
	/**
	 * Texture keys keep insertion order, and setting a key again overwrites its value.
	 */
	private final Map<String, String> textures = new LinkedHashMap<>();
	private final List<ElementBuilder> elements = new ArrayList<>();
	/**
	 * One shared instance; transforms() returns the same builder every time.
	 */
	private final TransformsBuilder transforms = new TransformsBuilder();

	public JsonModelBuilder(Identifier id) {
		this.id = id;
	}

	public Identifier getId() {
		return this.id;
	}

	public JsonModelBuilder parent(String parent) {
		this.parent = parent;
		return this;
	}

	public JsonModelBuilder parent(Identifier parent) {
		return this.parent(parent.toString());
	}

	public JsonModelBuilder texture(String key, String texture) {
		this.textures.put(key, texture);
		return this;
	}

	public JsonModelBuilder texture(String key, Identifier texture) {
		return this.texture(key, texture.toString());
	}

	public JsonModelBuilder ao(boolean ambientOcclusion) {
		this.ambientOcclusion = ambientOcclusion;
		return this;
	}

	/**
	 * Each call appends a new element; elements are never merged or looked up again.
	 */
	public ElementBuilder element() {
		ElementBuilder element = new ElementBuilder();
		this.elements.add(element);
		return element;
	}

	public TransformsBuilder transforms() {
		return this.transforms;
	}

	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		if (this.parent != null) {
			json.addProperty("parent", this.parent);
		}
		if (this.ambientOcclusion != null) {
			json.addProperty("ambientocclusion", this.ambientOcclusion);
		}
		if (!this.transforms.transforms.isEmpty()) {
			JsonObject display = new JsonObject();
			this.transforms.transforms.forEach((ctx, vec) -> {
				display.add(ctx.getSerializedName(), vec.toJson());
			});
			json.add("display", display);
		}
		if (!this.textures.isEmpty()) {
			JsonObject textures = new JsonObject();
			this.textures.forEach(textures::addProperty);
			json.add("textures", textures);
		}
		if (!this.elements.isEmpty()) {
			JsonArray elements = new JsonArray();
			this.elements.forEach(e -> elements.add(e.toJson()));
			json.add("elements", elements);
		}
		return json;
	}

	// Whole numbers are written as integers to keep the output clean
	private static JsonArray vec(float... values) {
		JsonArray array = new JsonArray();
		for (float value : values) {
			// A whole value such as 16.0 is written as 16, and 0.5 stays 0.5; NaN and values
			// outside the int range fail the check and stay floats.
			if (value == (int)value) {
				array.add((int)value);
			} else {
				array.add(value);
			}
		}
		return array;
	}

	/**
	 * Degrees written as a face's "rotation"; ZERO is the default and is left out.
	 */
	public enum FaceRotation {
		ZERO(0),
		CLOCKWISE_90(90),
		UPSIDE_DOWN(180),
		COUNTERCLOCKWISE_90(270);

		private final int rotation;

		FaceRotation(int rotation) {
			this.rotation = rotation;
		}
	}

	/**
	 * An inner class, so end() can return the enclosing model builder. Its defaults are a full
	 * 0–16 cube with shading on.
	 */
	public class ElementBuilder {
		private float[] from = new float[]{0, 0, 0};
		private float[] to = new float[]{16, 16, 16};
		private boolean shade = true;
		private final Map<Direction, FaceBuilder> faces = new EnumMap<>(Direction.class);
		private @Nullable RotationBuilder rotation;

		public ElementBuilder from(float x, float y, float z) {
			this.from = new float[]{x, y, z};
			return this;
		}

		public ElementBuilder to(float x, float y, float z) {
			this.to = new float[]{x, y, z};
			return this;
		}

		public ElementBuilder shade(boolean shade) {
			this.shade = shade;
			return this;
		}

		public FaceBuilder face(Direction direction) {
			// Repeated calls for one direction return the same FaceBuilder, and the EnumMap writes
			// faces in Direction order whatever order they were requested in.
			return this.faces.computeIfAbsent(direction, d -> new FaceBuilder(this));
		}

		public RotationBuilder rotation() {
			// Created lazily; if rotation() is never called, no rotation is written.
			if (this.rotation == null) {
				this.rotation = new RotationBuilder(this);
			}
			return this.rotation;
		}

		public JsonModelBuilder end() {
			return JsonModelBuilder.this;
		}

		private JsonObject toJson() {
			JsonObject json = new JsonObject();
			json.add("from", JsonModelBuilder.vec(this.from));
			json.add("to", JsonModelBuilder.vec(this.to));
			if (this.rotation != null) {
				json.add("rotation", this.rotation.toJson());
			}
			// Shade defaults to true, so only the false case is written.
			if (!this.shade) {
				json.addProperty("shade", false);
			}
			JsonObject faces = new JsonObject();
			this.faces.forEach((dir, face) -> {
				faces.add(dir.getSerializedName(), face.toJson());
			});
			// The faces object is always present, even when no face was added.
			json.add("faces", faces);
			return json;
		}
	}

	/**
	 * A face needs a texture; tintIndex -1 means untinted and is left out.
	 */
	public static class FaceBuilder {
		private final ElementBuilder parent;
		private @Nullable String texture;
		private float @Nullable [] uvs;
		private @Nullable Direction cullface;
		private FaceRotation rotation = FaceRotation.ZERO;
		private int tintIndex = -1;

		private FaceBuilder(ElementBuilder parent) {
			this.parent = parent;
		}

		public FaceBuilder texture(String texture) {
			this.texture = texture;
			return this;
		}

		public FaceBuilder uvs(float u1, float v1, float u2, float v2) {
			this.uvs = new float[]{u1, v1, u2, v2};
			return this;
		}

		public FaceBuilder cullface(@Nullable Direction cullface) {
			this.cullface = cullface;
			return this;
		}

		public FaceBuilder rotation(FaceRotation rotation) {
			this.rotation = rotation;
			return this;
		}

		public FaceBuilder tintindex(int tintindex) {
			this.tintIndex = tintindex;
			return this;
		}

		public ElementBuilder end() {
			return this.parent;
		}

		private JsonObject toJson() {
			JsonObject json = new JsonObject();
			if (this.uvs != null) {
				json.add("uv", JsonModelBuilder.vec(this.uvs));
			}
			if (this.texture == null) {
				// This check runs at serialization time, so a missing texture only surfaces when
				// toJson is called.
				throw new IllegalStateException("Face without texture");
			} else {
				json.addProperty("texture", this.texture);
			}
			if (this.cullface != null) {
				json.addProperty("cullface", this.cullface.getSerializedName());
			}
			if (this.rotation != FaceRotation.ZERO) {
				json.addProperty("rotation", this.rotation.rotation);
			}
			if (this.tintIndex != -1) {
				json.addProperty("tintindex", this.tintIndex);
			}
			return json;
		}
	}

	/**
	 * Defaults are the block centre (8, 8, 8), the Y axis, angle 0 and no rescale.
	 */
	public static class RotationBuilder {
		private final ElementBuilder parent;
		private float[] origin = new float[]{8, 8, 8};
		private Direction.Axis axis = Direction.Axis.Y;
		private float angle;
		private boolean rescale;

		private RotationBuilder(ElementBuilder parent) {
			this.parent = parent;
		}

		public RotationBuilder origin(float x, float y, float z) {
			this.origin = new float[]{x, y, z};
			return this;
		}

		public RotationBuilder axis(Direction.Axis axis) {
			this.axis = axis;
			return this;
		}

		public RotationBuilder angle(float angle) {
			this.angle = angle;
			return this;
		}

		public RotationBuilder rescale(boolean rescale) {
			this.rescale = rescale;
			return this;
		}

		public ElementBuilder end() {
			return this.parent;
		}

		private JsonObject toJson() {
			JsonObject json = new JsonObject();
			json.add("origin", JsonModelBuilder.vec(this.origin));
			// Lowercased with Locale.ROOT so the output does not depend on the system locale.
			json.addProperty("axis", this.axis.getSerializedName().toLowerCase(Locale.ROOT));
			// vec is given a single value and its first element is taken, so 45.0 is written as 45
			// and 22.5 stays 22.5.
			json.add("angle", JsonModelBuilder.vec(this.angle).get(0));
			if (this.rescale) {
				json.addProperty("rescale", true);
			}
			return json;
		}
	}

	public class TransformsBuilder {
		/**
		 * Display entries keep the order in which contexts were first requested.
		 */
		private final Map<ItemDisplayContext, TransformVecBuilder> transforms = new LinkedHashMap<>();

		public TransformVecBuilder transform(ItemDisplayContext context) {
			// Asking again for the same context returns the existing builder instead of a new one.
			return this.transforms.computeIfAbsent(context, c -> new TransformVecBuilder(this));
		}

		public JsonModelBuilder end() {
			return JsonModelBuilder.this;
		}
	}

	/**
	 * Defaults form an identity transform (zero rotation and translation, scale 1), and all three
	 * vectors are always written.
	 */
	public static class TransformVecBuilder {
		private final TransformsBuilder parent;
		private float[] rotation = new float[]{0, 0, 0};
		private float[] translation = new float[]{0, 0, 0};
		private float[] scale = new float[]{1, 1, 1};

		private TransformVecBuilder(TransformsBuilder parent) {
			this.parent = parent;
		}

		public TransformVecBuilder rotation(float x, float y, float z) {
			this.rotation = new float[]{x, y, z};
			return this;
		}

		public TransformVecBuilder translation(float x, float y, float z) {
			this.translation = new float[]{x, y, z};
			return this;
		}

		public TransformVecBuilder scale(float x, float y, float z) {
			this.scale = new float[]{x, y, z};
			return this;
		}

		/**
		 * Uniform scale; scale(0.5f) gives [0.5, 0.5, 0.5].
		 */
		public TransformVecBuilder scale(float scale) {
			return this.scale(scale, scale, scale);
		}

		public TransformsBuilder end() {
			return this.parent;
		}

		private JsonObject toJson() {
			JsonObject json = new JsonObject();
			json.add("rotation", JsonModelBuilder.vec(this.rotation));
			json.add("translation", JsonModelBuilder.vec(this.translation));
			json.add("scale", JsonModelBuilder.vec(this.scale));
			return json;
		}
	}
}
