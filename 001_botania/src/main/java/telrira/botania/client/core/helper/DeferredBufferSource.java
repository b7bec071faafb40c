package telrira.botania.client.core.helper;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;

/**
 * A {@link MultiBufferSource} that defers drawing through an {@link OrderedSubmitNodeCollector}.
 *
 * <p>Each render type (after {@link BotaniaShaders#resolve}) gets one recorder, submitted once as a
 * custom geometry node; the recorded vertices are replayed into the real buffer when the node is
 * drawn.</p>
 *
 * <p>Line widths not set per vertex fall back to the width registered for the render type via
 * {@link #setLineWidth}, or 1.</p>
 */
public class DeferredBufferSource implements MultiBufferSource {
	/**
	 * This is looked up with the resolved type, so a width registered on a shader type does not
	 * carry over to its fallback.
	 */
	private static final Map<RenderType, Float> LINE_WIDTHS = new IdentityHashMap<>();

	public static void setLineWidth(RenderType type, float width) {
		LINE_WIDTHS.put(type, width);
	}

	private final OrderedSubmitNodeCollector collector;
	private final Map<RenderType, Recorder> recorders = new HashMap<>();

	public DeferredBufferSource(OrderedSubmitNodeCollector collector) {
		this.collector = collector;
	}

	@Override
	public VertexConsumer getBuffer(RenderType renderType) {
		// Recorders are keyed by the resolved type, so every request that resolves to the same
		// type writes into one recorder.
		return recorders.computeIfAbsent(BotaniaShaders.resolve(renderType), type -> {
			Recorder recorder = new Recorder(LINE_WIDTHS.getOrDefault(type, 1.0f));
			// The node is submitted only when the recorder is created. Vertices added later still
			// draw, because replay reads count at draw time. The node's pose is ignored, so
			// positions replay as recorded.
			collector.submitCustomGeometry(new PoseStack(), type, (pose, buffer) -> recorder.replay(buffer));
			return recorder;
		});
	}

	/** Records vertices with presence flags, so unset attributes get defaults on replay. */
	public static class Recorder implements VertexConsumer {
		/**
		 * Slot layout: 0 flags, 1-3 position, 4 color, 5-6 uv, 7 uv1, 8 uv2, 9-11 normal, 12 line
		 * width.
		 */
		private static final int STRIDE = 14;
		private static final int F_COLOR = 1, F_UV = 2, F_UV1 = 4, F_UV2 = 8, F_NORMAL = 16, F_LINE = 32;

		private int[] data = new int[64 * STRIDE];
		private int count = 0;
		private final float defaultLineWidth;

		public Recorder(float defaultLineWidth) {
			this.defaultLineWidth = defaultLineWidth;
		}

		/**
		 * Setters write to the last added vertex. Calling one before any addVertex gives a
		 * negative index and throws.
		 */
		private int base() {
			return (count - 1) * STRIDE;
		}

		@Override
		public VertexConsumer addVertex(float x, float y, float z) {
			// Capacity starts at 64 vertices and doubles whenever the next vertex would not fit.
			if ((count + 1) * STRIDE > data.length) {
				data = Arrays.copyOf(data, data.length * 2);
			}
			count++;
			final int b = base();
			data[b] = 0;
			data[b + 1] = Float.floatToRawIntBits(x);
			data[b + 2] = Float.floatToRawIntBits(y);
			data[b + 3] = Float.floatToRawIntBits(z);
			// Color defaults to opaque white, since replay always writes slot 4 whether or not
			// setColor was called.
			data[b + 4] = 0xffffffff;
			return this;
		}

		@Override
		public VertexConsumer setColor(int r, int g, int b, int a) {
			// Packs to ARGB; for example, r=255, g=0, b=0, a=128 gives 0x80ff0000.
			return setColor(((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff));
		}

		@Override
		public VertexConsumer setColor(int color) {
			final int b = base();
			data[b] |= F_COLOR;
			data[b + 4] = color;
			return this;
		}

		@Override
		public VertexConsumer setUv(float u, float v) {
			final int b = base();
			data[b] |= F_UV;
			data[b + 5] = Float.floatToRawIntBits(u);
			data[b + 6] = Float.floatToRawIntBits(v);
			return this;
		}

		/** Packs u into the low and v into the high 16 bits. */
		@Override
		public VertexConsumer setUv1(int u, int v) {
			final int b = base();
			data[b] |= F_UV1;
			data[b + 7] = (u & 0xffff) | ((v & 0xffff) << 16);
			return this;
		}

		@Override
		public VertexConsumer setUv2(int u, int v) {
			final int b = base();
			data[b] |= F_UV2;
			data[b + 8] = (u & 0xffff) | ((v & 0xffff) << 16);
			return this;
		}

		@Override
		public VertexConsumer setNormal(float x, float y, float z) {
			final int b = base();
			data[b] |= F_NORMAL;
			data[b + 9] = Float.floatToRawIntBits(x);
			data[b + 10] = Float.floatToRawIntBits(y);
			data[b + 11] = Float.floatToRawIntBits(z);
			return this;
		}

		/** Stored per vertex and passed on as the vertex's line width on replay. */
		@Override
		public VertexConsumer setLineWidth(float width) {
			final int b = base();
			data[b] |= F_LINE;
			data[b + 12] = Float.floatToRawIntBits(width);
			return this;
		}

		/** Write every recorded vertex into {@code buffer}, filling defaults for unset attributes. */
		public void replay(VertexConsumer buffer) {
			for (int i = 0; i < count; i++) {
				final int b = i * STRIDE;
				final int flags = data[b];
				buffer.addVertex(
						Float.intBitsToFloat(data[b + 1]),
						Float.intBitsToFloat(data[b + 2]),
						Float.intBitsToFloat(data[b + 3]));
				buffer.setColor(data[b + 4]);
				if ((flags & F_UV) != 0) {
					buffer.setUv(Float.intBitsToFloat(data[b + 5]), Float.intBitsToFloat(data[b + 6]));
				} else {
					buffer.setUv(0, 0);
				}
				// 655360 is 10 << 16, which unpacks to u=0, v=10.
				final int uv1 = (flags & F_UV1) != 0 ? data[b + 7] : 655360; // defaultOverlayUV
				buffer.setUv1(uv1 & 0xffff, uv1 >>> 16);
				// 0xf000f0 unpacks to u=240, v=240.
				final int uv2 = (flags & F_UV2) != 0 ? data[b + 8] : 0xf000f0; // defaultLightUV
				buffer.setUv2(uv2 & 0xffff, uv2 >>> 16);
				if ((flags & F_NORMAL) != 0) {
					buffer.setNormal(
							Float.intBitsToFloat(data[b + 9]),
							Float.intBitsToFloat(data[b + 10]),
							Float.intBitsToFloat(data[b + 11]));
				} else {
					// An unset normal replays as straight up.
					buffer.setNormal(0, 1, 0);
				}
				buffer.setLineWidth((flags & F_LINE) != 0 ? Float.intBitsToFloat(data[b + 12]) : defaultLineWidth);
			}
		}
	}
}
