// Stand-in for Ponder's tag registration helper: the tags that group a plugin's scenes.
package net.createmod.ponder.api.client.registration;

public interface PonderTagRegistrationHelper<T> {
    void registerTag(T tag);
}
