// Stand-in for Jade's IWailaPlugin: a mod's plugin, found through @WailaPlugin and asked to register.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }
}
