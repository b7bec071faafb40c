// Stand-in for Ponder's scene registration helper: storyboards are added for the components they explain.
package net.createmod.ponder.api.client.registration;

public interface PonderSceneRegistrationHelper<T> {
    MultiSceneBuilder forComponents(Iterable<? extends T> components);
}
