// Stand-in for Ponder's ElementLink: a handle on an element a scene created, used by later instructions.
package net.createmod.ponder.api.client.element;

public final class ElementLink<T> {
    private final Class<T> elementClass;
    private final int id;

    public ElementLink(Class<T> elementClass, int id) {
        this.elementClass = elementClass;
        this.id = id;
    }

    @Override
    public String toString() {
        return elementClass.getSimpleName() + "#" + id;
    }
}
