// Stand-in for Ponder's WorldSectionElement: a section of the scene's blocks that moves on its own.
package net.createmod.ponder.api.client.element;

public interface WorldSectionElement {
}
