/*
 * Extends Sophisticated Core's storage screen. When WideStorageLayout applies to the menu, it
 * swaps in that layout's background properties and row counts. It lets WideStorageLayout draw the
 * background and slot art instead of upstream. It also redoes the layout when the menu's column
 * count changes after init, and draws the ManaPileControls bar and tooltip. The layout hooks ask
 * WideStorageLayout about the current menu on every call rather than caching a result. The only
 * stored state is the column count carried from init into each background pass.
 */
package telrira.botania.compat.sophisticated.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.p3pp3rf1y.sophisticatedcore.client.gui.UpgradeInventoryControlBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageBackgroundProperties;
import net.p3pp3rf1y.sophisticatedcore.common.gui.StorageContainerMenuBase;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import telrira.botania.compat.sophisticated.client.ManaPileControls;
import telrira.botania.compat.sophisticated.client.WideStorageLayout;

/**
 * Swaps in wide background layouts for Botania storage menus and draws the
 * mana pile controls on Sophisticated storage screens.
 */
@Mixin(targets = "net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase", remap = false)
public abstract class StorageScreenWideMixin extends AbstractContainerScreen {

    // Part of imageHeight that is not taken up by the storage slot rows.
    private static final int HEIGHT_WITHOUT_STORAGE_SLOTS = 114;

    /**
     * Holds whichever properties upstream settled on, which may be the wide ones substituted
     * below. The slot-drawing hook reads it.
     */
    @Shadow
    protected StorageBackgroundProperties storageBackgroundProperties;

    /**
     * Upgrade controls keyed by an int, handed to ManaPileControls so the bar and tooltip can
     * place themselves among them.
     */
    @Shadow
    @Final
    private Map<Integer, UpgradeInventoryControlBase> inventoryControls;

    @Shadow
    public abstract int getSlotsOnLine();

    // Shadow the private upstream routines so our injected code can re-run
    // them when the menu's reported column count changes after `init`.
    @Shadow
    private void updateDimensionsAndSlotPositions(int rows) {}

    @Shadow
    private void updateInventoryScrollPanel() {}

    @Shadow
    private void initUpgradeInventoryControls() {}

    /**
     * Column count captured in `init()` so column-count changes can be
     * detected on later frames.
     */
    @Unique
    private int botania$lastColumnsTaken = -1;

    /**
     * Records the column count once init has run. Until then the field stays -1, which keeps the
     * background hook from redoing the layout before the screen exists.
     */
    @Inject(method = "init", at = @At("TAIL"), remap = false)
    private void botania$rememberColumns(CallbackInfo ci) {
        botania$lastColumnsTaken =
                ((StorageContainerMenuBase<?>) (Object) getMenu()).getColumnsTaken();
    }

    @Inject(method = "extractBackground", at = @At("HEAD"), remap = false)
    private void botania$relayoutOnColumnChange(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        int current = ((StorageContainerMenuBase<?>) (Object) getMenu()).getColumnsTaken();
        // For example, if init recorded 9 columns and the menu later reports 10, the next frame
        // redoes the layout. Dimensions come first so the scroll panel and upgrade controls are
        // rebuilt against the new size.
        if (botania$lastColumnsTaken >= 0 && current != botania$lastColumnsTaken) {
            updateDimensionsAndSlotPositions(height);
            updateInventoryScrollPanel();
            initUpgradeInventoryControls();
        }
        // Stored every frame, so one change triggers exactly one relayout.
        botania$lastColumnsTaken = current;
    }

    /**
     * Exists only so the class can extend AbstractContainerScreen; a mixin constructor is never
     * called.
     */
    private StorageScreenWideMixin(AbstractContainerMenu abstractContainerMenu, Inventory inventory, Component component) {
        super(abstractContainerMenu, inventory, component);
    }

    @ModifyExpressionValue(
            method = "updateDimensionsAndSlotPositions",
            remap = false,
            at = @At(
                    value = "FIELD",
                    opcode = Opcodes.GETSTATIC,
                    remap = false,
                    target = "Lnet/p3pp3rf1y/sophisticatedcore/common/gui/StorageBackgroundProperties;REGULAR_12_SLOT:Lnet/p3pp3rf1y/sophisticatedcore/common/gui/StorageBackgroundProperties;"
            )
    )
    private StorageBackgroundProperties botania$regular(StorageBackgroundProperties props) {
        StorageContainerMenuBase<?> menu = (StorageContainerMenuBase<?>) (Object) getMenu();
        return WideStorageLayout.applies(menu) ? WideStorageLayout.REGULAR : props;
    }

