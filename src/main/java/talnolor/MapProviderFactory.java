package talnolor;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a read-only map from keys to component providers, built from a LinkedHashMap that a
 * Builder fills. The Builder's map is sized for about 20 entries.
 */
public abstract class MapProviderFactory<K, V, V2> implements Provider4<Map<K, V2>> {
    public final Map<K, ComponentProvider<V>> providers;

    public abstract static class Builder<K, V, V2> {
        public final LinkedHashMap<K, ComponentProvider<V>> providerMap = MapSizing.withExpectedSize(20);

        /**
         * Each provider goes through ms5.a with the label "provider" before being stored under its
         * class key; a repeated class replaces the earlier provider.
         */
        public final void putProvider(Class cls, ComponentProvider componentProvider) {
            AbstractMap map = this.providerMap;
            ms5.a(componentProvider, "provider");
            map.put(cls, componentProvider);
        }
    }

    public MapProviderFactory(LinkedHashMap linkedHashMap) {
        // The map is wrapped, not copied, so later changes to the passed map show through this
        // view.
        this.providers = Collections.unmodifiableMap(linkedHashMap);
    }
}
