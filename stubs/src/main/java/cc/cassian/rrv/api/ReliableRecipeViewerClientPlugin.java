// Stand-in for RRV's client plugin: a mod's entry point that the viewer constructs and runs at client start.
package cc.cassian.rrv.api;

public interface ReliableRecipeViewerClientPlugin {
    void onIntegrationInitialize();
}
