// Stand-in for Ponder's EntityElement: an entity shown in a scene, named through its ElementLink.
package net.createmod.ponder.api.client.element;

public interface EntityElement {
}
