// Stand-in for Sophisticated Backpacks' Config: the server settings backpack items read.
package net.p3pp3rf1y.sophisticatedbackpacks;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final Server SERVER;
    public static final ModConfigSpec SERVER_SPEC;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        SERVER = new Server(builder);
        SERVER_SPEC = builder.build();
    }

    private Config() {
    }

    public static final class Server {
        /** Whether backpack items expose a fluid handler. */
        public final ModConfigSpec.BooleanValue itemFluidHandlerEnabled;

        Server(ModConfigSpec.Builder builder) {
            builder.push("server");
            itemFluidHandlerEnabled = builder.define("itemFluidHandlerEnabled", true);
            builder.pop();
        }
    }
}
