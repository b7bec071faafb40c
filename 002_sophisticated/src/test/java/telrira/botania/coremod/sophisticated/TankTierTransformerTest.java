/*
 * Checks that TankTierTransformer adds Botania's tiers to the TankTier enum only when the needed
 * mods are in the loading mod list. The test reads the TankTier class bytes from the test
 * classpath and runs process on them under three mod lists set through LoadingModList.set. It
 * parses each result with ASM. The constants helper lists the enum fields in declaration order,
 * and suppliedIds lists the lower-case string constants in the static initializer. The list is
 * reset to null after each test so no later test sees it.
 */
package telrira.botania.coremod.sophisticated;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodNode;

import net.neoforged.fml.loading.LoadingModList;

class TankTierTransformerTest {
    private final TankTierTransformer transformer = new TankTierTransformer();

    @AfterEach
    void clearMods() {
        LoadingModList.set(null);
    }

    @Test
    void addsTheTiersWithTheirConfigSuppliersOnlyWhenStorageIsLoaded() throws IOException {
        byte[] original = tankTier();

        LoadingModList.set(new LoadingModList(List.of("sophisticatedcore")));
        // With only sophisticatedcore present, the class keeps its three tiers unchanged.
        assertEquals(List.of("IRON", "GOLD", "NETHERITE"), constants(transformer.process(original)));

        LoadingModList.set(new LoadingModList(List.of("sophisticatedstorage")));
        byte[] added = transformer.process(original);
        // The four tiers are appended after NETHERITE in this order, and their config ids are
        // loaded in the same order.
        assertEquals(List.of("IRON", "GOLD", "NETHERITE", "MANASTEEL", "ELEMENTIUM", "TERRASTEEL", "GAIA"), constants(added));
        assertEquals(List.of("manasteel", "elementium", "terrasteel", "gaia"), suppliedIds(added));
        // Once the constants exist a second pass leaves the class alone.
        assertEquals(constants(added), constants(transformer.process(added)));

        LoadingModList.set(new LoadingModList(List.of("sophisticatedstorage", "masterfulbotany")));
        // With masterfulbotany also present, an eighth constant follows GAIA: index 7 after
        // indices 0 to 6.
        assertEquals("ALFSTEEL", constants(transformer.process(original)).get(7));
    }

    private static byte[] tankTier() throws IOException {
        // getResourceAsStream gives null when the class file is not on the test classpath, and
        // readAllBytes then throws a NullPointerException.
        try (InputStream in = TankTierTransformerTest.class.getResourceAsStream("/net/p3pp3rf1y/sophisticatedstorage/block/TankTier.class")) {
            return in.readAllBytes();
        }
    }

    private static ClassNode read(byte[] classFile) {
        ClassNode node = new ClassNode();
        // Flag 0 keeps method code, so suppliedIds can walk the static initializer's instructions.
        new ClassReader(classFile).accept(node, 0);
        return node;
    }

    private static List<String> constants(byte[] classFile) {
        List<String> names = new ArrayList<>();
        for (FieldNode field : read(classFile).fields) {
            // Only fields flagged ACC_ENUM count as constants, so $VALUES and other fields are
            // skipped.
            if ((field.access & Opcodes.ACC_ENUM) != 0) {
                names.add(field.name);
            }
        }
        return names;
    }

    /** The ids handed to BotaniaTankConfigs.supplier in the static initializer, in order. */
    private static List<String> suppliedIds(byte[] classFile) {
        List<String> ids = new ArrayList<>();
        for (MethodNode method : read(classFile).methods) {
            if (method.name.equals("<clinit>")) {
                for (AbstractInsnNode insn : method.instructions) {
                    // A string equal to its own lower-case form is taken as a config id.
                    // Upper-case names such as MANASTEEL, which are also loaded in the
                    // initializer, fail this check and are skipped.
                    if (insn instanceof LdcInsnNode ldc && ldc.cst instanceof String id && id.equals(id.toLowerCase())) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }
}
