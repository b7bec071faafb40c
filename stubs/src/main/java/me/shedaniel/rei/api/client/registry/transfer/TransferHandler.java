// Stand-in for REI's TransferHandler: moves a display's ingredients into the open menu.
package me.shedaniel.rei.api.client.registry.transfer;

import me.shedaniel.rei.api.common.display.Display;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public interface TransferHandler {
    Result handle(Context context);

    /** One transfer request: checked only, or done when the player actually crafts. */
    interface Context {
        Minecraft getMinecraft();

        AbstractContainerMenu getMenu();

        Display getDisplay();

        /** Whether the player asks for as many as possible. */
        boolean isStackedCrafting();

        boolean isActuallyCrafting();
    }

    /**
     * A handler's answer. Not applicable lets REI try the next handler; a blocking result ends the search.
     */
    final class Result {
        private final boolean applicable;
        private final boolean successful;
        @Nullable
        private final Component error;
        private final boolean blocking;

        private Result(boolean applicable, boolean successful, @Nullable Component error, boolean blocking) {
            this.applicable = applicable;
            this.successful = successful;
            this.error = error;
            this.blocking = blocking;
        }

        public static Result createNotApplicable() {
            return new Result(false, false, null, false);
        }

        public static Result createSuccessful() {
            return new Result(true, true, null, false);
        }

        public static Result createFailed(Component error) {
            return new Result(true, false, error, false);
        }

        public Result blocksFurtherHandling() {
            return new Result(applicable, successful, error, true);
        }

        public boolean isApplicable() {
            return applicable;
        }

        public boolean isSuccessful() {
            return successful;
        }

        public boolean isBlocking() {
            return blocking;
        }

        @Nullable
        public Component getError() {
            return error;
        }
    }
}
