/*
 * Checks the JSON that JsonModelBuilder produces from its nested element, face, rotation and
 * transform builders. Each end() call returns to the enclosing builder, so a whole model can be
 * built as one chain. The expected output fixes the key order, how numbers are written, and which
 * defaults are left out.
 */
package telrira.botania.datagen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;

class JsonModelBuilderTest {
    private static final Identifier ID = Identifier.fromNamespaceAndPath("botania", "block/test");

    @Test
    void writesPartsInFixedOrderWholeNumbersAsIntsAndDefaultsLeftOut() {
        // Parts are set in a different order from the one in the output: textures and elements
        // come before parent, and ao comes last. The writer still emits parent, ambientocclusion,
        // display, textures and elements in that order.
        JsonModelBuilder model = new JsonModelBuilder(ID)
                .texture("all", "botania:block/livingrock")
                .element().from(0, 0, 0).to(16, 8.5f, 16).shade(false)
                .face(Direction.UP).texture("#all").tintindex(0).rotation(JsonModelBuilder.FaceRotation.CLOCKWISE_90).end()
                .face(Direction.DOWN).texture("#all").cullface(Direction.DOWN).end()
                .rotation().angle(22.5f).axis(Direction.Axis.X).end()
                .end()
                .element().end()
                .transforms().transform(ItemDisplayContext.GUI).rotation(30, 45, 0).scale(0.625f).end().end()
                .parent("minecraft:block/block")
                .ao(false);
        // Whole numbers such as 16 are written as ints, while 8.5 keeps its decimal. scale(0.625f)
        // fills all three axes, and the unset translation is written as [0,0,0]. A rotation with
        // no origin gets [8,8,8]. The down face comes before up even though up was added first,
        // and CLOCKWISE_90 becomes 90. A bare element() defaults to 0..16 with empty faces.
        assertEquals("{\"parent\":\"minecraft:block/block\",\"ambientocclusion\":false,"
                + "\"display\":{\"gui\":{\"rotation\":[30,45,0],\"translation\":[0,0,0],\"scale\":[0.625,0.625,0.625]}},"
                + "\"textures\":{\"all\":\"botania:block/livingrock\"},"
                + "\"elements\":[{\"from\":[0,0,0],\"to\":[16,8.5,16],\"rotation\":{\"origin\":[8,8,8],\"axis\":\"x\",\"angle\":22.5},\"shade\":false,"
                + "\"faces\":{\"down\":{\"texture\":\"#all\",\"cullface\":\"down\"},\"up\":{\"texture\":\"#all\",\"rotation\":90,\"tintindex\":0}}},"
                + "{\"from\":[0,0,0],\"to\":[16,16,16],\"faces\":{}}]}",
                model.toJson().toString());
        // A builder with nothing set writes an empty object.
        assertEquals("{}", new JsonModelBuilder(ID).toJson().toString());
    }

    @Test
    void aFaceWithoutTextureCannotBeWritten() {
        // Building a face that has uvs but no texture succeeds; the error only comes when toJson
        // is called.
        JsonModelBuilder model = new JsonModelBuilder(ID).element().face(Direction.NORTH).uvs(0, 0, 16, 16).end().end();
        assertThrows(IllegalStateException.class, model::toJson);
    }
}
