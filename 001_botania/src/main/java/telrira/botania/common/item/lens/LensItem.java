package telrira.botania.common.item.lens;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import telrira.botania.common.helper.ItemNBTHelper;

/**
 * A lens for a mana spreader. Its property flags say what its burst does; two lenses combine into a composite
 * lens when neither is a control lens and they share no property.
 */
public class LensItem extends Item {
    public static final int PROP_NONE = 0;
    /** The lens changes the burst's strength. */
    public static final int PROP_POWER = 1;
    /** The lens changes the burst's path. */
    public static final int PROP_ORIENTATION = 1 << 1;
    /** A lens that steers bursts or spreaders; it never combines. */
    public static final int PROP_CONTROL = 1 << 2;

    private static final String TAG_COMPOSITE_LENS = "compositeLens";
    private static final String TAG_COLOR = "color";

    private final int lensProps;

    public LensItem(Properties props) {
        this(props, PROP_NONE);
    }

    public LensItem(Properties props, int lensProps) {
        super(props);
        this.lensProps = lensProps;
    }

    public boolean isControlLens(ItemStack stack) {
        return (lensProps & PROP_CONTROL) != 0;
    }

    public boolean isCombinable(ItemStack stack) {
        return !isControlLens(stack);
    }

    /**
     * Whether the composite can go into the source: two different combinable lenses with no property in common,
     * the source holding no composite yet.
     */
    public boolean canCombineLenses(ItemStack source, ItemStack composite) {
        if (!(composite.getItem() instanceof LensItem other) || other == this
                || !ItemNBTHelper.getString(source, TAG_COMPOSITE_LENS, "").isEmpty()) {
            return false;
        }
        return isCombinable(source) && other.isCombinable(composite) && (lensProps & other.lensProps) == 0;
    }

    /** Dyes the lens: a dye id from 0 to 15, or 16 for rainbow. */
    public static void setLensColor(ItemStack stack, int color) {
        ItemNBTHelper.setInt(stack, TAG_COLOR, color);
    }

    /** The RGB colour the lens is dyed: its dye's, cycling hues for rainbow (with the level's time), white when undyed. */
    public int getLensColor(ItemStack stack, @Nullable Level level) {
        int color = ItemNBTHelper.getInt(stack, TAG_COLOR, -1);
        if (color == 16) {
            return Mth.hsvToRgb((level == null ? 0 : level.getGameTime()) * 2 % 360 / 360F, 1F, 1F) & 0xFFFFFF;
        }
        return color < 0 ? 0xFFFFFF : DyeColor.byId(color).getTextureDiffuseColor() & 0xFFFFFF;
    }

    /** Puts the composite's lens into the source stack and returns the source. */
    public ItemStack setCompositeLens(ItemStack source, ItemStack composite) {
        Identifier id = BuiltInRegistries.ITEM.getKey(composite.getItem());
        ItemNBTHelper.setString(source, TAG_COMPOSITE_LENS, id.toString());
        return source;
    }
}
