// Stand-in for Catnip's own client config.
package net.createmod.catnip.impl.config;

import net.createmod.catnip.api.config.definition.CatnipConfig;

public class CatnipModConfig extends CatnipConfig {
    public static final CatnipModConfig INSTANCE = new CatnipModConfig();
}
