/*
 * Holds a ComponentFactory plus an initially empty entry map; Entry is an inner class, so each
 * instance references its registry.
 */
package talnolor;

import java.util.HashMap;

public final class ComponentRegistry {
    public final ComponentFactory builder;
    public final HashMap entries = new HashMap<>();

    public ComponentRegistry(ComponentFactory componentFactory) {
        this.builder = componentFactory;
    }

    public final class Entry implements RegistryEntry {}
}
