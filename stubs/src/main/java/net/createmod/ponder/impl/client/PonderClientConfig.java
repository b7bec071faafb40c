// Stand-in for Ponder's client config.
package net.createmod.ponder.impl.client;

import net.createmod.catnip.api.config.definition.CatnipConfig;

/**
 * Defines no values, unlike Ponder's client config.
 */
public class PonderClientConfig extends CatnipConfig {
    public static final PonderClientConfig INSTANCE = new PonderClientConfig();
}
