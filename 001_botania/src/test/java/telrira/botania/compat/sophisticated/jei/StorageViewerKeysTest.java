/*
 * Checks that both recipe viewers tell wood variants of the Botania barrel apart. JEI's subtype
 * data must differ between two woods and match for the same wood. REI must compare the barrel and
 * chest items by their components.
 */
package telrira.botania.compat.sophisticated.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.shedaniel.rei.impl.ReiHost;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.library.JeiHost;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInHost;
import net.p3pp3rf1y.sophisticatedstorage.item.WoodStorageBlockItem;

class StorageViewerKeysTest {
    @Test
    void theViewersTellBarrelAndChestWoodVariantsApart(@TempDir Path game) {
        // Loads JEI and REI together with both Sophisticated mods, so both viewers register the
        // Botania items.
        StandInHost.start(Dist.CLIENT, List.of("sophisticatedcore", "sophisticatedstorage", "jei", "roughlyenoughitems"), game);
        Item barrel = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", "gaia_barrel"));
        Item chest = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("botania", "manasteel_chest"));

        var interpreter = JeiHost.run().subtypeInterpreters().get(barrel);
        Object oak = interpreter.getSubtypeData(WoodStorageBlockItem.setWoodType(new ItemStack(barrel), WoodType.OAK), UidContext.Ingredient);
        Object birch = interpreter.getSubtypeData(WoodStorageBlockItem.setWoodType(new ItemStack(barrel), WoodType.BIRCH), UidContext.Ingredient);
        assertNotEquals(oak, birch);
        // A second oak stack must give equal data, so the key depends only on the wood and not on
        // the stack instance.
        assertEquals(oak, interpreter.getSubtypeData(WoodStorageBlockItem.setWoodType(new ItemStack(barrel), WoodType.OAK), UidContext.Ingredient));
        // containsAll also fails if only one of the two items is compared by its components.
        assertTrue(ReiHost.run().componentComparedItems().containsAll(List.of(barrel, chest)));
    }
}
