package telrira.botania.coremod.sophisticated;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.neoforgespi.transformation.ProcessorName;
import net.neoforged.neoforgespi.transformation.SimpleClassProcessor;
import net.neoforged.neoforgespi.transformation.SimpleTransformationContext;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds {@code MANASTEEL}, {@code ELEMENTIUM}, {@code TERRASTEEL}, {@code GAIA} and
 * {@code ALFSTEEL} to Sophisticated Storage's {@code TankTier} enum by appending enum constants
 * directly into the bytecode. Constants naming an optional <em>mod</em> are skipped unless that
 * mod is loaded, so tiers whose modules are absent never appear.
 */
public final class TankTierTransformer extends SimpleClassProcessor {
	private static final Logger LOGGER = LoggerFactory.getLogger("botania/tank_tiers");
	private static final String TARGET = "net.p3pp3rf1y.sophisticatedstorage.block.TankTier";
	private static final String STORAGE_MOD = "sophisticatedstorage";
	private static final String SUPPLIER = "java/util/function/Supplier";
	private static final String CONFIGS = "telrira/botania/compat/sophisticated/storage/BotaniaTankConfigs";
	/** {id, null = always present | mod that must be loaded}. */
	private static final String[][] TIERS = {
			{"manasteel", null},
			{"elementium", null},
			{"terrasteel", null},
			{"gaia", null},
			{"alfsteel", "masterfulbotany"},
	};

	@Override
	public ProcessorName name() {
		return new ProcessorName("botania", "tank_tiers");
	}

	@Override
	public Set<Target> targets() {
		return Set.of(new Target(TARGET));
	}

	@Override
	public void transform(ClassNode node, SimpleTransformationContext context) {
		var mods = LoadingModList.get();
		// Nothing is changed when the mod list is not yet available or Sophisticated Storage is
		// absent.
		if (mods == null || mods.getModFileById(STORAGE_MOD) == null) {
			return;
		}
		List<String> ids = new ArrayList<>();
		for (String[] tier : TIERS) {
			// A null second entry means the tier is always added.
			if (tier[1] == null || mods.getModFileById(tier[1]) != null) {
				ids.add(tier[0]);
			}
		}
		if (ids.isEmpty()) {
			return;
		}
		String self = node.name;

		// Idempotency: if any of the constants already exists, leave the class alone. Also collect the
		// existing constant names, since the rewritten $values() must list every constant.
		List<String> existing = new ArrayList<>();
		for (FieldNode field : node.fields) {
			if ((field.access & Opcodes.ACC_ENUM) != 0) {
				existing.add(field.name);
			}
		}
		for (String id : ids) {
			if (existing.contains(id.toUpperCase(Locale.ROOT))) {
				return;
			}
		}

		MethodNode clinit = find(node, "<clinit>");
		MethodNode values = find(node, "$values");
		if (clinit == null || values == null) {
			LOGGER.warn("TankTier has an unexpected layout, Botania tank tiers were not added");
			return;
		}

		// Locate the upstream $values() call that begins the value-array construction.
		AbstractInsnNode anchor = null;
		for (AbstractInsnNode insn : clinit.instructions) {
			// Only the first static call named $values is used as the anchor.
			if (insn instanceof MethodInsnNode call && call.getOpcode() == Opcodes.INVOKESTATIC && call.name.equals("$values")) {
				anchor = insn;
				break;
			}
		}
		if (anchor == null) {
			LOGGER.warn("TankTier static initializer has an unexpected layout, Botania tank tiers were not added");
			return;
		}

		String descriptor = "L" + self + ";";
		// Ordinals continue after the existing ACC_ENUM fields; with three existing constants the
		// first added tier gets 3.
		int ordinal = existing.size();
		InsnList created = new InsnList();
		List<String> all = new ArrayList<>(existing);
		for (String id : ids) {
			String constant = id.toUpperCase(Locale.ROOT);
			node.fields.add(new FieldNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC | Opcodes.ACC_FINAL | Opcodes.ACC_ENUM, constant, descriptor, null, null));
			// new TankTier(<constant>, <ordinal>, BotaniaTankConfigs.supplier(<id>)); stored into the field.
			created.add(new TypeInsnNode(Opcodes.NEW, self));
			created.add(new InsnNode(Opcodes.DUP));
			created.add(new LdcInsnNode(constant));
			created.add(push(ordinal));
			created.add(new LdcInsnNode(id));
			created.add(new MethodInsnNode(Opcodes.INVOKESTATIC, CONFIGS, "supplier", "(Ljava/lang/String;)L" + SUPPLIER + ";", false));
			// The descriptor must match the enum constructor exactly: name, ordinal, then the
			// Supplier.
			created.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, self, "<init>", "(Ljava/lang/String;IL" + SUPPLIER + ";)V", false));
			created.add(new FieldInsnNode(Opcodes.PUTSTATIC, self, constant, descriptor));
			all.add(constant);
			ordinal++;
		}
		// The generated $values() reads every constant field, so the new fields must be assigned
		// before that call or $VALUES would hold nulls for them.
		clinit.instructions.insertBefore(anchor, created);
		// The sequence peaks at five slots (two instance refs, name, ordinal, id), so 8 leaves
		// headroom.
		clinit.maxStack = Math.max(clinit.maxStack, 8);

		// Rewrite $values() to return every constant, so $VALUES includes the added tiers.
		InsnList body = new InsnList();
		body.add(push(all.size()));
		body.add(new TypeInsnNode(Opcodes.ANEWARRAY, self));
		for (int i = 0; i < all.size(); i++) {
			body.add(new InsnNode(Opcodes.DUP));
			body.add(push(i));
			body.add(new FieldInsnNode(Opcodes.GETSTATIC, self, all.get(i), descriptor));
			body.add(new InsnNode(Opcodes.AASTORE));
		}
		body.add(new InsnNode(Opcodes.ARETURN));
		// The old try/catch and local-variable entries point at labels of the replaced body, so
		// they are dropped with it.
		values.instructions = body;
		values.tryCatchBlocks.clear();
		if (values.localVariables != null) {
			values.localVariables.clear();
		}
		// The array, its copy, the index and the element need four slots.
		values.maxStack = Math.max(values.maxStack, 4);

		LOGGER.info("Added Botania tank tiers to Sophisticated Storage: {}", ids);
	}

	private static MethodNode find(ClassNode node, String name) {
		for (MethodNode method : node.methods) {
			// Matches by name alone, ignoring the descriptor, and returns the first hit.
			if (method.name.equals(name)) {
				return method;
			}
		}
		return null;
	}

	/** Pushes an int constant using the shortest encoding. */
	private static AbstractInsnNode push(int value) {
		if (value >= -1 && value <= 5) {
			// ICONST_M1 through ICONST_5 are consecutive opcodes, so -1 maps to ICONST_M1 and 5 to
			// ICONST_5.
			return new InsnNode(Opcodes.ICONST_0 + value);
		}
		// BIPUSH takes a signed byte, so counts and indices must stay at most 127.
		return new IntInsnNode(Opcodes.BIPUSH, value);
	}
}