    @ModifyExpressionValue(
            method = "updateDimensionsAndSlotPositions",
            remap = false,
            at = @At(
                    value = "FIELD",
                    opcode = Opcodes.GETSTATIC,
                    remap = false,
                    target = "Lnet/p3pp3rf1y/sophisticatedcore/common/gui/StorageBackgroundProperties;WIDER_12_SLOT:Lnet/p3pp3rf1y/sophisticatedcore/common/gui/StorageBackgroundProperties;"
            )
    )
    private StorageBackgroundProperties botania$wider(StorageBackgroundProperties props) {
        StorageContainerMenuBase<?> menu = (StorageContainerMenuBase<?>) (Object) getMenu();
        return WideStorageLayout.applies(menu) ? WideStorageLayout.WIDER : props;
    }

    // Dimensions, scroll panel and upgrade-control placement all read the row
    // count from the menu; for wide layouts the count comes from
    // WideStorageLayout instead.
    @ModifyExpressionValue(
            method = {
                    "updateDimensionsAndSlotPositions",
                    "updateInventoryScrollPanel",
                    "getNumberOfVisibleRows",
                    "initUpgradeInventoryControls"
            },
            remap = false,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/p3pp3rf1y/sophisticatedcore/common/gui/StorageContainerMenuBase;getNumberOfRows()I",
                    remap = false
            )
    )
    private int botania$rows(int original) {
        StorageContainerMenuBase<?> menu = (StorageContainerMenuBase<?>) (Object) getMenu();
        return WideStorageLayout.applies(menu) ? WideStorageLayout.rows(menu) : original;
    }

    @Inject(
            method = "extractLabels",
            at = @At("TAIL"),
            remap = false
    )
    private void botania$manaPileBar(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        StorageContainerMenuBase<?> menu = (StorageContainerMenuBase<?>) (Object) getMenu();
        // Runs at the end of the label pass, so the bar is drawn over the labels. Slots per line
        // and imageHeight let it follow the current layout's size.
        ManaPileControls.extract(graphics, menu, inventoryControls, getSlotsOnLine(), imageHeight);
    }

    @Inject(
            method = "extractTooltip(Lnet/minecraft/client/gui/GuiGraphicsExtractor;II)V",
            at = @At("HEAD"),
            remap = false
    )
    private void botania$manaPileTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
        StorageContainerMenuBase<?> menu = (StorageContainerMenuBase<?>) (Object) getMenu();
        // Runs before the upstream tooltip code, with the screen origin and mouse position so it
        // can tell whether the mouse is over the bar.
        ManaPileControls.extractTooltip(graphics, font, menu, inventoryControls,
                getSlotsOnLine(), imageHeight, leftPos, topPos, mouseX, mouseY);
    }

    // WideStorageLayout draws the background itself when it handles the
    // texture; the upstream drawing is skipped in that case.
    @Inject(
            method = "drawInventoryBg",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void botania$drawBackground(GuiGraphicsExtractor graphics, int guiLeft, int guiTop, Identifier regularTexture, CallbackInfo ci) {
        // The height passed is the storage-row area only. For example, imageHeight 222 gives 108,
        // which is six 18-pixel rows. A true result means WideStorageLayout drew everything, so
        // the upstream drawing is cancelled.
        if (WideStorageLayout.drawBackground(graphics, guiLeft, guiTop, imageWidth, imageHeight - HEIGHT_WITHOUT_STORAGE_SLOTS, regularTexture)) {
            ci.cancel();
        }
    }

    @Inject(method = "drawSlotBg(Lnet/minecraft/client/gui/GuiGraphicsExtractor;III)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void botania$drawSlots(GuiGraphicsExtractor graphics, int guiLeft, int guiTop, int slotYOffset, CallbackInfo ci) {
        // Wide layouts draw their own slot backgrounds; all others fall through
        // to the upstream drawing.
        if (!WideStorageLayout.isWide(storageBackgroundProperties)) return;
        // Slots per line gives the column count to draw, and slotYOffset is passed through
        // unchanged.
        WideStorageLayout.drawSlots(graphics, guiLeft, guiTop, getSlotsOnLine(), slotYOffset);
        ci.cancel();
    }
}
