// Stand-in for Ponder's scene instructions: one recorded step of a scene, its kind and its named arguments.
package net.createmod.ponder.api.client.scene;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PonderInstruction {
    private final String kind;
    private final Map<String, Object> arguments = new LinkedHashMap<>();

    PonderInstruction(String kind) {
        this.kind = kind;
    }

    public String kind() {
        return kind;
    }

    public Object get(String name) {
        return arguments.get(name);
    }

    PonderInstruction put(String name, Object value) {
        arguments.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return kind + arguments;
    }
}
